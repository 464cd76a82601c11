/*
 * Passes each click, together with onClick3, to ClickHelper.onlyFirstSameView3; onClick is final,
 * so subclasses implement onClick3.
 */
package com.gallafen.base.libbase.listener;

import android.view.View;

import com.gallafen.base.libbase.utils.ClickHelper;

public abstract class OnClickListener3 implements View.OnClickListener {


    @Override
    public final void onClick(View view) {
        ClickHelper.onlyFirstSameView3(view, this::onClick3);
    }


    abstract public void onClick3(View view) ;

}
