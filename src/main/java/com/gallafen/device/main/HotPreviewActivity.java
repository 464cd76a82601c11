/*
 * Plays a live RTSP stream from the host given by Constants.getHotHost in a video view, and lets
 * the user start or stop recording through PreviewPresenter, which reports back through
 * onRecordStateChanged. A new PlayerHelper is built and started in each onResume and released in
 * onStop. The record controls move between the bottom and the right edge as the display rotation
 * changes. Losing the network routes the user to the main activity.
 */
package com.gallafen.device.main;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallafen.base.libbase.base.BasePreViewDataBindActivity;
import com.gallafen.base.libbase.constants.Constants;
import com.gallafen.base.libbase.dialog.DialogUtils;
import com.gallafen.base.libbase.iputils.CheckUtils;
import com.gallafen.base.libbase.listener.OnClickListener2000;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.device.R;

import app.binding.VideoPlayerBaseBinding;

import listener.RecordStateListener;

import per.goweii.anylayer.c_2;

import app.player.PlayerHelper;

import presenter.PreviewPresenter;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/device/HotPreviewActivity")
public class HotPreviewActivity extends BasePreViewDataBindActivity<PreviewPresenter, VideoPlayerBaseBinding> implements RecordStateListener {


    /**
     * Stays null until the first onResume, which is why initView and onConfigurationChanged check
     * it before use.
     */
    public PlayerHelper previewPlayer;
    public boolean recording;
    /**
     * Holds the Surface rotation read from the default display (0 to 3), refreshed in initView on
     * pad-resolution devices and on every configuration change.
     */
    public int rotation;

    @Override
    public void hideLoading() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_hot_preview;
    }

    @Override
    public void showLoading() {

    }

    public c_2 loadingDialog;

    /**
     * Only rotations 0 and 1 are handled. For 0, the controls sit bottom-centre, dp_70 above the
     * bottom edge. For 1, they sit right-centre, dp_70 in from the right edge. Any other value
     * leaves the layout params unchanged. Rules are removed as well as added, because
     * RelativeLayout keeps earlier rules. Without the removals, switching from 0 to 1 would leave
     * the view aligned to both the bottom and the right.
     */
    public void adjustLayout(int rotation) {


        Log.i("1" + HotPreviewActivity.class.getSimpleName(), "  " + rotation);
        // The cast requires recordLayout's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewDataBinding.recordLayout.getLayoutParams();
        switch (rotation) {
            case 0:
                //VERTICAL
                params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_70);
                params.rightMargin = (int) getResources().getDimension(R.dimen.dp_0);

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.removeRule(RelativeLayout.CENTER_VERTICAL);
                viewDataBinding.recordLayout.setLayoutParams(params);
                break;
            case 1:
                params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_0);
                params.rightMargin = (int) getResources().getDimension(R.dimen.dp_70);

                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                viewDataBinding.recordLayout.setLayoutParams(params);
                break;
        }

    }


    @Override
    public void initData() {
        super.initData();
        // The record state is queried once at start with false, while the record button passes
        // true; either answer comes back through onRecordStateChanged.
        presenter.queryRecordState(false);
    }


    @Override
    public void initView() {


        // The dialog is created here so it already exists when the player callbacks set up in
        // onResume call into it.
        loadingDialog = DialogUtils.showLoadingDialog(mContext);
        viewDataBinding.headerBinding.backButton.setOnClickListener(this::onBackClick);
        viewDataBinding.headerBinding.titleText.setText("TNC225R");
        viewDataBinding.headerBinding.titleBar.setBackgroundColor(Color.parseColor("#272530"));
        receiver.setNetworkLisener(this::onNetworkChanged);

        // Only pad-resolution devices fit the layout to the rotation at creation. On other devices
        // adjustLayout first runs on a configuration change.
        if (CheckUtils.isPadRes(getApplication())) {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            rotation = wm.getDefaultDisplay().getRotation();
            // On a fresh start previewPlayer is normally still null here, since onResume creates
            // it later.
            if (previewPlayer != null) {
                previewPlayer.adjustSize();
            }
            adjustLayout(rotation);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The same steps as initView run for every device, so after any rotation the player is
        // resized and the controls are moved to match the new rotation.
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        rotation = wm.getDefaultDisplay().getRotation();
        if (previewPlayer != null) {
            previewPlayer.adjustSize();
        }
        adjustLayout(rotation);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh player is built on every resume; the previous one was released in onStop.
        previewPlayer = new PlayerHelper();
       // The callbacks call g and y on the loading dialog, and toggleOrientation is handed to the
       // player as a click handler taking a View.
       previewPlayer.setup(this, viewDataBinding.videoView, new PlayerHelper.PlayerCallback() {
           @Override
           public void onReady() {
               loadingDialog.g();
           }

           @Override
           public void onPrepare() {
               loadingDialog.y();
           }
       },"rtsp://" + Constants.getHotHost() + "/ch0/stream0",this::toggleOrientation);
       previewPlayer.startPlay();
        // The listener is replaced on every resume; each click asks the presenter with true.
        viewDataBinding.recordButton.setOnClickListener(new OnClickListener2000() {
            @Override
            public void onClick2(View view) {
                presenter.queryRecordState(true);
                showLoading();
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();


    }
    @Override
    public void onStop() {
        super.onStop();
        if (previewPlayer != null) {
            previewPlayer.release();
        }
    }

    /**
     * On disconnect the user sees a toast and the main activity is opened; this activity is not
     * finished here.
     */
    private void onNetworkChanged(boolean connected) {
        if (!connected) {
            ToastUtil.show(this, getString(R.string.wifi_disconnection));
            ARouter.getInstance().build("/device/MainActivity").navigation();
        }

    }

    /**
     * Back from a rotated screen first forces portrait instead of leaving. Example: at rotation 1,
     * the first press requests portrait; onConfigurationChanged then sets rotation to 0, so the
     * next press finishes.
     */
    private void onBackClick(View view) {
        if (rotation != Surface.ROTATION_0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    /**
     * The choice follows the current configuration, not the rotation field: portrait goes to
     * sensor landscape, and anything else goes back to portrait.
     */
    private void toggleOrientation(View view) {
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * When isProcessing is false, the reported state is only mirrored in the field and the icon.
     * When it is true, the state is inverted, sent to the presenter and shown, with a toast for
     * start or stop. Example: recording=false with isProcessing=true leaves the field true, calls
     * setRecordState(true), shows end_record and the start toast.
     */
    @Override
    public void onRecordStateChanged(boolean recording, boolean isProcessing) {
        this.recording = recording;
        updateRecordIcon(recording);
        if (isProcessing) {
            this.recording = !recording;
            hideLoading();
            presenter.setRecordState(this.recording);
            updateRecordIcon(this.recording);
            Toast.makeText(HotPreviewActivity.this, this.recording ? "开始录像" : "结束录像", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public PreviewPresenter createPresenter() {
        return new PreviewPresenter(this);
    }

    public void updateRecordIcon(boolean recording) {
        viewDataBinding.recordButton.setImageResource(recording ? R.mipmap.end_record : R.mipmap.start_record);
    }
}
