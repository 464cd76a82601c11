package com.gallafen.base.libbase.iputils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device checks.
 */
public class CheckUtils {

    /**
     * True on a pad: the screen's size class (from the resources) is large or bigger.
     */
    public static boolean isPadRes(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
