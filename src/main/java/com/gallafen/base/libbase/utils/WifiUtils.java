/*
 * Reads and classifies Wi-Fi network names and checks network state. It reads the current SSID,
 * recognises device networks by fixed prefixes or a substring, compares two names by their last
 * underscore-separated part, and asks whether the active network has validated internet access.
 */
package com.gallafen.base.libbase.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

public class WifiUtils {
    public static final String[] name = {"CP258", "ZHD520", "ZHD312"};

    /**
     * Compares only the text after the last "_": "CP258_A1" and "ZHD520_A1" both end in "A1" and
     * match, and a name without "_" is compared whole.
     */
    public static boolean isOnlyOneDevice(String firstWifiName, String secondPhoneWifiName) {
        String[] firstWifiNameArray = firstWifiName.split("_");
        String firstLastName = firstWifiNameArray[firstWifiNameArray.length - 1];
        String[] secondWifiNameArray = secondPhoneWifiName.split("_");
        String secondLastName = secondWifiNameArray[secondWifiNameArray.length - 1];
        if (firstLastName.equals(secondLastName)) {
            return true;
        }
        return false;

    }

    public static boolean isDCP225R(String ssidFromWIFI) {
        if (ssidFromWIFI.contains("TNC225R")) {
            return true;
        }
        return false;
    }


    /**
     * Returns the connected SSID with its quote characters removed, or "" when no WifiManager is
     * available.
     */
    public static String getWifiName(Context mContext) {
        String ssidFromWIFI = "";
        WifiManager wm = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            WifiInfo wifiInfo = wm.getConnectionInfo();
            if (Build.BRAND.equals("HUAWEI") || Build.BRAND.equals("HONOR")) {
                ssidFromWIFI = wifiInfo.getSSID().replace("\"", "");
            } else {
                ssidFromWIFI = wifiInfo.getSSID().replace("\"", "");
            }
        } else
            ssidFromWIFI = "";
        return ssidFromWIFI;

    }


    /**
     * Case-sensitive: "TNC225R" anywhere in the name, or a name starting with an entry of name,
     * counts as a device network.
     */
    public static boolean isDeviceWifi(String ssidFromWIFI) {
        if (ssidFromWIFI.contains("TNC225R")) {
            return true;
        }

        for (int i = 0; i < name.length; i++) {
            if (ssidFromWIFI.startsWith(name[i])) {
                return true;
            }

        }
        return false;
    }

    public static boolean isNetSystemUsable(Context context) {
        boolean isNetUsable = false;
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // No active network gives null capabilities and so false; true needs the system to have
        // validated internet access on the active network.
        NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (networkCapabilities != null) {
            isNetUsable = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

        }
        return isNetUsable;
    }

}
