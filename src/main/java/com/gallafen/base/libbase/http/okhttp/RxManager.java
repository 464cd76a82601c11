package com.gallafen.base.libbase.http.okhttp;

import app.rx.a_2;
import app.rx.b_2;

public class RxManager {

    private a_2 mCompositeDisposable = new a_2();

    public void unSubscribe() {
        // Skips d() once the container is disposed, so repeated calls do nothing.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.d();
        }
    }

    public void register(b_2 d) {
        mCompositeDisposable.b(d);
    }

}
