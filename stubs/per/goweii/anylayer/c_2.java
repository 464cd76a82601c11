package per.goweii.anylayer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * Stand-in for AnyLayer's dialog layer (not served), under the name the code uses: a dialog over
 * the screen showing a view; y() shows it, g() dismisses it, n() tells whether it shows.
 */
public class c_2 {

    private final Dialog dialog;

    /**
     * A layer showing content; with cancelableOnBack false the back key leaves it up.
     */
    public c_2(Context context, View content, boolean cancelableOnBack) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelableOnBack);
    }

    public void y() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void g() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean n() {
        return dialog.isShowing();
    }
}
