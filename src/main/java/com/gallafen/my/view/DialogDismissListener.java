/*
 * Click listener that dismisses the ConfirmDialog passed to it; OTAUpdateActivity attaches it to
 * the cancel button of its location-services prompt.
 */
package com.gallafen.my.view;

import android.view.View;

import upgrade.ConfirmDialog;

public class DialogDismissListener implements View.OnClickListener {
    public final OTAUpdateActivity activity;
    public final ConfirmDialog dialog;

    public DialogDismissListener(OTAUpdateActivity otaUpdateActivity, ConfirmDialog dialog) {
        activity = otaUpdateActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
