package com.gallafen.base.libbase.http;

/**
 * A reply that the server marked as failed: its code and message.
 */
public class ApiException extends Exception {
    public int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
