package com.gallafen.base.libbase.dialog;

import android.content.Context;
import android.widget.ProgressBar;

import per.goweii.anylayer.c_2;

/**
 * Loading indicators. Each is made hidden: the screens show it with y() and hide it with g().
 */
public class DialogUtils {

    /**
     * A spinning loading layer that the back key closes.
     */
    public static c_2 showLoadingDialog(Context context) {
        return new c_2(context, new ProgressBar(context), true);
    }

    /**
     * A spinning loading layer that stays up on the back key.
     */
    public static c_2 showNoBackLoadingDialog(Context context) {
        return new c_2(context, new ProgressBar(context), false);
    }
}
