package com.gallafen.base.libbase.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click debouncing: of the clicks on one view within a window, only the first passes on.
 */
public class ClickHelper {

    private static View lastView;
    private static long lastTime;

    public static void onlyFirstSameView(View view, View.OnClickListener callback) {
        onlyFirst(view, callback, 500);
    }

    public static void onlyFirstSameView3(View view, View.OnClickListener callback) {
        onlyFirst(view, callback, 3000);
    }

    public static void onlyFirstSameView300(View view, View.OnClickListener callback) {
        onlyFirst(view, callback, 300);
    }

    public static void onlyFirstSameView1000(View view, View.OnClickListener callback) {
        onlyFirst(view, callback, 1000);
    }

    public static void onlyFirstSameView2000(View view, View.OnClickListener callback) {
        onlyFirst(view, callback, 2000);
    }

    public static void onlyFirstSameView3000(View view, View.OnClickListener callback) {
        onlyFirst(view, callback, 3000);
    }

    /**
     * A click on another view, or on the same view windowMs after the last one that passed, passes.
     */
    private static void onlyFirst(View view, View.OnClickListener callback, long windowMs) {
        long now = SystemClock.elapsedRealtime();
        if (view == lastView && now - lastTime < windowMs) {
            return;
        }
        lastView = view;
        lastTime = now;
        callback.onClick(view);
    }
}
