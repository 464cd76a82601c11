package com.gallafen.my.view;

import android.util.Log;

import com.gallafen.base.libbase.MMKVUtils;
import com.gallafen.base.libbase.dialog.DialogLisener;

public class TNCVersionSaveListener implements DialogLisener{
   public final  OTAUpdateTNC255RActivity activity;
   @Override
    public void dismissFinish() {


    }

    @Override
    public void saveVersion() {
        Log.i("saveVersion","saveVersion"+activity.viewDataBinding.valueView.getText().toString());
        // Stores the shown version text as versionTag writes it (spaces as underscores), which
        // onUpdateClick compares it with.
        MMKVUtils.getInstance().setNewVersion(activity.viewDataBinding.valueView.getText().toString().replace(" ", "_"));
    }

    public TNCVersionSaveListener(OTAUpdateTNC255RActivity activity) {
        this.activity = activity;
    }
}
