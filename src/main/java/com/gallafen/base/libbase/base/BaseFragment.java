/*
 * Base fragment that fixes the lifecycle order. onCreate registers with EventBus when the runtime
 * class has BindEventBus, and onCreateView returns whatever initDataBinding inflates.
 * onViewCreated then calls initView with that view, followed by initData. Subclasses implement all
 * four abstract methods; getLayoutResId is not called here.
 */
package com.gallafen.base.libbase.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gallafen.base.libbase.annotation.BindEventBus;
import com.gallafen.base.libbase.utils.EventBusHelper;

/**
 * Base of the fragments: registers EventBus when the class carries BindEventBus, takes its view
 * from initDataBinding, then calls initView and initData.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check is made on the runtime class, so the annotation on the concrete subclass is
        // what counts.
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusHelper.register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If this returns null, the fragment has no view, and onViewCreated, together with
        // initView and initData, is not called.
        return initDataBinding(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, so loading data can rely on views that initView has
        // already set up.
        initView(view);
        initData();
    }

    public abstract View initDataBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initView(View view);

    public abstract void initData();

    public abstract int getLayoutResId();
}
