package com.gallafen.base.libbase.mvp;

import com.gallafen.base.libbase.http.RetrofitClient;

/**
 * Base of the presenters: holds the view between attachView and detachView.
 */
public class BasePresenter<V extends IView> implements IPresenter<V> {

    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * Null once the view is detached.
     */
    @Override
    public V getView() {
        return view;
    }

    /**
     * A service of the camera's HTTP API (RetrofitClient).
     */
    public <T> T create(Class<T> service) {
        return RetrofitClient.getInstance().getRetrofit().create(service);
    }
}
