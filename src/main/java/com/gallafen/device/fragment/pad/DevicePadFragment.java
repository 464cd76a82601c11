/*
 * Drives the pad layout's device status screen from a single state value,
 * deviceState.selectedPosition: -1 is not connected, 0 is connected, 1 is sleeping. User clicks,
 * onResume, connectDevice and EventBus socket events change that value. updateStatusView then
 * switches the connect and unconnect panels, the background and the openDevice button to match.
 * onSocketResponse opens or closes the socket through SocketService and marks the state as not
 * connected when the socket fails. setQueryMenu must supply the menu and version before
 * openPreview or the openDevice click can use them. The static flags in DeviceConnectStatusUtils
 * and BaseApplication are shared with other screens.
 */
package com.gallafen.device.fragment.pad;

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

import app.binding.AbstractDeviceConnectAltBinding;

import java.util.ArrayList;

import app.cross.DeviceSettingsPresenter;

import contract.DeviceSettingsView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.c_2;

/**
 * Pad 设备状态界面（未连接、已连接、休眠）
 */
public class DevicePadFragment extends BaseDataBindFragment<DeviceSettingsPresenter, AbstractDeviceConnectAltBinding> implements DeviceSettingsView {

    /**
     * Its selectedPosition is the only field this class uses. -1, 0 and 1 select the three
     * screens; any other value leaves the views alone.
     */
    public ConnectStatusAdapter deviceState;
    public c_2 loadingDialog;

    /**
     * The last socket result, kept so onSocketResponse can tell a change from a repeat.
     */
    public boolean connected = false; //socket是否连通

    public QueryMenu queryMenu;

    public String deviceVersion;
    /**
     * Makes the first socket success skip checkDeviceMode; it becomes true after the first guarded
     * response.
     */
    public boolean firstResponse;


    /**
     * True from a menu reload in onConnectClick until a disconnect event. While set, sleep and
     * wake events also redraw.
     */
    public boolean refreshPending;

    /**
     * Set by the sleep event and cleared by wake, disconnect or the Wi-Fi reconnect in onResume.
     * It blocks onResume's mode check.
     */
    public boolean sleeping;

    /**
     * Raised by the disconnect event. onResume makes no mode check until connectDevice clears it
     * on a fresh connection.
     */
    public boolean pendingUpdate;


    @Override
    public void setQueryMenu(QueryMenu queryMenu, String deviceVersion) {
        // Both values are read later by openPreview. The openDevice click needs queryMenu to be
        // non-null.
        this.queryMenu = queryMenu;
        this.deviceVersion = deviceVersion;
    }


    public void clearImageCache() {
        // Glide only allows a disk-cache clear off the main thread, so it gets its own thread.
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
        // SocketService is told to connect or disconnect on every call, even when the result
        // repeats.
        if (!netType) {
            SocketService.getInstance(getContext()).disconnect();
        } else {
            SocketService.getInstance(getContext()).deviceConnect();
        }


        // The UI and flags change only in the foreground or on a changed result. Example:
        // backgrounded with connected false and netType false, only the socket call above runs.
        if (BaseApplication.isForeground || connected != netType) {
            BaseApplication.isBackToFore = false;
            if (netType) {
                // Skipped on the first success, when firstResponse is still false; later successes
                // recheck the mode.
                if (firstResponse) {
                    presenter.checkDeviceMode();
                }
            } else {
                // A failed socket shows the not-connected screen and clears the shared
                // isConnectDevice flag.
                deviceState.selectedPosition = -1;
                DeviceConnectStatusUtils.isConnectDevice = false;
                updateStatusView();
            }
            firstResponse = true;
        }

        // Written after the comparison so the next call compares against this result.
        connected = netType;
    }


    /**
     * ZHD312 versions open Preview312Activity, the others PreviewActivity, with the menu and
     * version from setQueryMenu.
     */
    @Override
    public void openPreview() {
        // 打开Pad预览
        if (deviceVersion.startsWith("ZHD312")) {
            ARouter.getInstance().build("/device/Preview312Activity").withParcelable("QueryMenu", queryMenu).withString("DeviceVersion", deviceVersion).navigation();
            // Returns so only one route opens.
            return;
        }
        ARouter.getInstance().build("/device/PreviewActivity").withParcelable("QueryMenu", queryMenu).withString("DeviceVersion", deviceVersion).navigation();

    }


