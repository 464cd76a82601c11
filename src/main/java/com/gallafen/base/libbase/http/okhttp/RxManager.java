package com.gallafen.base.libbase.http.okhttp;

import app.rx.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxManager {

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void unSubscribe() {
        // Skips clear() once the container is disposed, so repeated calls do nothing.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.clear();
        }
    }

    public void register(Disposable d) {
        mCompositeDisposable.add(d);
    }

}
