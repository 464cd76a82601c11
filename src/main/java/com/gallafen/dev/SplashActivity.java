/*
 * Shows the splash layout, asks for storage, location and Wi-Fi multicast permissions, then moves
 * on to MainActivity. initView calls requestPermissions. The result callback starts splashTimer,
 * and the timer's onFinish opens MainActivity and closes this screen.
 */
package com.gallafen.dev;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;

import binding.ImageViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallafen.base.libbase.base.BaseDataBindActivity;
import com.gallafen.base.libbase.mvp.IPresenter;
import com.gallafen.device.main.MainActivity;

import rxpermissions.RxPermissionRequester;

@SuppressLint("CustomSplashScreen")
@Route(path = "/app/SplashActivity")
public class SplashActivity extends BaseDataBindActivity<IPresenter, ImageViewBinding> {

    /**
     * A one-second countdown with a one-second tick interval. onTick does nothing, so only
     * onFinish has an effect.
     */
    public CountDownTimer splashTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            // finish removes the splash from the back stack, so Back from MainActivity does not
            // return here.
            SplashActivity.this.finish();
        }
    };

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }


    @SuppressLint("CheckResult")
    public final void requestPermissions() {
        // All five permissions are requested in one call, and the subscriber receives a Boolean
        // for the request as a whole.
        new RxPermissionRequester(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CHANGE_WIFI_MULTICAST_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION).subscribe(aBoolean -> onPermissionResult(aBoolean));
    }

    // The splash timer starts whether or not the permissions were granted
    private void onPermissionResult(Boolean isPermission) {
        splashTimer.start();
    }

    @Override
    public void initView() {
        // Status bar styling is applied before requestPermissions, so it is in place before the
        // timer can start.
        setStatusBarAndFontColor(false, 2131099652);
        requestPermissions();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
