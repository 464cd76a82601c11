/*
 * Generic one-method callback that delivers a single result of type T.
 */
package com.gallafen.base.libbase.listener;

public interface SimpleCallback<T> {
    public void onResult(T param);
}
