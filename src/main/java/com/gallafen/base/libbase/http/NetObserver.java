/*
 * Base RxJava observer for network calls that passes each item to onSuccess and each error to
 * onFailure. On error it runs onComplete first. It then swaps the error for a NetworkException
 * when the device has no active connection, so subclasses see one offline error type.
 * Subscriptions reach saveDisposable only when the observer was built with a Context.
 */
package com.gallafen.base.libbase.http;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gallafen.base.libbase.BaseApplication;

import io.reactivex.Observer;

public abstract class NetObserver<T> implements Observer<T> {
    private String sign;
    private Context context;

    public NetObserver(Context context) {
        this.context = context;
        sign = context.getClass().getSimpleName();
    }

    public NetObserver(String sign) {
        this.sign = sign;
    }

    public abstract void onSuccess(T model);

    public void onFailure(Throwable ex) {
    }

    @Override
    public void onNext(T value) {
        this.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        onComplete();
        // The original error is discarded when offline, so a server failure that happens while
        // connectivity is lost is reported as a NetworkException.
        if (!isConnected()) e = new NetworkException();
        e.printStackTrace();
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        // With the String constructor, context stays null, so saveDisposable is never called and
        // sign keeps the value it was given.
        if (context != null) {
            sign = context.getClass().getSimpleName();
            saveDisposable(d);
        }
    }

    public void saveDisposable(Disposable d) {
    }

    public static boolean isConnected() {
        ConnectivityManager connect = (ConnectivityManager) BaseApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connect) {
            NetworkInfo networkinfo = connect.getActiveNetworkInfo();
            // Counts as online only when an active network exists and reports both isConnected and
            // the CONNECTED state. A missing ConnectivityManager counts as offline.
            return null != networkinfo && networkinfo.isConnected() && networkinfo.getState() == NetworkInfo.State.CONNECTED;
        }
        return false;
    }
}
