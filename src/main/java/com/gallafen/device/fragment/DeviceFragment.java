/*
 * Shows the device's connection state as one of three screens (not connected, connected, sleeping)
 * and sends the user to Wi-Fi settings, a preview screen or a mode check. The state lives in
 * deviceState.selectedPosition as -1, 0 or 1. connectDevice, onConnectClick and onSocketEvent
 * write it, and updateStatusView redraws the layout from it. Socket results come in through
 * onSocketResponse, and socket events come through EventBus, which is registered in initView and
 * unregistered in onDestroy. setQueryMenu has to run before openPreview, which reads
 * deviceVersion. The static flags in DeviceConnectStatusUtils and BaseApplication are shared state
 * read and written here.
 */
package com.gallafen.device.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import util.SsidUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.gallafen.base.libbase.BaseApplication;
import com.gallafen.base.libbase.base.BaseDataBindActivity;
import com.gallafen.base.libbase.base.BaseDataBindFragment;
import com.gallafen.base.libbase.bean.QueryMenu;
import com.gallafen.base.libbase.bean.evenbus.ConnectBean;
import com.gallafen.base.libbase.dialog.DialogUtils;
import com.gallafen.base.libbase.listener.OnClickListener3000;
import com.gallafen.base.libbase.service.SocketService;
import com.gallafen.base.libbase.socket.SocketEvent;
import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.base.libbase.utils.WifiUtils;
import com.gallafen.device.R;
import com.gallafen.device.main.MainActivity;

import app.device.ConnectStatusAdapter;

import app.binding.AbstractDeviceConnectBinding;

import java.util.ArrayList;

import app.cross.DeviceSettingsPresenter;

import contract.DeviceSettingsView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.c_2;

/**
 * The host activity must be a MainActivity, because connectDevice casts requireActivity() to it.
 */
public class DeviceFragment extends BaseDataBindFragment<DeviceSettingsPresenter, AbstractDeviceConnectBinding> implements DeviceSettingsView {

    /**
     * The selectedPosition on this adapter is the screen state: -1 not connected, 0 connected, 1
     * sleeping. Only these three values change the views.
     */
    public ConnectStatusAdapter deviceState;
    public c_2 loadingDialog;

    /**
     * Holds the socket result from the previous onSocketResponse call, so a new result can be
     * compared with it to detect a change.
     */
    public boolean connected = false; //socket是否连通

    public QueryMenu queryMenu;

    public String deviceVersion;
    /**
     * Stays false until the first onSocketResponse that passes its guard, so the first successful
     * socket response does not call checkDeviceMode.
     */
    public boolean firstResponse;


    /**
     * Set by onConnectClick after a menu reload. While it is true, every socket event redraws the
     * status view. A disconnect event clears it.
     */
    public boolean refreshPending;

    /**
     * True between a sleep event and the next wake or disconnect event. While it is true, onResume
     * skips the mode check.
     */
    public boolean sleeping;

    /**
     * Set by a disconnect event and cleared only when connectDevice moves isConnectDevice from
     * false to true. While it is set, onResume skips checkDeviceMode.
     */
    public boolean pendingUpdate;


    @Override
    public void setQueryMenu(QueryMenu queryMenu, String deviceVersion) {
        // Stores the menu and version that openPreview uses. The openDevice click does nothing
        // while queryMenu is null.
        this.queryMenu = queryMenu;
        this.deviceVersion = deviceVersion;
    }


    public void clearImageCache() {
        // Glide's disk-cache clear must not run on the main thread, so it runs on a new thread.
        // Called when the device connects (index 0) or wakes.
        new Thread() {
            @Override
            public void run() {
                Glide.get(mContext).clearDiskCache();
            }
        }.start();
    }

