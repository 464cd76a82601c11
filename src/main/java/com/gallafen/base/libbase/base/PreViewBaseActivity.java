/*
 * Base activity for preview screens, following BaseActivity's flow with a few differences. The
 * status bar is hidden rather than coloured, orientation is set after super.onCreate, and no
 * SD-card request is made. onCreate is final; it registers EventBus for classes annotated with
 * BindEventBus, joins the ActivityManager list and registers a connectivity receiver. It then
 * calls initViewBinding, initView and initData in that order, and onDestroy reverses the list,
 * receiver and EventBus steps.
 */
package com.gallafen.base.libbase.base;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gallafen.base.libbase.annotation.BindEventBus;
import com.gallafen.base.libbase.iputils.CheckUtils;
import com.gallafen.base.libbase.receiver.NetworkChangeReceiver;
import com.gallafen.base.libbase.utils.ActivityManager;
import com.gallafen.base.libbase.utils.EventBusHelper;
import com.gallafen.base.libbase.utils.ImmersionBarUtils;

public abstract class PreViewBaseActivity extends AppCompatActivity {

    /**
     * Assigned to this activity right after super.onCreate.
     */
    public Context mContext;
    public NetworkChangeReceiver receiver; //定义网络监听广播


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before the content view is set in initViewBinding, and here it also precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏3.0默认主题的标题
        super.onCreate(savedInstanceState);
        mContext = this;
        //隐藏状态栏
        ImmersionBarUtils.setHideStatusActivity(this);

        // Tablets may rotate freely; phones are held in portrait.
        if (CheckUtils.isPadRes(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED); // 不限制屏幕方向
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 拒绝横屏
        }
        //注册eventBus
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            // Matched by the same annotation check in onDestroy, so registering and unregistering
            // stay paired.
            EventBusHelper.register(this);
        }

        //加入回退栈管理
        ActivityManager.getInstance().addActivity(this);
        //注册网络状态广播
        registerNetworkChangeReceiver();
        //初始化viewBinding
        initViewBinding();

        //隐藏actionBar
        hideActionBar();
        // initView sees the views already bound, and initData runs last, after the views exist.
        initView();
        initData();
    }

    public void initViewBinding() {


    }

    //提供子类抽象方法
    public abstract int getLayoutResId();


    /***
     * 初始化页面参数
     */
    public void initData() {

    }

    /**
     * 初始化View
     */
    public abstract void initView();


    //隐藏actionBar
    private void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * 注册广播监听网络变化
     */
    private void registerNetworkChangeReceiver() {
        // 初始化网络监听广播
        receiver = new NetworkChangeReceiver(this);
        // 注册网络监听广播
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Unregistered and set to null in onDestroy.
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
        //取消广播监听网络变化
        if (receiver != null) {
            // The null check and the reset below keep the receiver from being unregistered twice.
            unregisterReceiver(receiver);

            receiver.onDestroy();
            receiver = null;
        }
        //注销eventBus
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusHelper.unregister(this);
        }
    }

    /**
     * The activity leaves the manager's list here and again in onDestroy.
     */
    @Override
    public void finish() {
        ActivityManager.getInstance().removeActivity(this);
        super.finish();
    }


    /**
     * 状态栏文字和图标
     *
     * @param isDarkMode 是否为黑暗模式
     * @param value      状态栏颜色
     */
    public void setStatusBarAndFontColor(boolean isDarkMode, int value) {
        // isDarkMode selects the shade of the status bar text and icons; value is a colour
        // resource id.
        ImmersionBarUtils.setStatusBarFountDark(this, isDarkMode, value);
    }


}
