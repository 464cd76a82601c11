package com.gallafen.base.libbase.utils;

/**
 * What the app knows of the network and the device, shared by the screens.
 */
public class DeviceConnectStatusUtils {
    /** Set by NetworkChangeReceiver: on Wi-Fi, or on mobile data with a device SSID. */
    public static boolean isNetWorkConnect;
    /** The device answered on its Wi-Fi. */
    public static boolean isConnectDevice;
    /** The device reports that it sleeps (mode 5). */
    public static boolean isSleep;
    /**
     * The Device tab may recheck the device's mode on resume; armed from the start, cleared by the
     * file screens on a wake, re-armed by the Device tab.
     */
    public static boolean sleepUpdate = true;
    /** The device's firmware version text. */
    public static String currentVersion;
    /** The file screens show the phone's files rather than the device's. */
    public static boolean isLocalFile;

    /**
     * Called before device files are deleted. Nothing in the app keeps a copy of the device's
     * pictures, so there is nothing to clear.
     */
    public static void clearPicFile() {
    }
}
