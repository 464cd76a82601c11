/*
 * Click listener whose onClick only dismisses the ConfirmDialog it was built with; MyPadFragment
 * sets it as that dialog's cancel handler.
 */
package app.my;

import android.view.View;

import upgrade.ConfirmDialog;

public class DismissClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;
    public final MyPadFragment fragment;
    public DismissClickListener(MyPadFragment fragment,ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
