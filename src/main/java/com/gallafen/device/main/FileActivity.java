/*
 * Hosts a file preview fragment declared in the layout and passes activity results and network
 * changes on to it. initView must run before either of those reaches the fragment, because it
 * looks the fragment up and registers the network listener. Backing out sets RESULT_OK on the way
 * out.
 */
package com.gallafen.device.main;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallafen.base.libbase.base.BaseDataBindActivity;
import com.gallafen.device.R;
import com.gallafen.device.fragment.PreviewFileFragment;

import app.binding.BaseLinearBinding;

import presenter.FilePresenter;

@Route(path = "/device/FileActivity")
public class FileActivity extends BaseDataBindActivity<FilePresenter, BaseLinearBinding> {

    public FragmentManager fragmentManager;
    public PreviewFileFragment previewFragment;

    @Override
    public void hideLoading() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_file;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public void initView() {
        // networkType is inherited from the base activity and is set true here, before any network
        // callback has arrived.
        networkType=true;
        fragmentManager = getSupportFragmentManager();
        // The fragment comes from activity_file rather than being created here, so it must exist
        // there: onActivityResult and onNetworkChanged call it without a null check.
        previewFragment = (PreviewFileFragment) fragmentManager.findFragmentById(R.id.filefragment);

        receiver.setNetworkLisener(this::onNetworkChanged);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        previewFragment.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // RESULT_OK is set before finishing so that a caller that started this activity for a
        // result gets a success code.
        setResult(Activity.RESULT_OK);
        finish();
        super.onBackPressed();

    }

    private void onNetworkChanged(boolean connected) {
        // Only the connection state varies; the second argument is always true from this activity.
        previewFragment.onFragmentVisible(connected,true);
    }


    @Override
    public FilePresenter createPresenter() {
        return new FilePresenter();
    }
}