    /**
     * socket是否通
     */
    public void onSocketResponse(boolean netType) {
        Log.e("onSocketResponse", netType + "");
        // The socket is driven on every call, before the guard below, so a repeated true or false
        // result still re-issues connect or disconnect.
        if (!netType) {
            SocketService.getInstance(getContext()).disconnect();
        } else {
            SocketService.getInstance(getContext()).deviceConnect();
        }


        // Beyond the socket step, state changes only while the app is in the foreground or when
        // the result differs from the last one. Example: in the background with connected true and
        // netType true, nothing more happens.
        if (BaseApplication.isForeground || connected != netType) {
            BaseApplication.isBackToFore = false;
            if (netType) {
                // Example: on the first true result firstResponse is false, so no mode check runs
                // and firstResponse becomes true; later true results do check the mode.
                if (firstResponse) {
                    presenter.checkDeviceMode();
                }
            } else {
                // A lost socket forces the not-connected screen and clears the shared connected
                // flag.
                deviceState.selectedPosition = -1;
                DeviceConnectStatusUtils.isConnectDevice = false;
                updateStatusView();
            }
            firstResponse = true;
        }

        // Updated last so the comparison above sees the previous value.
        connected = netType;
    }


    @Override
    public void openPreview() {
        // 打开预览
        if (deviceVersion.startsWith("ZHD312")) {
            // Versions starting with "ZHD312" get their own preview route. Both routes pass the
            // menu and the version under the same extra keys.
            ARouter.getInstance().build("/device/Preview312Activity").withParcelable("QueryMenu", queryMenu).withString("DeviceVersion", deviceVersion).navigation();
        } else {
            ARouter.getInstance().build("/device/PreviewActivity").withParcelable("QueryMenu", queryMenu).withString("DeviceVersion", deviceVersion).navigation();
        }
    }


    public final void updateStatusView() {
        // 更新状态
        // 切换显示
        Log.i("statusChange", deviceState.selectedPosition + "");
        // Values other than -1, 0 and 1 match no case and leave the views unchanged. The -1 case
        // leaves the openDevice button and the Wi-Fi name as they were.
        switch (deviceState.selectedPosition) {
            case -1://未连接
                viewDataBinding.llConnect.setVisibility(View.GONE);
                viewDataBinding.llUnconnect.setVisibility(View.VISIBLE);
                viewDataBinding.ivBg.setImageResource(R.mipmap.device_bg);
                viewDataBinding.view.setVisibility(View.GONE);
                break;
            case 0://连接上
                viewDataBinding.llConnect.setVisibility(View.VISIBLE);
                viewDataBinding.llUnconnect.setVisibility(View.GONE);
                viewDataBinding.view.setVisibility(View.VISIBLE);
                // Connected and sleeping share the visible layout and background; they differ only
                // in the openDevice button's background, text colour and label.
                viewDataBinding.openDevice.setBackgroundResource(com.gallafen.my.R.drawable.shape_bule);
                viewDataBinding.openDevice.setTextColor(Color.parseColor("#ffffff"));
                viewDataBinding.openDevice.setText(R.string.goto_devices);
                viewDataBinding.ivBg.setImageResource(R.color._272530);
                viewDataBinding.wifiName.setText(WifiUtils.getWifiName(getContext()));
                break;
            case 1://休眠
                viewDataBinding.llConnect.setVisibility(View.VISIBLE);
                viewDataBinding.llUnconnect.setVisibility(View.GONE);
                viewDataBinding.view.setVisibility(View.VISIBLE);
                viewDataBinding.openDevice.setBackgroundResource(R.drawable.shape_device_sleep);
                viewDataBinding.openDevice.setTextColor(Color.parseColor("#FFC107"));
                viewDataBinding.openDevice.setText(R.string.device_sleeping);
                viewDataBinding.ivBg.setImageResource(R.color._272530);
                viewDataBinding.wifiName.setText(WifiUtils.getWifiName(getContext()));
                break;

        }
    }

    @Override
    public void showDeviceName(String ssid) {
        //从ssid解析设备系列
        String deviceSeries = SsidUtils.parseSeries(ssid);

        // The parsed series fills the placeholder in the compact_mode_cp258 format string.
        viewDataBinding.product.setText(String.format(getString(R.string.compact_mode_cp258), deviceSeries));
    }

    @Override
    public void initData() {
    }

