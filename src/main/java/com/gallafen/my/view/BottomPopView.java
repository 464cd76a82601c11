/*
 * Bottom popup for the popwindow_about_us layout. Cancel dismisses it. Tapping either email row
 * shows a send-reminder toast and dismisses. Long-pressing a row copies its text, without its
 * region prefix, to the clipboard and confirms with a toast.
 */
package com.gallafen.my.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.my.R;

public class BottomPopView extends BottomPopupView {
    public BottomPopView(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popwindow_about_us;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both email rows get a click and a long-click listener; the long press copies the row and
        // the tap shows the reminder.
        findViewById(R.id.cancel).setOnClickListener(v -> onCancelClick(v));
       findViewById(R.id.email).setOnClickListener(v -> onEmailClick(v));
       findViewById(R.id.email_us).setOnClickListener(v -> onEmailUsClick(v));
        findViewById(R.id.email).setOnLongClickListener(v -> onEmailLongClick(v));
        findViewById(R.id.email_us).setOnLongClickListener(v -> onEmailUsLongClick(v));
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Any exception from the string lookup or the toast is printed, and the popup is still
     * dismissed afterwards.
     */
    private void onEmailClick(View view) {
        try {
            String email = getResources().getString(R.string.email_test_com);
            showSendRemind(email);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();
    }

    private void onEmailUsClick(View view) {
        try {
            String email = getResources().getString(R.string.email_test_com_us);
            showSendRemind(email);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();
    }

    private boolean onEmailLongClick(View v) {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Removes the "Global: " prefix, so "Global: a@b" becomes "a@b"; text without the prefix
        // is copied unchanged. Returning true consumes the long press.
        ClipData clipData = ClipData.newPlainText("Name", ((TextView) findViewById(R.id.email)).getText().toString().replace("Global: ",""));
        cm.setPrimaryClip(clipData);
        ToastUtil.show(getContext(),getContext().getString(R.string.copy_succeeded));
        return true;
    }

    private boolean onEmailUsLongClick(View v) {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Same as the other row, but strips the "USA: " prefix.
        ClipData clipData = ClipData.newPlainText("Name", ((TextView) findViewById(R.id.email_us)).getText().toString().replace("USA: ",""));
        cm.setPrimaryClip(clipData);
        ToastUtil.show(getContext(),getContext().getString(R.string.copy_succeeded));
        return true;
    }

    /**
     * Shows the email_send_remind text as a toast.
     */
    public final void showSendRemind(String email) {
        ToastUtil.show(getContext(),getContext().getString(R.string.email_send_remind));
    }
}
