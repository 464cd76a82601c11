/*
 * Sends the user to the system Wi-Fi settings and closes with RESULT_OK once a connection is
 * reported. The network listener set in initView passes only connected events to
 * WifiConnectPresenter.onNetworkConnected. The presenter receives this activity as its
 * WifiConnectCallback, and onWifiConnected sets the result and finishes. The back button finishes
 * without setting a result.
 */
package com.gallafen.device.main;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallafen.base.libbase.base.BaseDataBindActivity;
import com.gallafen.base.libbase.dialog.DialogUtils;
import com.gallafen.device.R;

import app.binding.DeviceHeadBinding;

import presenter.WifiConnectPresenter;

import callback.WifiConnectCallback;

import per.goweii.anylayer.c_2;

@Route(path = "/device/WifiConnectActivity")
public class WifiConnectActivity extends BaseDataBindActivity<WifiConnectPresenter, DeviceHeadBinding> implements WifiConnectCallback {
    /**
     * Created in initView. showLoading and hideLoading use it without a null check, so they rely
     * on initView having run.
     */
    public c_2 loadingLayer;

    private void openWifiSettings(View v) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // The settings screen opens with FLAG_ACTIVITY_NEW_TASK, so it starts in a separate task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onWifiConnected() {
        // RESULT_OK lets the calling screen know that Wi-Fi is connected.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_wifi_connect;
    }

    @Override
    public WifiConnectPresenter createPresenter() {
        return new WifiConnectPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        // Uses the plain loading dialog, not the no-back variant that SynthesisActivity uses.
        loadingLayer = DialogUtils.showLoadingDialog(mContext);
        viewDataBinding.connect.setOnClickListener(this::openWifiSettings);
        viewDataBinding.heads.backButton.setOnClickListener(this::onCancelClicked);
        viewDataBinding.heads.titleText.setText(R.string.connect_wifi);
        // The receiver reports a boolean connection state each time the network changes.
        receiver.setNetworkLisener(this::onNetworkChanged);
    }

    private void onCancelClicked(View view) {
        finish();
    }

    private void onNetworkChanged(boolean connected) {
        // Disconnect events are ignored; only a connection reaches the presenter.
        if (connected) {
            presenter.onNetworkConnected();
        }
    }

    @Override
    public void showLoading() {
        loadingLayer.y();

    }

    @Override
    public void hideLoading() {
        loadingLayer.g();
    }
}
