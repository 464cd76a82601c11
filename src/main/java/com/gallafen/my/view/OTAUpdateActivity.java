/*
 * Shows a connected device's firmware version and takes the user through a firmware update. On
 * start it clears the cached OTA folder, asks the device for its current version, requests
 * location permissions and shows a loading dialog until onVersionResult delivers the presenter's
 * answer. A result with a version name stores the bin name, download URL and underscored tag, and
 * sets updateState to 1. From then on, each onResume on a device Wi-Fi network runs a chain of
 * device queries: battery, then card, then system mode, each started only from the previous one's
 * success. The last query either finishes the screen or opens a second UpgradeDialog and sets
 * updateState to 2. The flags isBatteryLow and isCardOk set by that chain decide whether tapping
 * the update label opens a dialog.
 */
package com.gallafen.my.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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
import com.gallafen.base.libbase.bean.Function;
import com.gallafen.base.libbase.bean.Version;
import com.gallafen.base.libbase.dialog.DialogLisener;
import com.gallafen.base.libbase.dialog.DialogUtils;
import com.gallafen.base.libbase.http.ApiService;
import com.gallafen.base.libbase.http.NetObserver;
import com.gallafen.base.libbase.http.RetrofitClient;
import com.gallafen.base.libbase.iputils.CheckUtils;
import com.gallafen.base.libbase.socket.SocketEvent;
import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.base.libbase.utils.EventBusHelper;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.base.libbase.utils.WifiUtils;
import com.gallafen.base.libbase.utils.file.FileUtils;
import com.gallafen.my.R;

import app.binding2.VersionUpdateBindingBase;

import device.update.OtaVersionPresenter;

import contract.OtaView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;

