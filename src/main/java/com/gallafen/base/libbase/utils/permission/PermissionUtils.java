/*
 * Runs a runtime permission request through PermissionRequester and reports the outcome to a
 * PermissionListener with one of three calls: requestSuccess, requestFail or requestNotAllSuccess.
 * isHasPermission is checked first, so when everything is already granted the listener hears
 * success at once and no request is made.
 */
package com.gallafen.base.libbase.utils.permission;

import android.content.Context;

import permissions.PermissionCallback;
import permissions.PermissionRequester;

import java.util.List;

public class PermissionUtils {
    /**
     * The varargs parameter is a list of String arrays, passed unchanged to both the check and the
     * request. Each branch below calls the listener once.
     */
    public static void requestPermission(Context context, PermissionListener permissionListener, String[]... permission){
        if (isHasPermission(context, permission)){
            permissionListener.requestSuccess();
            return;
        }
        PermissionRequester.with(context)
                .permissions( permission)
                .request(new PermissionCallback() {
                    @Override
                    public void onDenied(List<String> deniedList, boolean doNotAskAgain) {
                        // When the user chose not to be asked again, failure is reported first and
                        // then the settings screen is opened for the permissions in deniedList.
                        if (doNotAskAgain) {
                            permissionListener.requestFail();

                            PermissionRequester.openSettings(context, deniedList);
                        } else{
                            permissionListener.requestFail();
                        }
                    }
                    @Override
                    public void onGranted(List<String> grantedList, boolean allGranted) {
                        // A partial grant gets its own listener call, so callers can tell it apart
                        // from a full grant.
                        if (allGranted) {
                            permissionListener.requestSuccess();
                        } else{
                            permissionListener.requestNotAllSuccess();
                        }
                    }
                });
    }

    public static boolean isHasPermission(Context context,String[]... permissions) {
        if(PermissionRequester.hasPermissions(context,permissions)){
            return true;
        }else{
            return false;
        }
    }
}
