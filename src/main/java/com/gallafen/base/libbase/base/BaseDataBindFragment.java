/*
 * Fragment base that pairs data binding with an MVP presenter. The presenter is created and
 * attached in onCreate, which the fragment lifecycle runs before any view is created.
 * initDataBinding inflates getLayoutResId() and hands back the binding root as the fragment's
 * view. mContext follows whichever onAttach overload runs, and onDestroy detaches the presenter
 * and unregisters EventBus for classes annotated with BindEventBus.
 */
package com.gallafen.base.libbase.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.gallafen.base.libbase.annotation.BindEventBus;
import com.gallafen.base.libbase.mvp.IPresenter;
import com.gallafen.base.libbase.mvp.IView;
import com.gallafen.base.libbase.utils.EventBusHelper;

public abstract class BaseDataBindFragment<P extends IPresenter,T extends ViewDataBinding> extends BaseFragment implements IView {

    public P presenter;
    public T viewDataBinding;//对应的dataBinding
    public Context mContext;


    @Override
    public View initDataBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false keeps the view out of the container; the container only supplies layout
        // parameters, and the fragment system adds the returned root itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        return viewDataBinding.getRoot();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //presenter 初始化
        presenter = createPresenter();
        // createPresenter may return null, and then no view is attached and onDestroy skips the
        // detach.
        if (null != presenter) {
            presenter.attachView(this);
        }
    }


    public abstract P createPresenter();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both onAttach overloads store the context, so mContext is set whichever one the platform
        // calls.
        this.mContext = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        // Only calls super, so mContext still holds the last attached context after detaching.
        super.onDetach();
    }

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
        //注销eventBus
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            // Unregistering is gated on the same class annotation that marks a fragment as an
            // EventBus subscriber.
            EventBusHelper.unregister(this);
        }

    }

    @Override
    public abstract void initView(View view);

    @Override
    public abstract void initData();

    @Override
    public abstract int getLayoutResId();


}
