package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for AigeStudio's WheelPicker (not served by any registry): a wheel of items to pick
 * one from. So far it only takes its place in the layouts.
 */
public class WheelPicker extends View {

    public WheelPicker(Context context) {
        super(context);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
