package com.gallafen.my.view.progressbar;

import android.content.Context;
import android.util.AttributeSet;

import com.gallafen.device.dialog.CircleProgressView;

/**
 * The firmware download / upload progress circle of the OTA dialog. The dialog reports progress
 * from download and upload threads, so the circle is redrawn through postInvalidate.
 */
public class CircleProgressBar extends CircleProgressView {

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the given percentage, 0..100; callable from any thread.
     */
    public void setCurrent(int percent) {
        progress = percent;
        postInvalidate();
    }
}
