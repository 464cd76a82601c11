/*
 * Saves the version shown in OTAUpdateActivity's valueView to MMKV when an UpgradeDialog calls
 * saveVersion. It stores it with underscores for spaces, the form onUpdateClick compares with
 * versionTag; dismissFinish does nothing.
 */
package com.gallafen.my.view;

import android.util.Log;

import com.gallafen.base.libbase.MMKVUtils;
import com.gallafen.base.libbase.dialog.DialogLisener;

public class VersionSaveListener implements DialogLisener {
    public final OTAUpdateActivity activity;

    public VersionSaveListener(OTAUpdateActivity otaUpdateActivity) {
        this.activity = otaUpdateActivity;
    }

    @Override
    public void saveVersion() {
        Log.i("saveVersion", "saveVersion" + activity.viewDataBinding.valueView.getText().toString());
        MMKVUtils.getInstance().setNewVersion(activity.viewDataBinding.valueView.getText().toString().replace(" ", "_"));
    }

    @Override
    public void dismissFinish() {

    }
}