import rxpermissions.RxPermissionRequester;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class OTAUpdateActivity extends BaseDataBindActivity<OtaVersionPresenter, VersionUpdateBindingBase> implements OtaView {

    /**
     * Firmware file name from the last named version result; it names the cached file OTA/binName
     * and is passed to every UpgradeDialog.
     */
    public String binName;
    public String downloadUrl;
    public String cardStatus;
    /**
     * Kept so that a later non-null version result can close the Wi-Fi prompt opened for a null
     * result.
     */
    public ConfirmDialog wifiSettingsDialog;
    /**
     * New version name with spaces turned into underscores, for example "V2 1" becomes "V2_1". It
     * is compared with the MMKV newVersion that VersionSaveListener stores in the same form.
     */
    public String versionTag;

    /**
     * 0 until a version result carries a name, then 1, and 2 once checkSystemMode opens its
     * dialog. onCheckClick and the null-result prompt act only at 0, and onResume acts only at 1.
     */
    public int updateState = 0;

    public int rotation;

    /**
     * Set by checkBatteryLevel; onUpdateClick refuses to start while it is true.
     */
    public boolean isBatteryLow = false;
    /**
     * Starts true so that a tap before any card query is not blocked; checkCardStatus overwrites
     * it.
     */
    public boolean isCardOk = true;

    public per.goweii.anylayer.c_2 loadingDialog;

    /**
     * Most recent UpgradeDialog, replaced by each update tap and by checkSystemMode; onDestroy
     * cancels its request.
     */
    public UpgradeDialog updateDialog;

    /**
     * Starts as the "name" extra and is then replaced by the version text in noteView;
     * onCheckClick passes it to checkNewVersion.
     */
    public String deviceName;
    /**
     * While true, SocketEvent events are ignored; when false, any SocketEvent finishes the
     * activity.
     */
    public boolean isShowIcon = true;
    public String deviceModel;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ota;
    }

    @Override
    public void initView() {
        // The flag is static, so it is reset here before any dialog on this screen runs.
        UpgradeDialog.downloadComplete = false;
        // Paired with unregister in onDestroy.
        EventBusHelper.getDefault().register(this);
        // Only tablets re-lay out for rotation; onConfigurationChanged repeats this on every
        // rotation.
        if (isPads) {
            rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            adjustForRotation(rotation);
        }
        // Kept in a field so that hideLoading can close it when onVersionResult arrives.
        loadingDialog = DialogUtils.showLoadingDialog(mContext);

        viewDataBinding.includedBinding.titleText.setText(R.string.ota);
        viewDataBinding.includedBinding.backButton.setOnClickListener(this::onBackClick);
        // Both fields read the same "name" extra. The extra must be present, because
        // deviceModel.startsWith would throw on null.
        deviceName = getIntent().getStringExtra("name");
        deviceModel = getIntent().getStringExtra("name");

        if (deviceModel.startsWith("TNC225R")) {
            viewDataBinding.iconView.setImageResource(R.mipmap.gazes_tnc225r);
        } else {
            viewDataBinding.iconView.setImageResource(R.mipmap.gazes);
        }

        //删除之前下载的固件
        String path = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "OTA";
        // Because the folder is cleared here, onUpdateClick's exists check only finds a file
        // downloaded during this screen's life.
        File file = new File(path);
        if (file.exists()) {
            FileUtils.delete(file);
        }

        // Runs asynchronously; on success it may later overwrite noteView and deviceName.
        fetchVersion();

        viewDataBinding.labelView.setOnClickListener(this::onUpdateClick);


        // The cached MMKV version is shown first and is replaced by fetchVersion's answer when
        // that arrives.
        if (MMKVUtils.getInstance().getVersion() != null) {
            viewDataBinding.noteView.setText(MMKVUtils.getInstance().getVersion());
        } else {
            viewDataBinding.noteView.setText(DeviceConnectStatusUtils.currentVersion + "");
        }
        // From here deviceName holds the version text, not the intent name, and that is what
        // onCheckClick sends to the presenter.
        if (!TextUtils.isEmpty(viewDataBinding.noteView.getText())) {
            deviceName = viewDataBinding.noteView.getText().toString();
        }

        // titleView works as a retry button. initData shows it when the network is unusable, and a
        // non-null version result hides it.
        viewDataBinding.titleView.setOnClickListener(this::onCheckClick);

        // 请求定位权限和多点广播权限
        requestLocationPermissions();


        // Tablet resources get a taller title bar with a small top padding.
        if (CheckUtils.isPadRes(this)) {
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) viewDataBinding.includedBinding.titleBar.getLayoutParams();
            titleParams.height = (int) getResources().getDimension(R.dimen.dp_66);
            viewDataBinding.includedBinding.titleBar.setPadding(0, (int) getResources().getDimension(R.dimen.dp_5), 0, 0);
        }
    }

    /**
     * Asks for the three permissions together; onPermissionResult runs whether or not they are
     * granted.
     */
    public final void requestLocationPermissions() {
        new RxPermissionRequester(this)
                .request(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.CHANGE_WIFI_MULTICAST_STATE,
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> onPermissionResult(granted));
    }

    private void onPermissionResult(Boolean granted) {
        // The granted branch is empty, so the location-services check below runs in both cases.
        if (granted) {
            // 权限已被授予
        }
        // The prompt's confirm button opens system location settings and closes the dialog; cancel
        // only closes it.
        if (!isLocationEnabled(this)) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.getBinding().tipsView.setText(R.string.open_loction_info);
            dialog.getBinding().contentView.setVisibility(View.GONE);
            dialog.getBinding().confirmButton.setText(getString(R.string.go));
            dialog.getBinding().confirmButton.setOnClickListener(view -> onLocationSettingsClick(dialog, view));
            dialog.getBinding().cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
            dialog.showDialog();
        }
    }

    /**
     * Returns true when the GPS provider or the network provider is enabled, and false only when
     * both are off.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return isGpsEnabled || isNetworkEnabled;
    }

    private void onLocationSettingsClick(ConfirmDialog dialog, View view) {
        openLocationSettings();
        dialog.dismiss();
    }

    public void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 3000);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onVersionResult(Version version) {
        // Runs for every result, null included, so the loading dialog never stays up after an
        // answer.
        hideLoading();
        if (version != null) {
            viewDataBinding.titleView.setVisibility(View.GONE);
            if (this.wifiSettingsDialog != null) {
                this.wifiSettingsDialog.dismiss();
            }
        } else {
            // A null result opens the Wi-Fi prompt only while no version is known yet, and the
            // method always returns here on null.
            if (updateState == 0) {
                this.wifiSettingsDialog = new ConfirmDialog(this);
                this.wifiSettingsDialog.showDialog();
                this.wifiSettingsDialog.getBinding().cancelButton.setOnClickListener(view -> dismissWifiDialog(view));
                this.wifiSettingsDialog.getBinding().confirmButton.setOnClickListener(view -> openWifiSettings(view));
            }
            return;
        }
        if (version != null) {
            String versionName = version.version;
            String binName = version.binName;

            // Only a non-null name moves the state to 1 and records the bin name and URL, so a
            // named result without success still enables the onResume chain.
            if (versionName != null) {
                updateState = 1;
                viewDataBinding.valueView.setText(versionName);
                this.versionTag = versionName.replace(" ", "_");
                this.binName = binName;
                this.downloadUrl = version.url;
            }

            // On success the update label, subtitle, version and localized notes are shown;
            // otherwise the screen says the device is up to date and hides them.
            if (version.isSucces) {
                viewDataBinding.labelView.setVisibility(View.VISIBLE);
                viewDataBinding.subtitleView.setVisibility(View.VISIBLE);
                viewDataBinding.valueView.setVisibility(View.VISIBLE);
                viewDataBinding.subtitleView.setText(R.string.check_newverison);
                String localizedDesc = getLocalizedDesc(version.updateDesc);
                // An empty description leaves rootLayout as it was, except that getLocalizedDesc
                // already hid it when the JSON string was empty.
                if (!localizedDesc.isEmpty()) {
                    viewDataBinding.rootLayout.setVisibility(View.VISIBLE);
                    viewDataBinding.hintView.setText(localizedDesc);
                }
            } else {
                viewDataBinding.labelView.setVisibility(View.GONE);
                viewDataBinding.subtitleView.setVisibility(View.VISIBLE);
                viewDataBinding.valueView.setVisibility(View.GONE);
                viewDataBinding.subtitleView.setText(R.string.is_newverison);
                viewDataBinding.rootLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses updateDesc as a JSON object from uppercase language codes to text. With locale
     * language "en" and {"EN":"Fixes"}, the key "EN" gives "Fixes", and a missing key gives "".
     * jsonStr must not be null, and an empty string also hides rootLayout as a side effect.
     */
    public String getLocalizedDesc(String jsonStr) {
        if (jsonStr.isEmpty()) {
            viewDataBinding.rootLayout.setVisibility(View.GONE);
            return "";
        }
        String language = getLanguage();
        String languageCode = language.toUpperCase();
        String result = "";
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        HashMap<String, String> todoList = (HashMap<String, String>) gson.fromJson(jsonStr, type);
        result = todoList.get(languageCode);
        return result == null ? "" : result;
    }

    /**
     * Returns the current configuration locale's language code, such as "en"; getLocalizedDesc
     * uppercases it.
     */
    public final String getLanguage() {
        return getResources().getConfiguration().locale.getLanguage();
    }

    private void openWifiSettings(View view) {
        this.wifiSettingsDialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // The settings screen opens in its own task; onResume runs when the user comes back.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void dismissWifiDialog(View v) {
        this.wifiSettingsDialog.dismiss();
    }

    private void onCheckClick(View view) {
        // Allowed only while no version is known, so after a named result this button does
        // nothing.
        if (updateState == 0) {
            showLoading();
            presenter.checkNewVersion(deviceName);
        }
    }

    private void onUpdateClick(View view) {
        // Both flags come from the onResume chain. Before any query isBatteryLow is false and
        // isCardOk is true, so the first tap passes both checks.
        if (isBatteryLow) {
            Toast.makeText(this, getString(R.string.low_ba_no_update), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!isCardOk) {
            ToastUtil.hintDeviceCardStatus(getApplicationContext(), cardStatus);
            return;
        }

        // Cache path for this firmware file; initView empties the folder, so the file exists only
        // if it was downloaded after this screen opened.
        String path = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "OTA" + File.separator + binName;
        File file = new File(path);

        // A new dialog is built on each tap and replaces the field, which onDestroy later uses.
        updateDialog = new UpgradeDialog(this, true, getIntent().getStringExtra("name"), binName, downloadUrl);
        // With no cached file the dialog starts blocking. With a cached file whose saved
        // newVersion equals versionTag (for example both "V2_1"), it shows the switch-network
        // message instead.
        if (!file.exists()) {
            updateDialog.showBlocking(true);
        } else {
            String newVersion = MMKVUtils.getInstance().getNewVersion();
            if (newVersion != null && newVersion.equals(versionTag)) {
                updateDialog.showMessage(getString(R.string.swich_network));
            } else {
                updateDialog.showBlocking(true);
            }
        }

        // The dialog shows the same valueView text that VersionSaveListener later saves.
        updateDialog.getBinding().versionsView.setText(viewDataBinding.valueView.getText().toString());
        // With this listener, saveVersion records the shown version in MMKV and dismissFinish does
        // nothing.
        updateDialog.setListener(new VersionSaveListener(this));
    }


    @Override
    public void onResume() {
        super.onResume();
        // The chain starts only after a named version arrived and before checkSystemMode moved the
        // state to 2.
        if (updateState == 1) {
            String wifiName = WifiUtils.getWifiName(this);
            // Strips double quotes so that a name such as "\"X\"" becomes X before isDeviceWifi
            // checks it.
            wifiName = wifiName.replace("\"", "");
            if (!WifiUtils.isDeviceWifi(wifiName)) {
                return;
            }
            boolean onlyOneDevice = WifiUtils.isOnlyOneDevice(deviceModel ,WifiUtils.getWifiName(this));
            // A single matching device starts the battery → card → system mode chain; otherwise
            // only a toast is shown.
            if (onlyOneDevice) {
                checkBatteryLevel();
            } else {
                Toast.makeText(this, R.string.wifis, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Queries the device with (1, 3019). A status other than 0 does nothing. Values "3" and "4"
     * set isBatteryLow and stop; any other value clears it and moves on to the card check. A null
     * value repeats the query with no delay or limit.
     */
    public void checkBatteryLevel() {
        RetrofitClient.getInstance()
                .getRetrofit()
                .create(ApiService.class)
                .getBatteryLevel(1, 3019)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(this) {
                    @Override
                    public void onSuccess(Function function) {
                        if (function.status == 0) {
                            // Closes any message the latest UpgradeDialog is showing, such as the
                            // switch-network notice from onUpdateClick, once the device answers
                            // with status 0.
                            if (updateDialog != null) {
                                updateDialog.dismissMessage();
                            }
                            if (function.value != null) {
                                if (!function.value.equals("3") && !function.value.equals("4")) {
                                    isBatteryLow = false;
                                    checkCardStatus();
                                } else {
                                    ToastUtil.show(OTAUpdateActivity.this, getString(R.string.low_ba_no_update));
                                    isBatteryLow = true;
                                }
                            } else {
                                checkBatteryLevel();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Queries the device with (1, 3012). A non-null version is shown in noteView and copied into
     * deviceName; failures go only to the base observer.
     */
    public void fetchVersion() {
        RetrofitClient.getInstance()
                .getRetrofit()
                .create(ApiService.class)
                .getVersion(1, 3012)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(this) {
                    @Override
                    public void onSuccess(Function function) {
                        String version = function.version;
                        if (version != null) {
                            viewDataBinding.noteView.setText(version);
                            // After setText this is empty only when the version is "", in which
                            // case deviceName keeps its old value.
                            if (!TextUtils.isEmpty(viewDataBinding.noteView.getText())) {
                                setDeviceName(OTAUpdateActivity.this, viewDataBinding.noteView.getText().toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Queries the device with (1, 3024) and stores the raw value in cardStatus for onUpdateClick's
     * hint.
     */
    public void checkCardStatus() {
        RetrofitClient.getInstance()
                .getRetrofit()
                .create(ApiService.class)
                .getCardStatus(1, 3024)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(this) {
                    @Override
                    public void onSuccess(Function function) {
                        if (function != null) {
                            cardStatus = function.value;
                            // String.valueOf turns a null value into "null". The helper's return
                            // of "-1" marks the card as fine and moves on to checkSystemMode;
                            // anything else sets isCardOk false, which blocks onUpdateClick.
                            if ("-1".equals(ToastUtil.hintCardStatus(OTAUpdateActivity.this, String.valueOf(cardStatus)))) {
                                isCardOk = true;
                                checkSystemMode();
                            } else {
                                isCardOk = false;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }


    @Override
    public OtaVersionPresenter createPresenter() {
        return new OtaVersionPresenter(this);
    }

    /**
     * Queries the device with (1, 3037), the last step of the chain.
     */
    public void checkSystemMode() {
        RetrofitClient.getInstance()
                .getRetrofit()
                .create(ApiService.class)
                .getSystemMode(1, 3037)
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(this) {
                    @Override
                    public void onSuccess(Function function) {
                        // A null function or value repeats the query at once with no delay or
                        // limit. A non-null value with a status other than 0 does nothing.
                        if (function != null && function.value != null) {
                            if (function.status == 0) {
                                // Value "5" shows a toast, deletes the fixed cache file
                                // TP_NS_FW.bin (not binName), returns RESULT_OK and finishes.
                                if (function.value.equals("5")) {
                                    ToastUtil.show(getApplicationContext(), getString(R.string.device_sleep_open_device));
                                    String firmwarePath = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "OTA" + File.separator + "TP_NS_FW.bin";
                                    File firmwareFile = new File(firmwarePath);
                                    if (firmwareFile.exists()) {
                                        firmwareFile.delete();
                                    }
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    // Any other value sets the state to 2, so onResume stops
                                    // re-running the chain, and opens a dialog built with false.
                                    updateState = 2;
                                    updateDialog = new UpgradeDialog(OTAUpdateActivity.this, false, getIntent().getStringExtra("name"), binName, downloadUrl);
                                    updateDialog.showBlocking(false);
                                    updateDialog.getBinding().versionsView.setText(viewDataBinding.valueView.getText().toString());
                                    updateDialog.setListener(new DialogLisener() {
                                        @Override
                                        public void saveVersion() {

                                        }

                                        @Override
                                        public void dismissFinish() {
                                            String path = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "OTA" + File.separator + binName;
                                            File file = new File(path);
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    });
                                }
                            }
                        } else {
                            checkSystemMode();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The latest dialog's request is cancelled before this object is unregistered from
        // EventBus and destroyed.
        if (this.updateDialog != null) {
            this.updateDialog.cancelRequest();
        }
        EventBusHelper.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        // Shows the retry button when the network is unusable; onVersionResult hides it again for
        // a non-null version.
        if (!WifiUtils.isNetSystemUsable(this)) {
            viewDataBinding.titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static helper that sets the field and returns the same string, called from fetchVersion's
     * observer.
     */
    public static String setDeviceName(OTAUpdateActivity ota, String deviceName) {
        ota.deviceName = deviceName;
        return deviceName;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Recomputes the layout from the current display rotation before the base class handles
        // the change.
        if (isPads) {
            rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            adjustForRotation(rotation);
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void showLoading() {
        // Does nothing while loadingDialog is null; hideLoading follows the same rule.
        if (loadingDialog != null) {
            loadingDialog.y();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.g();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(SocketEvent event) {
        // Delivered on the main thread; any SocketEvent finishes the screen only when isShowIcon
        // is false.
        if (!isShowIcon) {
            finish();
        }
    }

    public void adjustForRotation(int rotation) {
        // Rotations 0 and 180 use the wide layout and 90 and 270 use the compact one; any other
        // value changes nothing.
        switch (rotation) {
            case Surface.ROTATION_0:
                Log.i("Surface", " 0度 ");
                applyWideLayout();

                break;
            case Surface.ROTATION_90:
                Log.i("Surface", "90度 ");
                applyCompactLayout();
                break;
            case Surface.ROTATION_180:
                Log.i("Surface", " 0度 ");
                applyWideLayout();

                break;
            case Surface.ROTATION_270:
                Log.i("Surface", "90度 ");
                applyCompactLayout();

                break;
        }
    }

    /**
     * Uses a 200×130 icon with larger top margins above the icon, subtitle, title and label. The
     * note, action and value margins match the compact layout.
     */
    public final void applyWideLayout() {
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) viewDataBinding.iconView.getLayoutParams();
        imageParams.width = (int) getResources().getDimension(R.dimen.dp_200);
        imageParams.height = (int) getResources().getDimension(R.dimen.dp_130);
        imageParams.topMargin = (int) getResources().getDimension(R.dimen.dp_62);
        LinearLayout.LayoutParams noteParams = (LinearLayout.LayoutParams) viewDataBinding.noteView.getLayoutParams();
        noteParams.topMargin = (int) getResources().getDimension(R.dimen.dp_15);
        LinearLayout.LayoutParams actionParams = (LinearLayout.LayoutParams) viewDataBinding.actionView.getLayoutParams();
        actionParams.topMargin = (int) getResources().getDimension(R.dimen.dp_5);
        LinearLayout.LayoutParams subTitleParams = (LinearLayout.LayoutParams) viewDataBinding.subtitleView.getLayoutParams();
        subTitleParams.topMargin = (int) getResources().getDimension(R.dimen.dp_70);
        LinearLayout.LayoutParams valueParams = (LinearLayout.LayoutParams) viewDataBinding.valueView.getLayoutParams();
        valueParams.topMargin = (int) getResources().getDimension(R.dimen.dp_5);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) viewDataBinding.titleView.getLayoutParams();
        titleParams.topMargin = (int) getResources().getDimension(R.dimen.dp_85);
        LinearLayout.LayoutParams lablParams = (LinearLayout.LayoutParams) viewDataBinding.labelView.getLayoutParams();
        lablParams.topMargin = (int) getResources().getDimension(R.dimen.dp_35);
    }

    /**
     * Uses a 100×75 icon with smaller top margins above the icon, subtitle, title and label than
     * the wide layout.
     */
    public final void applyCompactLayout() {
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) viewDataBinding.iconView.getLayoutParams();
        imageParams.width = (int) getResources().getDimension(R.dimen.dp_100);
        imageParams.height = (int) getResources().getDimension(R.dimen.dp_75);
        imageParams.topMargin = (int) getResources().getDimension(R.dimen.dp_5);
        LinearLayout.LayoutParams noteParams = (LinearLayout.LayoutParams) viewDataBinding.noteView.getLayoutParams();
        noteParams.topMargin = (int) getResources().getDimension(R.dimen.dp_15);
        LinearLayout.LayoutParams actionParams = (LinearLayout.LayoutParams) viewDataBinding.actionView.getLayoutParams();
        actionParams.topMargin = (int) getResources().getDimension(R.dimen.dp_5);
        LinearLayout.LayoutParams subTitleParams = (LinearLayout.LayoutParams) viewDataBinding.subtitleView.getLayoutParams();
        subTitleParams.topMargin = (int) getResources().getDimension(R.dimen.dp_10);
        LinearLayout.LayoutParams valueParams = (LinearLayout.LayoutParams) viewDataBinding.valueView.getLayoutParams();
        valueParams.topMargin = (int) getResources().getDimension(R.dimen.dp_5);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) viewDataBinding.titleView.getLayoutParams();
        titleParams.topMargin = (int) getResources().getDimension(R.dimen.dp_15);
        LinearLayout.LayoutParams lablParams = (LinearLayout.LayoutParams) viewDataBinding.labelView.getLayoutParams();
        lablParams.topMargin = (int) getResources().getDimension(R.dimen.dp_20);
    }
}
