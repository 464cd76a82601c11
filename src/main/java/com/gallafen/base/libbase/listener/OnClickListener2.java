/*
 * Passes each click, together with onClick2, to ClickHelper.onlyFirstSameView; onClick is final,
 * so subclasses implement onClick2.
 */
package com.gallafen.base.libbase.listener;

import android.view.View;

import com.gallafen.base.libbase.utils.ClickHelper;

public abstract class OnClickListener2 implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        ClickHelper.onlyFirstSameView(view, this::onClick2);
    }

    abstract public void onClick2(View view);
}
