package com.gallafen.base.libbase.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's own package information.
 */
public class AppUtil {

    /**
     * The version name of the installed app, or "" when the package is not found.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
