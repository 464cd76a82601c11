/*
 * Handles the mode-change response started by MainActivity.reconnectDevice. On failure or success
 * it calls g on the activity's loading dialog. On success it also clears the visibility flag of
 * the file page matching activity.isPad, which stops switchTab from reconnecting again until that
 * flag is set.
 */
package com.gallafen.device.main;

import android.content.Context;

import com.gallafen.base.libbase.bean.Function;
import com.gallafen.base.libbase.http.NetObserver;

public class ModeChangeObserver extends NetObserver<Function> {
    public final MainActivity activity;

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);

        activity.loadingDialog.g();

    }

    @Override
    public void onSuccess(Function function) {
        activity.loadingDialog.g();

        // On the switchTab path the dereferenced page exists, because reconnectDevice is only
        // reached there when that page is non-null.
        if(activity.isPad) {
            activity.filePadFragment.isPageVisible=false;
        }else {
            activity.fileFragment.isVisibleToUser=false;

        }



    }

    public ModeChangeObserver(MainActivity activity, Context context) {
        super(context);
        this.activity=activity;
    }
}
