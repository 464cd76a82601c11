/*
 * Runs a device firmware update screen. initView clears the cached OTA folder, shows the stored or
 * current version and fetches firmware text that can replace it. A tap on titleView asks the
 * presenter for a newer version, and onVersionResult, the OtaView callback, stores binName, binUrl
 * and versionTag and sets updateState to 1. While updateState is 1, each onResume checks the
 * phone's Wi-Fi and then the battery before showUpdateDialog opens a blocking UpgradeDialog. A tap
 * on labelView opens UpgradeDialog in its other mode, using the cached package and the version
 * saved by TNCVersionSaveListener. Event-bus registration made in initView is undone in onDestroy,
 * and pads switch between two layouts by display rotation.
 */
package com.gallafen.my.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import upgrade.ConfirmDialog;
import upgrade.UpgradeDialog;

import com.gallafen.base.libbase.BaseApplication;
import com.gallafen.base.libbase.MMKVUtils;
import com.gallafen.base.libbase.base.BaseDataBindActivity;
import com.gallafen.base.libbase.bean.Version;
import com.gallafen.base.libbase.bean.hot.BaseCommandBean;
import com.gallafen.base.libbase.bean.hot.BatteryInfoBean;
import com.gallafen.base.libbase.bean.hot.VersionBean;
import com.gallafen.base.libbase.dialog.DialogLisener;
import com.gallafen.base.libbase.dialog.DialogUtils;
import com.gallafen.base.libbase.http.ApiService;
import com.gallafen.base.libbase.http.NetObserver;
import com.gallafen.base.libbase.http.RetrofitClient;
import com.gallafen.base.libbase.http.RetrofitHotNetClient;
import com.gallafen.base.libbase.iputils.CheckUtils;
import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.base.libbase.utils.WifiUtils;
import com.gallafen.base.libbase.utils.file.FileUtils;
import com.gallafen.my.R;

import device.update.NewVersionPresenter;

import app.binding2.VersionUpdateBindingBase;

import contract.OtaView;

import rxpermissions.RxPermissionRequester;