    /**
     * 初始化view的各控件
     */
    @Override
    public void initView(final View view) {
        // Paired with the unregister in onDestroy. Without this registration, onSocketEvent
        // receives no events.
        EventBus.getDefault().register(this);

        loadingDialog = DialogUtils.showLoadingDialog(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // The adapter gets a one-item list holding an empty string. This class reads and writes
        // only its selectedPosition.
        deviceState = new ConnectStatusAdapter(getContext(), new ArrayList<String>() {{
            add("");
        }});

        //点击连接设备
        viewDataBinding.connectDevice.setOnClickListener(this::onConnectClick);


        // Clicks are checked in this order. A DCP225R network opens the hot preview whatever the
        // state. Otherwise sleeping shows a toast, and connected with a menu asks for the system
        // mode. Not connected, or connected with a null menu, does nothing.
        viewDataBinding.openDevice.setOnClickListener(new OnClickListener3000() {
            @Override
            public void onClick2(View v) {
                // Double quotes are stripped from the Wi-Fi name before the SSID checks.
                String ssid = WifiUtils.getWifiName(getContext()).replace("\"", "");

                if (WifiUtils.isDCP225R(ssid)) {
                    openHotPreview();
                    return;
                }

                if (deviceState.selectedPosition == 1) {//正在休眠中...
                    ToastUtil.show(getContext(), R.string.device_sleep);
                    return;
                }
                if (deviceState.selectedPosition == 0 && queryMenu != null) {//已连接
                    //获取模式
                    presenter.checkSystemMode();
                }
            }
        });
    }


    @Override
    public void showLoading() {
        // 显示加载框
        loadingDialog.y();
    }

    @Override
    public void hideLoading() {
        // 关闭加载框
        loadingDialog.g();
    }


    @Override
    public void onResume() {
        super.onResume();
        // On a DCP225R network, all resume checks are skipped.
        String ssid = WifiUtils.getWifiName(getContext()).replace("\"", "");
        if (WifiUtils.isDCP225R(ssid)) {
            return;
        }
        // The mode check runs only when the device isn't marked connected or the app is in the
        // foreground. Even then it needs: not sleeping, no pending disconnect, and sleepUpdate
        // set. sleepUpdate is then left true for the next resume.
        if (!DeviceConnectStatusUtils.isConnectDevice || BaseApplication.isForeground) {
            if (!sleeping && !pendingUpdate && DeviceConnectStatusUtils.sleepUpdate) {
                pendingUpdate = false;
                presenter.checkDeviceMode();
            }
            DeviceConnectStatusUtils.sleepUpdate = true;
        }

        // On the device's Wi-Fi but still shown as not connected, connectDevice(-1) closes the
        // socket and redraws the not-connected screen.
        if (WifiUtils.isDeviceWifi(ssid) && deviceState.selectedPosition == -1) {
            connectDevice(-1);
            sleeping = false;
        }
    }


    /**
     * 连接
     */
    @Override
    public void connectDevice(int switchIndex) {
        Log.i("SocketService connectDevice", switchIndex + "  ");
        // -1 closes the socket. Any other index opens it, unless SocketService already reports it
        // connected.
        if (switchIndex != -1) {
            if (!SocketService.getInstance(getContext()).isConnect) {
                //socket未连接
                SocketService.getInstance(getContext()).deviceConnect();
            }
        } else {
            //断开连接
            SocketService.getInstance(getContext()).disconnect();
        }
        // Only indices other than -1 and 1 count as connected. Index 1 (sleeping) opens the socket
        // but clears isConnectDevice.
        if (switchIndex != -1 && switchIndex != 1) {
            // ConnectBean(0) is posted only on the false-to-true transition. Example: the first
            // connectDevice(0) posts it; a second call only re-sets the flag and the activity
            // fields.
            if (!DeviceConnectStatusUtils.isConnectDevice) {
                DeviceConnectStatusUtils.isConnectDevice = true;
                EventBus.getDefault().post(new ConnectBean(0));
                pendingUpdate = false;
            }

            DeviceConnectStatusUtils.isConnectDevice = true;
            // 绑定网络
            ((BaseDataBindActivity) requireActivity()).networkType = true;
            ((MainActivity) requireActivity()).socketConnected = false;
        } else {
            DeviceConnectStatusUtils.isConnectDevice = false;
        }
        // The view is redrawn here only for -1; for 0 and 1 the state is just stored.
        deviceState.selectedPosition = switchIndex;
        if (switchIndex == 0) {
            //清除图片缓存
            clearImageCache();
        }
        //更新设备connect状态
        if (deviceState.selectedPosition == -1) {//设备未连接
            updateStatusView();
        }
    }


    /**
     * Handles the connect button: it chooses between Wi-Fi settings, the DCP225R path and a menu
     * reload.
     */
    private void onConnectClick(View view) {
        // 连接设备
        // 首先获取ssid
        String ssid = WifiUtils.getWifiName(getContext()).replace("\"", "");
        // 判断ssid是否正确
        if (!WifiUtils.isDeviceWifi(ssid)) {
            //直接跳转到连接wifi页面
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }

        //是DCP225R
        if (WifiUtils.isDCP225R(ssid)) {
            // A DCP225R is shown as connected at once, without going through the socket or
            // connectDevice.
            deviceState.selectedPosition = 0;
            viewDataBinding.image.setImageResource(R.drawable.hot_gaze_logo);
            showDeviceName(ssid);
            updateStatusView();
            // Its firmware check marks it connected, for the firmware row.
            presenter.checkHotVersion();
            return;
        }

        viewDataBinding.image.setImageResource(R.drawable.gaze_logo);

        // With an open socket, the mode is checked before the state test below.
        if (connected) {
            presenter.checkDeviceMode();
        }
        // If the state is still -1, there is no connection and the user goes to Wi-Fi settings.
        // Otherwise the screen is redrawn and the menu is reloaded for
        // DeviceConnectStatusUtils.currentVersion, with an empty second argument.
        if (deviceState.selectedPosition == -1) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            updateStatusView();
            //设备切换，刷新数据
            presenter.loadMenu(DeviceConnectStatusUtils.currentVersion, "");
            // Makes onSocketEvent redraw on every later event, including sleep and wake.
            refreshPending = true;
        }
    }


