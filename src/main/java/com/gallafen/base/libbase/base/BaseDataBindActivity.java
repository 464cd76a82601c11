/*
 * Adds data binding and an MVP presenter to BaseActivity through its hooks. initViewBinding makes
 * the bound layout the content view, and initData creates and attaches the presenter. BaseActivity
 * calls initView between these two steps, so viewDataBinding is usable in initView but presenter
 * is still null there. onDestroy detaches the presenter after the base cleanup.
 */
package com.gallafen.base.libbase.base;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.gallafen.base.libbase.mvp.IPresenter;
import com.gallafen.base.libbase.mvp.IView;

/***
 * databinding ,mvp结合
 */

public abstract class BaseDataBindActivity<P extends IPresenter, T extends ViewDataBinding> extends BaseActivity implements IView {

    public P presenter;

    public T viewDataBinding;

    public boolean networkType = false;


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
        // This replaces setContentView, so a subclass that overrides initViewBinding must call
        // super or viewDataBinding stays null.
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
