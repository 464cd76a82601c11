/*
 * Closes the given ConfirmDialog when the view it is attached to is tapped; it stores the activity
 * reference, but onClick uses only the dialog.
 */
package com.gallafen.my.view;

import android.view.View;

import upgrade.ConfirmDialog;

public class DialogDismissClickListener implements View.OnClickListener {
    public final OTAUpdateTNC255RActivity activity;
    public final ConfirmDialog dialog;

    public DialogDismissClickListener(OTAUpdateTNC255RActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
