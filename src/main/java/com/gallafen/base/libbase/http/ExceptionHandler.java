/*
 * Logs a failed request under one tag: a server-marked ApiException as its code and message, any
 * other throwable with its stack trace.
 */
package com.gallafen.base.libbase.http;

import android.util.Log;

/**
 * Reports a failed request in the log.
 */
public class ExceptionHandler {
    private static final String TAG = "ExceptionHandler";

    public static void handleException(Throwable e) {
        if (e instanceof ApiException) {
            Log.e(TAG, "api error " + ((ApiException) e).code + ": " + e.getMessage());
        } else {
            Log.e(TAG, "request failed", e);
        }
    }
}
