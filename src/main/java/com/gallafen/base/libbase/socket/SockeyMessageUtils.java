package com.gallafen.base.libbase.socket;

import android.content.Context;

import com.gallafen.base.libbase.utils.EventBusHelper;
import com.gallafen.base.libbase.utils.ToastUtil;

/**
 * Hands a device status on to the screens.
 */
public class SockeyMessageUtils {

    /**
     * Shows the record error of statuses -7, -8 and -9, and posts every status as a SocketEvent.
     * Call on the main thread.
     */
    public static void setAction(Context context, int status) {
        if (status == ToastUtil.WIFIAPP_RET_MOVIE_FULL || status == ToastUtil.WIFIAPP_RET_MOVIE_WR_ERROR
                || status == ToastUtil.WIFIAPP_RET_MOVIE_SLOW) {
            ToastUtil.showRecordErrorInfo(status, context);
        }
        EventBusHelper.getDefault().post(new SocketEvent(status));
    }
}
