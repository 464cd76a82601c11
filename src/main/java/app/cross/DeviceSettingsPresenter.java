/*
 * Runs the connection handshake with a camera over its HTTP command API and reports each stage to
 * the attached DeviceSettingsView. checkDeviceMode is the entry point. On a Wi-Fi whose name
 * WifiUtils.isDCP225R accepts, it only asks the hot client for firmware. Otherwise it reads the
 * system mode, then calls loadVersion, loadMenu, syncDate and finally syncTime, each started from
 * the previous step's success callback. State is shared through static flags in
 * DeviceConnectStatusUtils and the cached menu field. Callbacks that touch the view first check
 * getView(), since it may be gone when a response arrives.
 */
package app.cross;

import android.app.Activity;
import android.util.Log;

import com.gallafen.base.libbase.MMKVUtils;
import com.gallafen.base.libbase.bean.Function;
import com.gallafen.base.libbase.bean.QueryMenu;
import com.gallafen.base.libbase.bean.hot.BaseCommandBean;
import com.gallafen.base.libbase.bean.hot.VersionBean;
import com.gallafen.base.libbase.http.ApiService;
import com.gallafen.base.libbase.http.NetObserver;
import com.gallafen.base.libbase.http.RetrofitClient;
import com.gallafen.base.libbase.http.RetrofitHotNetClient;
import com.gallafen.base.libbase.mvp.BasePresenter;
import com.gallafen.base.libbase.utils.DateUtils;
import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.base.libbase.utils.WifiUtils;

import contract.DeviceSettingsView;

public class DeviceSettingsPresenter extends BasePresenter<DeviceSettingsView> {
    /**
     * Host activity, handed to each NetObserver and used by checkDeviceMode to read the current
     * Wi-Fi name.
     */
    public Activity activity;
    /**
     * Last menu delivered to a live view. It stays null until a successful loadMenu with a view
     * attached and is never cleared in this class, so together with isConnectDevice it suppresses
     * later fetches.
     */
    public QueryMenu menu;