import com.gallafen.base.libbase.socket.SocketEvent;
import com.gallafen.base.libbase.utils.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class OTAUpdateTNC255RActivity extends BaseDataBindActivity<NewVersionPresenter, VersionUpdateBindingBase> implements OtaView {
    public String binUrl;//下载地址
    /**
     * The version text with spaces turned into underscores; onUpdateClick compares it with the
     * version stored in MMKVUtils.
     */
    public String versionTag;//版本号
    /**
     * Also the file name looked up under the cache OTA folder in onUpdateClick and deleted in
     * showUpdateDialog's dismissFinish.
     */
    public String binName;//包名
    /**
     * Created once in initView; showLoading and hideLoading act on it only when it is non-null.
     */
    public per.goweii.anylayer.c_2 loadingDialog;
    /**
     * Starts as the intent's name extra, is replaced by any non-empty note text and later by
     * firmware text from fetchHotVersion; onCheckClick sends it to presenter.getNewVersion.
     */
    public String deviceName;
    public UpgradeDialog updateDialog;
    /**
     * 0 until a result with a non-null version arrives, then 1. At 0 a check tap runs the query
     * and a null result opens the network dialog; at 1 onResume runs the Wi-Fi and battery checks.
     */
    public int updateState = 0;
    //设备型号
    public String deviceModel;
    /**
     * Last display rotation read on pads, in initView and onConfigurationChanged.
     */
    public int rotation;
    /**
     * Set true when the battery query reports level 2 or below.
     */
    public boolean lowBattery = false;
    public boolean autoCheck= true;
    /**
     * Opened when the version query returns null while updateState is 0; closed by its buttons or
     * by a later non-null result.
     */
    public ConfirmDialog networkDialog;
    /**
     * finishActivity ends the screen on a SocketEvent only while this is false.
     */
    public boolean   canFinish = true;

    @Override
    public NewVersionPresenter createPresenter() {
        return new NewVersionPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ota;
    }

    @Override
    public void initData() {
        // titleView is the check trigger; it is shown here only when the system network is
        // unusable, and a non-null version result hides it again.
        super.initData();
        if (!WifiUtils.isNetSystemUsable(this)) {
            viewDataBinding.titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        // Clears UpgradeDialog's static downloadComplete flag, shared by all its instances, before
        // this screen creates any dialog.
        UpgradeDialog.downloadComplete = false;
        // Paired with unregister in onDestroy; finishActivity receives SocketEvent on the main
        // thread.
        EventBusHelper.getDefault().register(this);
        // Applies the layout for the current rotation at start, because onConfigurationChanged
        // only covers later changes.
        if (isPads) {
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            rotation = windowManager.getDefaultDisplay().getRotation();
            onRotationChanged(rotation);
        }

        // Only created here; showLoading makes it visible.
        loadingDialog = DialogUtils.showLoadingDialog(mContext);
        viewDataBinding.includedBinding.titleText.setText(R.string.ota);
        viewDataBinding.includedBinding.backButton.setOnClickListener(this::onBackClick);
        // Both device fields are read from the same name extra, which must be present: startsWith
        // below throws on a null deviceModel.
        deviceName = getIntent().getStringExtra("name");
        deviceModel = getIntent().getStringExtra("name");
        if (deviceModel.startsWith("TNC225R")){
            viewDataBinding.iconView.setImageResource(R.mipmap.gazes_tnc225r);
        }else {
            viewDataBinding.iconView.setImageResource(R.mipmap.gazes);
        }

        // Removes the whole cached OTA folder on entry, so onUpdateClick can only find a package
        // written after this point.
        String path = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "OTA";
        File file = new File(path);
        if (file.exists()) {
            FileUtils.delete(file);
        }
        // Asynchronous; its result arrives after initView returns and may overwrite the note text
        // and deviceName set just below.
        fetchHotVersion();
        viewDataBinding.labelView.setOnClickListener(this::onUpdateClick);
        // Prefers the stored version, otherwise shows the static current version, made into text
        // by concatenating with an empty string.
        if (MMKVUtils.getInstance().getVersion() != null) {
            viewDataBinding.noteView.setText(MMKVUtils.getInstance().getVersion());
        } else {
            viewDataBinding.noteView.setText(DeviceConnectStatusUtils.currentVersion + "");
        }
        // The shown version becomes deviceName only when non-empty; otherwise the name extra stays
        // as the query key.
        if (!TextUtils.isEmpty(viewDataBinding.noteView.getText())) {
            deviceName = viewDataBinding.noteView.getText().toString();
        }

        viewDataBinding.titleView.setOnClickListener(this::onCheckClick);
        // Asked each time the screen is built; the callback then checks whether location services
        // are on.
        requestPermissions();
        if(CheckUtils.isPadRes(this)){
            ((LinearLayout.LayoutParams) viewDataBinding.includedBinding.titleBar.getLayoutParams()).height = (int) getResources().getDimension(R.dimen.dp_66);
            viewDataBinding.includedBinding.titleBar.setPadding(0, (int) getResources().getDimension(R.dimen.dp_5),0,0);
        }


    }

    public final void requestPermissions() {
        new RxPermissionRequester(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CHANGE_WIFI_MULTICAST_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Boolean hasPermission) {
        // The granted flag is not used; only when neither location provider is on does a dialog
        // offer to open the location settings.
        if (!isLocationEnabled(this)) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.getBinding().tipsView.setText(R.string.open_loction_info);
            dialog.getBinding().contentView.setVisibility(View.GONE);
            dialog.getBinding().confirmButton.setText(getString(R.string.go));
            dialog.getBinding().confirmButton.setOnClickListener(view -> onLocationSettingsClick(dialog, view));
            dialog.getBinding().cancelButton.setOnClickListener(new DialogDismissClickListener(OTAUpdateTNC255RActivity.this, dialog));
            dialog.showDialog();
        }
    }

    /**
     * True when GPS or the network provider is enabled; for example GPS off and network on gives
     * true.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled =
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsEnabled || networkEnabled;
    }
    
    private void onLocationSettingsClick(ConfirmDialog dialog, View view) {
        // Opens the settings screen first, then closes the dialog.
        openLocationSettings();
        dialog.dismiss();
    }

    public void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 3000);
    }

    private void onCheckClick(View view) {
        // Runs only before any version has arrived; once updateState is 1 the tap does nothing.
        // hideLoading runs in onVersionResult.
        if (updateState == 0) {
            showLoading();
            presenter.getNewVersion(deviceName);
        }
    }

    private void onUpdateClick(View view) {
        // Path is the external cache dir, then OTA, then binName; the same path is built in
        // showUpdateDialog's dismissFinish.
        String path = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "OTA" + File.separator + binName;
        File file = new File(path);
        // The second argument is true here and false in showUpdateDialog.
        updateDialog = new UpgradeDialog(this, true, getIntent().getStringExtra("name"), binName, binUrl);
        // Example: a cached file exists and the stored version equals versionTag, both V1_2, so
        // the dialog shows the switch-network message; every other case shows it blocking.
        if (file.exists()) {
            String oldVersion = MMKVUtils.getInstance().getNewVersion();
            if (oldVersion != null && oldVersion.equals(versionTag)) {
                updateDialog.showMessage(getString(R.string.swich_network));
            } else {
                updateDialog.showBlocking(true);
            }
        } else {
            updateDialog.showBlocking(true);
        }
        updateDialog.getBinding().versionsView.setText(viewDataBinding.valueView.getText().toString());
        // The listener's saveVersion stores the value that the check above later compares with
        // versionTag.
        updateDialog.setListener(new TNCVersionSaveListener(this));

    }



    /**
     * 弹出升级对话框
     */
    public final void showUpdateDialog() {
        // Reached from checkBattery only when the level is above 2, with blocking set to false.
        updateDialog = new UpgradeDialog(this, false, getIntent().getStringExtra("name"), binName, binUrl);
        updateDialog.showBlocking(false);
        updateDialog.getBinding().versionsView.setText(viewDataBinding.valueView.getText().toString());
        updateDialog.setListener(new DialogLisener() {
            @Override
            public void dismissFinish() {
                // When the dialog finishes, deletes the cached package, returns RESULT_OK to the
                // caller and closes the screen.
                String path = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "OTA" + File.separator + binName;
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                OTAUpdateTNC255RActivity.this.setResult(RESULT_OK);
                OTAUpdateTNC255RActivity.this.finish();
            }

            @Override
            public void saveVersion() {


            }
        });

    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // On pads, re-reads the rotation and reapplies the matching layout, as initView does at
        // start.
        if (isPads) {
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            rotation = windowManager.getDefaultDisplay().getRotation();
            onRotationChanged(rotation);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onVersionResult(Version newVersion) {
        // The loader is hidden first for null and non-null results alike.
        hideLoading();
        // A null result opens a dialog whose confirm button leads to Wi-Fi settings, but only
        // while updateState is still 0.
        if (newVersion == null) {
            if (updateState==0) {
                networkDialog = new ConfirmDialog(this);
                networkDialog.showDialog();
                networkDialog.getBinding().cancelButton.setOnClickListener(this::onDialogDismissClick);
                networkDialog.getBinding().confirmButton.setOnClickListener(this::onWifiSettingsClick);
            }

        } else {
            viewDataBinding.titleView.setVisibility(View.GONE);
            // Any open network dialog is closed once a result arrives.
            if (networkDialog != null) networkDialog.dismiss();
            // Only a non-null version changes state; for example version "V1 2" is shown as V1 2
            // and gives versionTag V1_2.
            if (newVersion.version != null) {
                String binName = newVersion.binName;
                String version = newVersion.version;
                updateState = 1;
                viewDataBinding.valueView.setText(version);
                versionTag = version.replace(" ", "_");
                this.binName = binName;
                binUrl = newVersion.url;
            }
            // Shows the update button, subtitle and version; the hint area appears only if the
            // text for the current language is non-empty.
            if (newVersion.isSucces) { //是否有新的版本
                viewDataBinding.labelView.setVisibility(View.VISIBLE);
                viewDataBinding.subtitleView.setVisibility(View.VISIBLE);
                viewDataBinding.valueView.setVisibility(View.VISIBLE);
                viewDataBinding.subtitleView.setText(R.string.check_newverison);
                // parseLocalizedText runs twice here, and updateDesc must not be null because it
                // calls isEmpty on it.
                if (!parseLocalizedText(newVersion.updateDesc).isEmpty()) {
                    viewDataBinding.rootLayout.setVisibility(View.VISIBLE);
                    viewDataBinding.hintView.setText(parseLocalizedText(newVersion.updateDesc));
                }
            } else {
                // Hides the button, version and hint and shows the already-latest message.
                viewDataBinding.labelView.setVisibility(View.GONE);
                viewDataBinding.subtitleView.setVisibility(View.VISIBLE);
                viewDataBinding.valueView.setVisibility(View.GONE);
                viewDataBinding.subtitleView.setText(R.string.is_newverison);
                viewDataBinding.rootLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * pad横竖屏切换时调整布局
     */
    public void onRotationChanged(int rotation) {
        // Rotations 0 and 180 get the large layout, 90 and 270 the small one; no other value
        // matches.
        switch (rotation) {
            case Surface.ROTATION_0://0度
            case Surface.ROTATION_180://180度
                Log.i("Surface", " 0度 ");
                applyLargeLayout();
                break;
            case Surface.ROTATION_90://90度
            case Surface.ROTATION_270://270度
                Log.i("Surface", "90度 ");
                applySmallLayout();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any request the last update dialog still has running before leaving the event
        // bus.
        if (updateDialog != null) {
            updateDialog.cancelRequest();
        }
        EventBusHelper.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * pad横竖屏切换 小布局
     */
    public final void applySmallLayout() {
        // Edits the existing params objects in place; sizes come from dimension resources, for
        // example icon dp_100 by dp_75 with a dp_5 top margin.
        Resources res = getResources();
        LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) viewDataBinding.iconView.getLayoutParams();
        imageLayoutParams.width = (int) res.getDimension(R.dimen.dp_100);
        imageLayoutParams.height = (int) res.getDimension(R.dimen.dp_75);
        imageLayoutParams.topMargin = (int) res.getDimension(R.dimen.dp_5);

        LinearLayout.LayoutParams noteLayoutParams =
                (LinearLayout.LayoutParams) viewDataBinding.noteView.getLayoutParams();
        noteLayoutParams.topMargin = (int) res.getDimension(R.dimen.dp_15);

        LinearLayout.LayoutParams actionLayoutParams =
                (LinearLayout.LayoutParams) viewDataBinding.actionView.getLayoutParams();
        actionLayoutParams.topMargin = (int) res.getDimension(R.dimen.dp_5);

        LinearLayout.LayoutParams subtitleLayoutParams =
                (LinearLayout.LayoutParams) viewDataBinding.subtitleView.getLayoutParams();
        subtitleLayoutParams.topMargin = (int) res.getDimension(R.dimen.dp_10);

        LinearLayout.LayoutParams valueLayoutParams =
                (LinearLayout.LayoutParams) viewDataBinding.valueView.getLayoutParams();
        valueLayoutParams.topMargin = (int) res.getDimension(R.dimen.dp_5);

        LinearLayout.LayoutParams titleayoutParams =
                (LinearLayout.LayoutParams) viewDataBinding.titleView.getLayoutParams();
        titleayoutParams.topMargin = (int) res.getDimension(R.dimen.dp_15);

        LinearLayout.LayoutParams labelLayoutParams =
                (LinearLayout.LayoutParams) viewDataBinding.labelView.getLayoutParams();
        labelLayoutParams.topMargin = (int) res.getDimension(R.dimen.dp_20);

    }


    /**
     * pad横竖屏切换 大布局
     */
    public final void applyLargeLayout() {
        // Same views as applySmallLayout with larger values: icon dp_200 by dp_130, and bigger top
        // margins for icon, subtitle, titleView and labelView; note, action and value margins
        // match the small layout.
        Resources res = getResources();
        LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) viewDataBinding.iconView.getLayoutParams();
        imageLayoutParams.width = (int) res.getDimension(R.dimen.dp_200);
        imageLayoutParams.height = (int) res.getDimension(R.dimen.dp_130);
        imageLayoutParams.topMargin = (int) res.getDimension(R.dimen.dp_62);

        LinearLayout.LayoutParams noteLayoutParams =
                (LinearLayout.LayoutParams) viewDataBinding.noteView.getLayoutParams();
        noteLayoutParams.topMargin = (int) res.getDimension(R.dimen.dp_15);

        LinearLayout.LayoutParams actionLayoutParams =
                (LinearLayout.LayoutParams) viewDataBinding.actionView.getLayoutParams();
        actionLayoutParams.topMargin = (int) res.getDimension(R.dimen.dp_5);

        LinearLayout.LayoutParams subtitleLayoutParams =
                (LinearLayout.LayoutParams) viewDataBinding.subtitleView.getLayoutParams();
        subtitleLayoutParams.topMargin = (int) res.getDimension(R.dimen.dp_70);

        LinearLayout.LayoutParams valueLayoutParams =
                (LinearLayout.LayoutParams) viewDataBinding.valueView.getLayoutParams();
        valueLayoutParams.topMargin = (int) res.getDimension(R.dimen.dp_5);

        LinearLayout.LayoutParams titleayoutParams =
                (LinearLayout.LayoutParams) viewDataBinding.titleView.getLayoutParams();
        titleayoutParams.topMargin = (int) res.getDimension(R.dimen.dp_85);

        LinearLayout.LayoutParams labutadayoutParams =
                (LinearLayout.LayoutParams) viewDataBinding.labelView.getLayoutParams();
        labutadayoutParams.topMargin = (int) res.getDimension(R.dimen.dp_35);
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) loadingDialog.y();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.g();
    }


    //连接设备wifi时才检测电池
    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a version is known; the quotes Android puts around the SSID are stripped
        // before the device Wi-Fi test.
        if (updateState == 1) {
            String realWifi = WifiUtils.getWifiName(this).replace("\"", "");
            boolean isWifiConnect = WifiUtils.isDeviceWifi(realWifi);
            if (isWifiConnect) {
                // When this check fails, only a toast is shown and no battery query runs.
                boolean isOnlyEssentialDevice = WifiUtils.isOnlyOneDevice(deviceModel, WifiUtils.getWifiName(this));
                if (isOnlyEssentialDevice) {
                    checkBattery();
                } else {
                    Toast.makeText(this, R.string.wifis, Toast.LENGTH_SHORT).show();
                }

            }
        }


    }


    /**
     * 检测电池电量 电量过低时不升级
     */
    public void  checkBattery(){
        // Uses the same hot-network client as fetchHotVersion, but with RetrofitClient's IOMain
        // transformer.
        ApiService request = RetrofitHotNetClient.getInstance().getRetrofit().create(ApiService.class);
        request.getBatteryInfo()
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<BaseCommandBean<BatteryInfoBean>>(this) {
                    @Override
                    public void onSuccess(BaseCommandBean<BatteryInfoBean> result) {
                            // Requires status 0, then closes any message on the update dialog.
                            // Level 2 stops with a toast, while level 3 opens a new update dialog;
                            // because onResume repeats this, each return above level 2 opens
                            // another.
                            if (result.status==0){
                                if (updateDialog!=null){
                                    updateDialog.dismissMessage();
                                }
                                if (result.data.level<=2){//电量过低停止升级
                                    ToastUtil.show(OTAUpdateTNC255RActivity.this,getString(R.string.low_ba_no_update));
                                    lowBattery = true;
                                }else {
                                    showUpdateDialog();
                                }
                            }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                    }
                });
    }



    /**
     * 获取热更接口上的版本信息
     */
    public void fetchHotVersion() {
        // A non-null firmware string replaces the note text and, if non-empty, deviceName, which
        // the next check then sends.
        ApiService request = RetrofitHotNetClient.getInstance().getRetrofit().create(ApiService.class);
        request.getHotVersion()
                .compose(RetrofitHotNetClient.IOMain())
                .subscribe(new NetObserver<BaseCommandBean<VersionBean>>(this) {
                    @Override
                    public void onSuccess(BaseCommandBean<VersionBean> result) {
                        // result.data must be non-null here.
                        if (result.data.firmware != null) {
                            viewDataBinding.noteView.setText(result.data.firmware);
                            Log.i("RetrofitHotNetClient", result.data.toString());
                            if (!TextUtils.isEmpty(viewDataBinding.noteView.getText())) {
                                deviceName = viewDataBinding.noteView.getText().toString();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                    }
                });
    }

    /**
     * 解析更新文案
     */
    public String  parseLocalizedText(String updateDesc) {
        // Empty text hides the hint area itself and returns empty.
        if (updateDesc.isEmpty()) {
            viewDataBinding.rootLayout.setVisibility(View.GONE);
            return "";
        }
        // The language is upper-cased before lookup, so {"EN":"Fixes"} with an English locale
        // gives Fixes.
        String lang = getLanguage().toUpperCase();
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        // Gson reads updateDesc as a flat JSON object of strings; text that is not such an object
        // makes fromJson throw.
        HashMap<String, String> map =
                new Gson().fromJson(updateDesc, type);
        // A language missing from the map yields an empty text, so the hint is not shown.
        return map.get(lang) != null ? map.get(lang) : "";
    }

    public final String getLanguage() {
        // Locale.getLanguage gives the lower-case code, for example en.
        String language = getResources().getConfiguration().locale.getLanguage();
        return language;
    }


    private void onWifiSettingsClick(View view) {
        // Closes the dialog, then opens Wi-Fi settings in a new task.
        networkDialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void onDialogDismissClick(View view) {
        networkDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(SocketEvent event){
        if (!canFinish){
            finish();
        }

    }

 }
