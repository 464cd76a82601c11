/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at runtime through
 * scrollEnabled; when it is false, canScrollVertically reports false whatever the orientation.
 */
package com.gallafen.device.layoutManger;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class PgLinearLayoutManager extends LinearLayoutManager {

    public boolean scrollEnabled = true;

    public PgLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

}
