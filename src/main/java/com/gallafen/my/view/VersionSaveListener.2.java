package com.gallafen.my.view;

import android.util.Log;

import com.gallafen.base.libbase.MMKVUtils;
import com.gallafen.base.libbase.dialog.DialogLisener;

public class VersionSaveListener implements DialogLisener{
   public final  OTAUpdateTNC255RActivity activity;
   @Override
    public void dismissFinish() {


    }

    @Override
    public void saveVersion() {
        Log.i("saveVersion","saveVersion"+activity.viewDataBinding.valueView.getText().toString());
        // Stores the shown version text with any spaces kept; onUpdateClick compares it with
        // versionTag.
        MMKVUtils.getInstance().setNewVersion(activity.viewDataBinding.valueView.getText().toString());
    }

    public VersionSaveListener(OTAUpdateTNC255RActivity activity) {
        this.activity = activity;
    }
}
