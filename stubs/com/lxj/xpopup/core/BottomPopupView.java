package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A stand-in for XPopup's BottomPopupView (XPopup is not served): a view that inflates its own
 * layout into itself and shows it at the bottom of the screen, in a window of its own.
 */
public class BottomPopupView extends FrameLayout {

    private Dialog dialog;
    private boolean shadow = true;
    private boolean destroyOnDismiss;
    private int navigationBarColor;

    public BottomPopupView(Context context) {
        super(context);
    }

    /**
     * The layout of the popup's content.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Called once, after the content is inflated.
     */
    protected void onCreate() {
    }

    /**
     * The builder's options: a dimmed background, dropping the window on dismiss, the navigation
     * bar's colour (0 keeps it).
     */
    public void setOptions(boolean shadow, boolean destroyOnDismiss, int navigationBarColor) {
        this.shadow = shadow;
        this.destroyOnDismiss = destroyOnDismiss;
        this.navigationBarColor = navigationBarColor;
    }

    public BottomPopupView show() {
        if (dialog == null) {
            removeAllViews();
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!shadow) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (navigationBarColor != 0) {
                window.setNavigationBarColor(navigationBarColor);
            }
            onCreate();
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
        if (destroyOnDismiss) {
            ((ViewGroup) getParent()).removeView(this);
            dialog = null;
        }
    }
}
