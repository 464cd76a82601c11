/*
 * Turns connectivity broadcasts into a boolean callback and keeps the static
 * DeviceConnectStatusUtils.isNetWorkConnect flag in step with it. onReceive reacts only to
 * CONNECTIVITY_ACTION and reads the active network. When a listener has been set through
 * setNetworkLisener, Wi-Fi reports true. Mobile data reports true only if the current Wi-Fi name
 * passes a WifiUtils check. No usable network reports false. Without a listener, each branch only
 * logs and the flag is left unchanged.
 */
package com.gallafen.base.libbase.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.base.libbase.utils.WifiUtils;

/**
 * <pre>
 *     desc   : 网路状态监测广播
 * </pre>
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private Activity activity;
    /**
     * Null until setNetworkLisener is called; while it is null, onReceive reports nothing and
     * never writes the shared flag.
     */
    private WifiLisenerState wifiLisenerState;
    private static final String TAG = "NetworkChangeReceiver";

    public NetworkChangeReceiver(Activity activity) {
        this.activity = activity;
    }

    //判断wifi是否已连接
    public static boolean isWifiConnected(Context context) {
        //连接管理器
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Asks for the Wi-Fi network by type rather than the active network, so the answer does
        // not depend on which network the system is currently routing through.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //网络变化广播
        Log.e(TAG, "onReceive: " + intent.getAction() + "  " + intent.getDataString());
        // Any other action is only logged by the line above and otherwise ignored.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            NetworkInfo info = null;
            //连接管理器
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //网络信息
            info = connectivityManager.getActiveNetworkInfo();

            // No active network (null) and an unavailable one are treated the same, and both go to
            // the false branch below.
            if (info != null && info.isAvailable()) {
                String name = info.getTypeName();
                int i = info.getType();
                Log.e(TAG, "onReceive: " + intent.getAction() + "  " + name);

                if (wifiLisenerState != null) {

                    // Only the three listed type constants are handled; any other type skips the
                    // switch, so neither the listener nor the flag changes.
                    switch (i) {
                        //移动数据
                        case ConnectivityManager.TYPE_MOBILE:
                            Log.e(TAG, "onReceive: " + intent.getAction() + "  移动数据");
                            // Even on mobile data the result is true when the Wi-Fi name matches
                            // either WifiUtils check; the name is fetched separately for each
                            // check.
                            if (
                                    WifiUtils.isDeviceWifi(WifiUtils.getWifiName(context))
                                    || WifiUtils.isDCP225R(WifiUtils.getWifiName(context))
                            ) {
                                // The flag is written before the callback, so a listener that
                                // reads the flag already sees the new value.
                                DeviceConnectStatusUtils.isNetWorkConnect = true;
                                wifiLisenerState.onWifiState(true);
                            } else {
                                DeviceConnectStatusUtils.isNetWorkConnect = false;
                                wifiLisenerState.onWifiState(false);
                            }

                            break;
                        //wifi连接
                        case ConnectivityManager.TYPE_WIFI:
                            Log.e(TAG, "onReceive: " + intent.getAction() + "  wifi网络");
                            DeviceConnectStatusUtils.isNetWorkConnect = true;
                            wifiLisenerState.onWifiState(true);
                            break;
                        //网线连接
                        case ConnectivityManager.TYPE_ETHERNET:
                            // Ethernet is only logged; the listener is not called and the flag
                            // keeps its previous value.
                            Log.e(TAG, "onReceive: " + intent.getAction() + "  网线");
                            break;

                    }

                }

            } else {
                Log.e(TAG, "onReceive: " + intent.getAction() + "  无网络");
                if (wifiLisenerState != null) {

                    // The listener runs before the flag is cleared here.
                    wifiLisenerState.onWifiState(false);
                    DeviceConnectStatusUtils.isNetWorkConnect = false;

                }
            }
        }
    }

    public void setNetworkLisener(WifiLisenerState wifiStateLisener) {

        // Replaces any earlier listener; passing null stops all further reports.
        wifiLisenerState = wifiStateLisener;

    }

    public void onDestroy() {
    }

    public interface WifiLisenerState {

        void onWifiState(boolean num);

    }


}
