/*
 * Sets up app-wide services when the process starts and tracks whether any activity is visible, so
 * the app can tell when it moves between foreground and background. onCreate stores the instance
 * for static access, initializes routing and MMKV storage, registers itself for activity
 * callbacks, then creates the socket singleton. The started and stopped callbacks keep a count of
 * visible activities, and crossing zero reconnects the socket and updates the two static flags.
 */
package com.gallafen.base.libbase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.gallafen.base.libbase.exception.ExceptionHandler;
import com.gallafen.base.libbase.service.SocketService;
import com.tencent.mmkv.MMKV;

import com.alibaba.android.arouter.launcher.ARouter;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static BaseApplication application;
    public static final String TAG = BaseApplication.class.getSimpleName();
    public static boolean isForeground = true;//false:后台  true:前台
    public static boolean isBackToFore = false;//true:后台转前台

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getApplication returns this instance for the rest of startup; before
        // onCreate runs it returns null.
        application = this;

        initRouter(this);
        initDownload();
        MMKV.initialize(this);

        registerActivityLifecycleCallbacks(this);

        SocketService.getInstance(this);
    }

    public static BaseApplication getApplication() {
        return application;
    }

    /**
     * 初始化router
     */
    private void initRouter(BaseApplication application) {
        ARouter.openLog();
        ARouter.openDebug();

        ARouter.init(application);
    }

    private void initDownload() {
    }

    /**
     * Number of activities between onActivityStarted and onActivityStopped; zero means none is
     * visible.
     */
    private int activityAount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Reconnects on every activity creation, in addition to the reconnect done when the app
        // returns to the foreground.
        SocketService.getInstance(activity.getApplicationContext()).connect();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: the first activity starts with the count at 0, so the socket connects and the
        // count becomes 1; a second activity sees 1 and skips this block.
        if (activityAount == 0) {
            Log.i(TAG, "onActivityStarted: 前台");
            // At first launch isForeground starts true, so isBackToFore stays false until a real
            // return from the background.
            if (!isForeground) {
                isBackToFore = true;//app是在后台，后面会跳到前台
            }
            SocketService.getInstance(activity.getApplicationContext()).connect();
            isForeground = true;//app是前台
        }
        activityAount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Decrement before the check, so stopping the last visible activity brings the count to 0
        // and marks the app as backgrounded.
        activityAount--;

        if (activityAount == 0) {
            Log.i(TAG, "onActivityStarted: 后台");
            if (isForeground) {
                isBackToFore = false;//app是在前台，后面会跳到后台
            }
            isForeground = false;//app在后台
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void initExceptionHandler() {
        ExceptionHandler crashHandler = ExceptionHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(this.getApplicationContext());
        // 收集设备信息
        crashHandler.collectDeviceInfo(this.getApplicationContext());
    }

}