    public DeviceSettingsPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * This request goes through RetrofitHotNetClient, not RetrofitClient, and is used only when
     * checkDeviceMode sees a TNC225R WiFi name.
     */
    public void checkHotVersion() {
        // Uses RetrofitHotNetClient's own Retrofit instance and IOMain transformer rather than the
        // presenter's create(...). A failure only gets the default NetObserver handling, so on
        // this path the view receives no connectDevice call at all.
        RetrofitHotNetClient.getInstance().getRetrofit().create(ApiService.class).getHotVersion()
                .compose(RetrofitHotNetClient.IOMain()).
                subscribe(new NetObserver<BaseCommandBean<VersionBean>>(activity) {
                    // Only the firmware field is read, and a null firmware leaves isConnectDevice
                    // unchanged rather than setting it false.
                    @Override
                    public void onSuccess(BaseCommandBean<VersionBean> baseCommandBean) {
                        // A camera that names its firmware counts as connected; the Wi-Fi going
                        // clears it (onSocketResponse). Its JSON API needs no status socket.
                        if (baseCommandBean.data.firmware != null) {
                            DeviceConnectStatusUtils.isConnectDevice = true;
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Fetches the menu with command 3031 and hands it to the view together with source, which
     * loadVersion fills with the firmware version string. The clock sync starts only after a menu
     * has actually reached a view.
     */
    public void loadMenu( final String source,String extra) {
        // The menu is only fetched once while a device stays connected
        if(DeviceConnectStatusUtils.isConnectDevice &&  menu != null){
            return;
        }
        ApiService service = create(ApiService.class);
        service.queryMenuItem(1, 3031, "all").compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<QueryMenu>(activity) {
                    @Override
                    public void onSuccess(QueryMenu queryMenu) {

                        // If the view has detached, the menu is neither shown nor cached and the
                        // date is not synced, so the next call fetches again.
                        if(getView()!=null){
                            getView().setQueryMenu(queryMenu,source);
                            menu =  queryMenu;
                            syncDate();
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * Reads the system mode (command 3037) like checkDeviceMode but ends differently: a sleeping
     * device gets connectDevice(1), any other mode opens the preview, and no version or menu
     * request follows.
     */
    public void checkSystemMode() {
        ApiService service = create(ApiService.class);
        service.getSystemMode(1, 3037).compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (getView() != null) {
                            // -1 tells the view the mode query failed; isSleep keeps its previous
                            // value.
                            getView().connectDevice(-1);
                        }
                    }

                    @Override
                    public void onSuccess(Function function) {
                        Log.i("onSuccess", function.status + "  " + function.value);
                        if (getView() != null) {
                            // Mode "5" means the device is asleep
                            if ("5".equals(function.value)) {
                                getView().connectDevice(1);
                                DeviceConnectStatusUtils.isSleep=true;
                            } else {
                                DeviceConnectStatusUtils.isSleep=false;
                                getView().openPreview();
                            }
                        }
                    }
                });

    }
    /**
     * value is the mode string from checkDeviceMode and is only compared with "5". A sleeping
     * device, which already got connectDevice(1), is therefore not also reported with
     * connectDevice(0).
     */
    public void loadVersion(final String value){
        ApiService service = create(ApiService.class);
        service.getVersion(1, 3012).compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function function) {
                        String version = "";
                        // A response without a version does nothing: no menu, no stored version
                        // and no view update.
                        if(function.version!= null){
                            version = function.version;
                            // The menu request and the version store run even when the view has
                            // detached, since only the view calls are guarded.
                            loadMenu(version,value);
                            DeviceConnectStatusUtils.currentVersion = function.version;
                            MMKVUtils.getInstance().setVersion(function.version);
                            if(!"5".equals(value)) {
                                if (getView() != null) {
                                    getView().connectDevice(0);
                                }
                            }
                            if (getView() != null) {
                                getView().showDeviceName(function.version);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }

    public void checkDeviceMode() {

        // Only the Wi-Fi name is checked, so the path taken depends on which network the phone is
        // joined to at the moment of the call.
        if (WifiUtils.isDCP225R(WifiUtils.getWifiName(activity.getApplication()))) {
            checkHotVersion();
        } else {
            ApiService service = create(ApiService.class);
            service.getSystemMode(1, 3037).compose(RetrofitClient.IOMain())
                    .subscribe(new NetObserver<Function>(activity) {
                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            if (getView() != null) {
                                // On failure the chain stops here, and no version, menu or clock
                                // sync is requested.
                                getView().connectDevice(-1);
                            }
                        }

                        @Override
                        public void onSuccess(Function function) {
                            Log.i("onSuccess", function.status + "  " + function.value);
                            if (getView() != null) {
                                // Mode "5" means the device is asleep
                                if ("5".equals(function.value)) {
                                    getView().connectDevice(1);
                                    DeviceConnectStatusUtils.isSleep=true;
                                }else{
                                    DeviceConnectStatusUtils.isSleep=false;
                                }
                            }
                            // Called outside the view check and for every mode. It passes the raw
                            // mode string so loadVersion can hold back connectDevice(0) when the
                            // mode is "5".
                            loadVersion(function.value);
                        }
                    });

        }
    }

    /**
     * Sends today's date with command 3005. syncTime follows only when the device answers status
     * 0; any other status ends the sync silently.
     */
    public void syncDate() {


        // Formats the current time as yyyy-MM-dd HH:mm:ss and keeps the part before the space, so
        // the device receives only the yyyy-MM-dd date.
        String date = DateUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss").split(" ")[0];
        ApiService service = create(ApiService.class);
        service.setDate(1, 3005, date).compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if(getView()!=null){

                        }
                    }

                    @Override
                    public void onSuccess(Function function) {
                        if(function.status == 0){
                            syncTime();
                        }else{
                            getView();
                        }
                    }
                });
    }

    public void syncTime() {
        // The clock is read again rather than reusing syncDate's instant, so the sent time is the
        // moment of this call. Index 1 after splitting on the space is the HH:mm:ss part.
        String time = DateUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss").split(" ")[1];
        ApiService service = create(ApiService.class);
        // The chain ends here, and no view method is called on success or on failure.
        service.setTime(1, 3006, time).compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function function) {
                        int result=function.status;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }
}
