package com.gallafen.base.libbase.bean.hot;

/**
 * JSON reply of the TNC225R camera: {status, data}. Status 0 means OK; data is null when the
 * reply carries none.
 */
public class BaseCommandBean<T> {
    public int status;
    public T data;
}
