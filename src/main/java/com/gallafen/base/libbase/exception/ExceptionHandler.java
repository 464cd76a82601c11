/*
 * Crash logger with a single instance. init saves the current default handler and installs this
 * one. collectDeviceInfo fills a map with version name, model and SDK level. uncaughtException
 * logs the thread name, the map and the stack trace, then passes the crash to the saved handler.
 * The map is filled only when collectDeviceInfo has been called; otherwise the log shows an empty
 * {}.
 */
package com.gallafen.base.libbase.exception;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 崩溃处理: logs an uncaught exception with the app version and device, then hands it on to the
 * handler that was there before.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "ExceptionHandler";
    private static final ExceptionHandler instance = new ExceptionHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private final Map<String, String> deviceInfo = new LinkedHashMap<>();

    public static ExceptionHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The previous handler is read before the replacement so this handler can chain to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Collects the app version and the device's model and system.
     */
    public void collectDeviceInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A LinkedHashMap keeps insertion order, so the log lists versionName, model and sdk
            // in that order. If the package lookup fails, only model and sdk are recorded.
            deviceInfo.put("versionName", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "collectDeviceInfo", e);
        }
        deviceInfo.put("model", Build.MODEL);
        deviceInfo.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "crash on " + thread.getName() + " " + deviceInfo, ex);
        // With no previous handler, the crash is only logged here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