    public final void updateStatusView() {
        // 更新状态
        // 切换显示
        Log.i("statusChange", deviceState.selectedPosition + "");
        // The -1 case does not touch the openDevice button or the Wi-Fi name; cases 0 and 1 set
        // both.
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
                // Connected state: white text with the goto_devices label. Sleeping uses amber
                // text and the device_sleeping label on a different background.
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

        // The series parsed from the SSID is inserted into the compact_mode_cp258 format string.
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
        // Registration pairs with the unregister in onDestroy and is what lets onSocketEvent
        // receive events.
        EventBus.getDefault().register(this);
        loadingDialog = DialogUtils.showLoadingDialog(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // A single empty-string item backs the adapter; only selectedPosition matters here.
        deviceState = new ConnectStatusAdapter(getContext(), new ArrayList<String>() {{
            add("");
        }});

        //点击连接设备
        viewDataBinding.connectDevice.setOnClickListener(this::onConnectClick);

        // The DCP225R check comes first, so that network opens the hot preview even when shown as
        // sleeping or not connected. Sleeping then only shows a toast. checkSystemMode runs only
        // when connected and a menu is present.
        viewDataBinding.openDevice.setOnClickListener(new OnClickListener3000() {
            @Override
            public void onClick2(View v) {
                // The Wi-Fi name is compared with its double quotes removed.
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
        String ssid = WifiUtils.getWifiName(getContext()).replace("\"", "");

        // The mode check needs the device not marked connected, or the app in the foreground. It
        // also needs no sleep, no pending disconnect and sleepUpdate set. Whenever the outer test
        // passes, sleepUpdate is set to true again.
        if (!DeviceConnectStatusUtils.isConnectDevice || BaseApplication.isForeground) {
            if (!sleeping && !pendingUpdate && DeviceConnectStatusUtils.sleepUpdate) {
                pendingUpdate = false;
                presenter.checkDeviceMode();
            }
            DeviceConnectStatusUtils.sleepUpdate = true;
        }

        // There is no DCP225R early return, so this Wi-Fi check runs on any network. On the
        // device's Wi-Fi with state -1, connectDevice(-1) closes the socket and redraws.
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
        // Index -1 disconnects the socket. Any other index connects it unless isConnect already
        // reports an open socket.
        if (switchIndex != -1) {
            if (!SocketService.getInstance(getContext()).isConnect) {
                //socket未连接
                SocketService.getInstance(getContext()).deviceConnect();
            }
        } else {
            //断开连接
            SocketService.getInstance(getContext()).disconnect();
        }
        // Indices 1 and -1 both clear isConnectDevice; only the remaining indices mark the device
        // connected and set the activity fields.
        if (switchIndex != -1 && switchIndex != 1) {
            // The ConnectBean(0) post and the clearing of pendingUpdate happen only when
            // isConnectDevice was false, so a repeated connect posts nothing.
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
        // Stored for every index, but the view is redrawn only for -1 below.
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
     * Connect button handler. The Wi-Fi network decides whether to open settings, show a DCP225R
     * as connected, or reload the menu.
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
            // The DCP225R path sets the connected screen directly, without opening a socket.
            deviceState.selectedPosition = 0;
            viewDataBinding.image.setImageResource(R.drawable.hot_gaze_logo);
            showDeviceName(ssid);
            updateStatusView();
            // Its firmware check marks it connected, for the firmware row.
            presenter.checkHotVersion();
            return;
        }

        viewDataBinding.image.setImageResource(R.drawable.gaze_logo);

        // A mode check is made first when the socket is open, whatever the screen state.
        if (connected) {
            presenter.checkDeviceMode();
        }
        // A -1 state still opens Wi-Fi settings even on a device network. Any other state is
        // redrawn and reloads the menu for currentVersion with an empty second argument.
        if (deviceState.selectedPosition == -1) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            updateStatusView();
            //设备切换，刷新数据
            presenter.loadMenu(DeviceConnectStatusUtils.currentVersion, "");
            // Keeps later socket events redrawing until a disconnect clears it.
            refreshPending = true;
        }
    }


    /**
     * Leaves the views as they are; the next updateStatusView call shows the not-connected screen.
     */
    public void resetStatus() {
        deviceState.selectedPosition = -1;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_device_pad;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 rechecks the device mode.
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
        // Calls the same method as hideLoading, so the loading dialog does not stay open after the
        // fragment pauses.
        loadingDialog.g();
    }


    @Override
    public DeviceSettingsPresenter createPresenter() {
        // Builds the presenter with the host activity.
        return new DeviceSettingsPresenter(getActivity());
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, where the views can be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent event) {
        // Per the case comments, 35 is sleep, 36 is wake and 12 is disconnect. Any other code
        // keeps the current state.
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
        // Disconnect always redraws and turns refreshPending off, so the next check cannot redraw
        // a second time.
        if (deviceState.selectedPosition == -1) {
            // 更新状态
            refreshPending = false;
            updateStatusView();
        }
        // Example: after a connect click, refreshPending is true, so a sleep event sets state 1
        // and redraws the sleeping screen here.
        if (refreshPending) {
            updateStatusView();
        }
    }


    public void openHotPreview() {
        // The hot preview route is opened without the menu or version extras.
        ARouter.getInstance().build("/device/HotPreviewActivity").navigation();
    }

}
