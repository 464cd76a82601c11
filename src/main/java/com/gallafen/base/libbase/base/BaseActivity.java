/*
 * Base activity that fixes one startup sequence for subclassed screens. Window flags and
 * orientation are set before super.onCreate, then the status bar colour. It registers EventBus
 * only for classes annotated with BindEventBus, adds the activity to the shared ActivityManager
 * list and registers a connectivity receiver. It then calls the hooks initViewBinding, initView
 * and initData in that order, and the SD-card status request runs last. onCreate is final, so
 * subclasses customise only through those hooks, and onDestroy undoes the list, receiver and
 * EventBus steps.
 */
package com.gallafen.base.libbase.base;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gallafen.base.R;
import com.gallafen.base.libbase.annotation.BindEventBus;
import com.gallafen.base.libbase.bean.Function;
import com.gallafen.base.libbase.http.ApiService;
import com.gallafen.base.libbase.http.NetObserver;
import com.gallafen.base.libbase.http.RetrofitClient;
import com.gallafen.base.libbase.iputils.CheckUtils;
import com.gallafen.base.libbase.receiver.NetworkChangeReceiver;
import com.gallafen.base.libbase.utils.ActivityManager;
import com.gallafen.base.libbase.utils.EventBusHelper;
import com.gallafen.base.libbase.utils.ImmersionBarUtils;
import com.gallafen.base.libbase.utils.ToastUtil;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Assigned to this activity in onCreate, so it is null only before onCreate runs.
     */
    public Context mContext;
    public NetworkChangeReceiver receiver; //定义网络监听广播
    /**
     * Result of the last card status check; it stays false until a non-null response reports
     * otherwise.
     */
    public boolean sdCardStatus = false;
    /**
     * Defaults to false, so getSdCardStatus returns at once unless a subclass sets this to true,
     * for example in initView or initData, before the request step.
     */
    public boolean openSdCardStatus = false;
    /**
     * Computed before super.onCreate because the orientation choice below depends on it.
     */
    public boolean isPads = false;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, and initViewBinding
        // sets it later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏3.0默认主题的标题
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //透明状态栏
        isPads = CheckUtils.isPadRes(getApplicationContext());

        // Tablets may rotate freely; phones are held in portrait.
        if (isPads) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED); // 不限制屏幕方向
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 拒绝横屏
        }

        super.onCreate(savedInstanceState);
        mContext = this;
        //设置状态栏颜色
        setStatusBarAndFontColor(false, R.color.status_bar);


        //注册eventBus
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            // Registration is tied to the class annotation, and onDestroy repeats the same check,
            // so registering and unregistering stay paired.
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
        // initView runs after initViewBinding, so bound views already exist; initData runs after
        // the views are ready.
        initView();
        initData();
        // Runs last so flags set in initView or initData take effect.
        getSdCardStatus();
    }

    public void initViewBinding() {


    }

    /**
     * 获取SD卡状态
     */
    public void getSdCardStatus() {
        //不是一进来就获取卡状态,
        if(!openSdCardStatus){
            return;
        }
        // The response value is turned into a string and passed to ToastUtil.hintDeviceCardStatus,
        // whose boolean result becomes sdCardStatus; a null body leaves the flag unchanged.
        RetrofitClient.getInstance().getRetrofit()
                .create(ApiService.class)
                .getCardStatus(1,3024)
                .compose(RetrofitClient.IOMain()).subscribe(new NetObserver<Function>(this) {
                    @Override
                    public void onSuccess(Function s) {
                        if (s!=null) {
                            sdCardStatus = ToastUtil.hintDeviceCardStatus(getApplicationContext(), String.valueOf(s.value));
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Failure goes to NetObserver's default handling and sdCardStatus keeps
                        // its previous value.
                        super.onFailure(error);

                    }
                });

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
        // The receiver is given this activity and is unregistered and nulled in onDestroy.
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal also happens in finish, so an activity that is finished and then destroyed is
        // removed twice.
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
     * The activity leaves the manager's list through finish, and again in onDestroy.
     */
    @Override
    public void finish() {
        ActivityManager.getInstance().removeActivity(this);
        super.finish();
    }

    public void exitApp() {
        ActivityManager.getInstance().exitApp();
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

    /**
     * 恢复默认状态,状态栏和顶部标题背景
     */
    public void setStatusDefault() {
        // Same colour and mode that onCreate applies at startup.
        setStatusBarAndFontColor(false, R.color.status_bar);
    }

    /**
     * 全屏
     */
    public void setStatusFullActivity() {
        ImmersionBarUtils.setStatusFullActivity(this);
    }

}
