/*
 * Lets subclasses handle only values and errors through two abstract hooks. Any Throwable thrown
 * by a hook is caught and its stack trace printed, so it never propagates into the stream.
 */
package com.gallafen.base.libbase.http.okhttp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * SubscriberCallBack
 */
public abstract class BaseCallBack<T> implements Observer<T> {

    /**
     * The Disposable is not kept, so cancelling has to be done by whoever captured it upstream.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }


    @Override
    public void onNext(T responseBody) {
        try {
            onNextResponse(responseBody);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            onErrorResponse(e);
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onNextResponse(T responseBody);

    public abstract void onErrorResponse(Throwable e);

}
