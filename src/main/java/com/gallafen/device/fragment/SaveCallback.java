/*
 * Handles the album-save result. callBack posts onSaveFinished to the main looper, where g() is
 * called on the dialog passed in. If the fragment still has a context, a success toast follows,
 * edit mode is toggled and local files are reloaded.
 */
package com.gallafen.device.fragment;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gallafen.base.libbase.listener.SaveLisener;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.device.R;

import app.cross.FileManagePresenter;

import per.goweii.anylayer.c_2;

public class SaveCallback implements SaveLisener {

    public final PreviewFileFragment fragment;
    public final c_2 loadingDialog;

    public SaveCallback(PreviewFileFragment fragment, c_2 loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog=loadingDialog;
    }


    @Override
    public void callBack(String filePath) {
        Log.i("callBack","保存成功");
        // Posting keeps the dialog, toast and list updates on the main thread, whatever thread
        // calls back.
        new Handler(Looper.getMainLooper()).post(() -> onSaveFinished(loadingDialog));
    }


    private void onSaveFinished( c_2 dialog) {
        dialog.g();
        // After the fragment detaches only the dialog is handled; the toast and reload are
        // skipped.
        if (fragment.getContext() == null) return;
        ToastUtil.show(fragment.getContext(),fragment.getContext().getString(R.string.save_video_ok));
        PreviewFileFragment.refreshEditMode(fragment);
        ((FileManagePresenter) PreviewFileFragment.getPresenter(fragment)).loadLocalFiles(false);
    }

}
