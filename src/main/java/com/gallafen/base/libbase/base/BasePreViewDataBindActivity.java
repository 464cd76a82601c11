/*
 * Gives PreViewBaseActivity the same data binding and presenter wiring as BaseDataBindActivity.
 * initViewBinding sets the bound layout as the content view, and initData creates and attaches the
 * presenter after initView has run. onDestroy detaches and clears the presenter after the base
 * cleanup.
 */
package com.gallafen.base.libbase.base;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.gallafen.base.libbase.mvp.IPresenter;
import com.gallafen.base.libbase.mvp.IView;

/***
 * databinding ,mvp结合
 */

public abstract class BasePreViewDataBindActivity<P extends IPresenter, T extends ViewDataBinding> extends PreViewBaseActivity implements IView {

    public P presenter;

    public T viewDataBinding;


    /***
     * mvp 初始化
     */
    @Override
    public void initData() {
        super.initData();
        //presenter 初始化
        presenter = createPresenter();
        if (null != presenter) {
            presenter.attachView(this);
        }
    }

    /***
     * viewbinding初始化
     */
    @Override
    public void initViewBinding() {
        super.initViewBinding();
        // A subclass that overrides initViewBinding must call super, or viewDataBinding is still
        // null in initView.
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutResId());
    }


    public abstract P createPresenter();

    @Override
    public abstract int getLayoutResId();

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //presenter 释放资源
        if (null != presenter) {
            presenter.detachView();
            presenter = null;
        }
    }
}
