/*
 * Shows a bottom popup built from the popwindow_about_us layout. Tapping cancel or the email view
 * just closes it, while a long press on the email view copies its shown text to the clipboard and
 * confirms with a toast.
 */
package com.gallafen.device.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.my.R;

public class DownLoadPopView extends BottomPopupView {
    public DownLoadPopView(Context context) {
        super(context);

    }


    @Override
    public int getImplLayoutId() {
        return R.layout.popwindow_about_us;
    }
    @Override
    public void onCreate() {
        super.onCreate();
       findViewById(R.id.cancel).setOnClickListener(v -> onCancelClick(v));
        findViewById(R.id.email).setOnClickListener(v -> onEmailClick(v));
        findViewById(R.id.email).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is labelled "Name" and holds whatever text the email view shows at the
                // moment of the press.
                ClipData clipData = ClipData.newPlainText("Name", ((TextView) findViewById(R.id.email)).getText().toString());
                cm.setPrimaryClip(clipData);
                ToastUtil.show(getContext(), getContext().getString(R.string.copy_succeeded));
                // Returning true consumes the long press, so the click listener that would dismiss
                // the popup does not also run.
                return true;
            }
        });

    }
    private void onCancelClick(View view) {
        dismiss();
    }
    private void onEmailClick(View view) {
        dismiss();
    }
}