    /**
     * Only resets the state; the view stays as it is until updateStatusView runs.
     */
    public void resetStatus() {
        deviceState.selectedPosition = -1;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_device;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 triggers a mode check; other codes do nothing after the super
        // call.
        if (requestCode == 1000) {
            Log.i("onActivityResult", requestCode + "  ");
            presenter.checkDeviceMode();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same dialog call as hideLoading, so the loading dialog is closed whenever the
        // fragment pauses.
        loadingDialog.g();
    }


    @Override
    public DeviceSettingsPresenter createPresenter() {
        return new DeviceSettingsPresenter(getActivity());
    }

    /**
     * Events are delivered on the main thread, so the view updates below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent event) {
        // Codes 35, 36 and 12 are the sleep, wake and disconnect events named in the case
        // comments. Other codes change no state.
        switch (event.open) {
            case 35://设备休眠
                deviceState.selectedPosition = 1;
                sleeping = true;
                break;
            case 36://设备唤醒
                deviceState.selectedPosition = 0;
                sleeping = false;
                clearImageCache();
                break;
            case 12://设备断开
                deviceState.selectedPosition = -1;
                sleeping = false;
                pendingUpdate = true;
                break;
        }
        // The not-connected state always redraws and cancels refreshPending. Example: a disconnect
        // event sets -1 and redraws once here, and the next check is then false.
        if (deviceState.selectedPosition == -1) {
            // 更新状态
            refreshPending = false;
            updateStatusView();
        }
        // Sleep and wake events redraw only while refreshPending is set; otherwise the state
        // changes without a redraw here.
        if (refreshPending) {
            updateStatusView();
        }
    }

    /**
     * Opens HotPreviewActivity with no extras, unlike openPreview.
     */
    public void openHotPreview() {
        ARouter.getInstance().build("/device/HotPreviewActivity").navigation();
    }
}
