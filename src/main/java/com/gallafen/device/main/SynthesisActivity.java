/*
 * Lets the user pick two or more clips from the shared device list, merges them into a temporary
 * MP4 with EpEditor, previews the result in the VideoView, and then moves it into the synthesis
 * folder or throws it away. initView loads the clip passed in the intent. onVideoPrepared then
 * captures the MediaPlayer that the play, sound and save handlers check before use, and
 * changeVideo sets it back to null each time the source changes. synthesizeVideos sets
 * outputVideoPath (the temp file) and currentTime (the save target), and saveVideo, rewind and
 * quit all work on those paths. showSuccess shows the save and rewind buttons, rewind and quit
 * hide them, and confirmExit only asks before leaving while the save button is shown.
 */
package com.gallafen.device.main;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gallafen.base.libbase.BaseApplication;
import com.gallafen.base.libbase.base.BaseDataBindActivity;
import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.dialog.DialogUtils;
import com.gallafen.base.libbase.iputils.CheckUtils;
import com.gallafen.base.libbase.mvp.IPresenter;
import com.gallafen.base.libbase.utils.DateUtils;
import com.gallafen.base.libbase.utils.DeviceAllListsInstance;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.base.libbase.utils.file.FileUtils;
import com.gallafen.device.R;

import app.device.EditVideoAdapter;

import app.binding.VideoListBaseBinding;

import app.download.MessageDialog;

import per.goweii.anylayer.c_2;

import java.io.File;
import java.util.List;

/**
 * Screen that lists device clips, hands the selected ones to EpEditor.mergeByLc with an output file under
 * the external cache "edit" folder, previews the result, and then either saves it or reverts to
 * the original clip.
 */
public class SynthesisActivity extends BaseDataBindActivity<IPresenter, VideoListBaseBinding> {

    /**
     * Clip taken from the intent extra; its fpath is the original clip, shown first and shown
     * again after rewind.
     */
    public DeviceEntry mDeviceEntry;
    /**
     * Same list object that DeviceAllListsInstance holds, not a copy, so the ischeck reset in
     * initView changes the shared entries.
     */
    public List<DeviceEntry> deviceList;
    public EditVideoAdapter mEditVideoAdapter;
    /**
     * Set in onVideoPrepared and set to null in changeVideo; null means no prepared player, and
     * every handler that touches it checks for that first.
     */
    public MediaPlayer mVerticalPlayer;
    /**
     * Last rotation read from the default display in onConfigurationChanged.
     */
    public int mCurrentRotate;
    public c_2 loadingLayer;
    /**
     * Path of the original clip, reloaded by changeVideo on rewind and on quit.
     */
    public String videoPath;
    /**
     * Temp merge output under edit/temp/; it stays null until synthesizeVideos runs.
     */
    public String outputVideoPath;
    /**
     * Holds the full destination path used by saveVideo, edit/synthesis/<name>.MP4, set together
     * with outputVideoPath.
     */
    public String currentTime;
    /**
     * True means audible. toggleSound flips it through mute or unmute, and onVideoPrepared forces
     * it back to true.
     */
    public boolean unMuted = true;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_synthesis;
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is used, so the base class receives null.
        return null;
    }




    @Override
    public void initView() {
        // Created only once, even if initView runs again. Stays up on back, as in SlowActivity: a
        // running merge can't be stopped.
        if (loadingLayer == null) loadingLayer = DialogUtils.showNoBackLoadingDialog(this);

        // The launching intent must carry a DeviceEntry under the key "DeviceEntry", because its
        // fpath is read on the next line.
        mDeviceEntry = getIntent().getParcelableExtra("DeviceEntry");
        videoPath = mDeviceEntry.fpath;

        viewDataBinding.titleBar.backButton.setOnClickListener(this::onBackClicked);
        viewDataBinding.titleBar.titleText.setText(R.string.synthesis);

        // Clears every entry's ischeck before the adapter is built, so no clip starts out
        // selected.
        deviceList = DeviceAllListsInstance.getInstance().getDeviceAllList();
        for (DeviceEntry deviceEntry : deviceList) {
            deviceEntry.ischeck = false;
        }
        Log.i("DeviceAllListsInstance", "" + "  " + deviceList.size());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter gets the full list plus the current entry, and reports a long time value
        // that updateTimeText formats into curTimeText.
        mEditVideoAdapter = new EditVideoAdapter(this, deviceList, mDeviceEntry);
        mEditVideoAdapter.setListener(this::updateTimeText);
        viewDataBinding.videoList.setLayoutManager(linearLayoutManager);
        viewDataBinding.videoList.setAdapter(mEditVideoAdapter);

        viewDataBinding.synthesisButton.setOnClickListener(this::showSynthesisDialog);
        viewDataBinding.playButton.setOnClickListener(this::togglePlayback);
        viewDataBinding.soundButton.setOnClickListener(this::toggleSound);
        viewDataBinding.titleBar.saveButton.setOnClickListener(this::saveVideo);
        viewDataBinding.titleBar.rewindButton.setOnClickListener(this::showRewindDialog);

        // Only sets the URI and listeners. mVerticalPlayer stays null until onVideoPrepared; the
        // play, sound and save handlers skip the player until then.
        loadVideo(videoPath);
        // On pad resolutions the title bar is made 66dp tall with 5dp of top padding.
        if (CheckUtils.isPadRes(this)) {
            LinearLayout.LayoutParams layoutParams_head_tv = (LinearLayout.LayoutParams) viewDataBinding.titleBar.titleLayout.getLayoutParams();
            layoutParams_head_tv.height = (int) getResources().getDimension(com.gallafen.my.R.dimen.dp_66);
            viewDataBinding.titleBar.titleLayout.setPadding(0, (int) getResources().getDimension(com.gallafen.my.R.dimen.dp_5), 0, 0);

        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only pads relayout on rotation. The layout is picked from the display rotation, not from
        // newConfig.
        if (isPads) {
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            mCurrentRotate = windowManager.getDefaultDisplay().getRotation();
            onRotationChanged(mCurrentRotate);
        }
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and suspends the VideoView only once a player has been prepared.
        if (mVerticalPlayer != null) {
            // 停止播放
            viewDataBinding.videoView.stopPlayback();
            // 释放资源
            viewDataBinding.videoView.suspend();
        }

    }


    @Override
    public void showLoading() {
        // Guarded because loadingLayer is created in initView.
        if (null != loadingLayer)
            loadingLayer.y();
    }

    @Override
    public void hideLoading() {
        if (null != loadingLayer)
            loadingLayer.g();
    }

    private void onBackClicked(View view) {
        confirmExit();
    }

    public void confirmExit() {
        // A visible save button means an unsaved merge exists, so the user is asked before
        // leaving; otherwise the screen just finishes.
        if (viewDataBinding.titleBar.saveButton.isShown()) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTexts(getString(R.string.quit), getString(R.string.give_up_operation));
            messageDialog.showSoftKey(true);
            messageDialog.getBinding().confirmButton.setOnClickListener(view -> onQuitConfirmed(messageDialog, view));
            messageDialog.getBinding().cancelButton.setOnClickListener(view -> onQuitCancelled(messageDialog, view));
        } else {
            finish();
        }
    }

    private void updateTimeText(long time) {
        String currentTime = DateUtils.stringForTime(time);
        viewDataBinding.curTimeText.setText(currentTime);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and returns true, so the base class does not also finish the
        // screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void showRewindDialog(View view) {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTexts(getString(R.string.rewind), getString(R.string.revoke_all_edit));
        messageDialog.showSoftKey(true);
        messageDialog.getBinding().confirmButton.setOnClickListener(v -> onRewindConfirmed(messageDialog, v));
        messageDialog.getBinding().cancelButton.setOnClickListener(v -> onRewindCancelled(messageDialog, v));
    }

    private void showSynthesisDialog(View view) {
        List<EpVideo> selectList = mEditVideoAdapter.getSelectedVideos();
        // A merge needs two or more selected clips. For example, with one selected a toast is
        // shown and no dialog opens.
        if (selectList.size() < 2) {
            ToastUtil.show(this, getString(R.string.please_merge_video));
            return;
        }
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTexts(getString(R.string.synthesis), getString(R.string.merge_video));
        messageDialog.showSoftKey(true);
        messageDialog.getBinding().confirmButton.setOnClickListener(v -> onSynthesizeConfirmed(messageDialog, v));
        messageDialog.getBinding().cancelButton.setOnClickListener(v -> onSynthesizeCancelled(messageDialog, v));
    }

    private void togglePlayback(View view) {
        // Ignored until the first clip is prepared. Pausing shows the pause_edit icon and starting
        // shows play_edit.
        if (mVerticalPlayer == null) return;
        if (mVerticalPlayer.isPlaying()) {
            mVerticalPlayer.pause();
            viewDataBinding.playButton.setImageResource(R.mipmap.pause_edit);
        } else {
            mVerticalPlayer.start();
            viewDataBinding.playButton.setImageResource(R.mipmap.play_edit);
        }
    }

    private void toggleSound(View view) {

        if (unMuted) {
            mute();
        } else {
            unmute();
        }
    }

    public final void mute() {
        unMuted = false;
        viewDataBinding.soundButton.setImageResource(R.mipmap.sound_edit_close);
        if (mVerticalPlayer != null) mVerticalPlayer.setVolume(0f, 0f);
    }

    public final void unmute() {
        unMuted = true;
        viewDataBinding.soundButton.setImageResource(R.mipmap.sound_edit);
        if (mVerticalPlayer != null) mVerticalPlayer.setVolume(1f, 1f);
    }

    public void onRotationChanged(int rotation) {
        // Rotations 0 and 180 get the landscape layout, and 90 and 270 get the portrait one.
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                Log.i(Surface.class.getSimpleName(), " 0度 ");
                setLandscapeLayout();
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:

                setPortraitLayout();
                break;
            default:
                break;
        }
    }

    /**
     * Moves the temp output to the save path, then removes whatever is still at the temp path; a
     * failed move keeps it and shows a failure instead. The dialog cannot be cancelled, and its
     * only button finishes the screen.
     */
    private void saveVideo(View view) {
        // Playback is paused before its file is moved.
        if (mVerticalPlayer != null) mVerticalPlayer.pause();

        File oldFile = new File(outputVideoPath);
        // Destination is the synthesis-folder path that synthesizeVideos stored in currentTime.
        File saveFile = new File(currentTime);
        if (!FileUtils.moveFile(oldFile, saveFile)) {
            ToastUtil.show(this, getString(R.string.operation_fail));
            return;
        }
        FileUtils.delete(new File(outputVideoPath));
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTexts(getString(R.string.save_des), getString(R.string.file_saved_edit_folder));
        messageDialog.showSoftKey(true);
        messageDialog.setCancelable(false);
        messageDialog.getBinding().confirmButton.setOnClickListener(v -> onSaveConfirmed(messageDialog, v));
        messageDialog.applyLeftMargin();
        messageDialog.getBinding().cancelButton.setVisibility(View.GONE);
    }

    /**
     * Left-aligns the title 45dp in and shrinks the video to a centred 304x171dp box with a
     * negative top margin. The bottom bar is narrowed with 124dp side margins.
     */
    public final void setPortraitLayout() {
        viewDataBinding.divider.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams_title = (RelativeLayout.LayoutParams) viewDataBinding.titleBar.titleText.getLayoutParams();
        layoutParams_title.removeRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams_title.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams_title.leftMargin = (int) getResources().getDimension(R.dimen.dp_45);


        LinearLayout.LayoutParams layoutParams_head_tv = (LinearLayout.LayoutParams) viewDataBinding.titleBar.titleLayout.getLayoutParams();
        layoutParams_head_tv.height = (int) getResources().getDimension(R.dimen.dp_66);
        viewDataBinding.titleBar.titleLayout.setPadding(0, (int) getResources().getDimension(R.dimen.dp_10), 0, 0);

        LinearLayout.LayoutParams layoutParams_rv = (LinearLayout.LayoutParams) viewDataBinding.topSpace.getLayoutParams();
        layoutParams_rv.height = (int) getResources().getDimension(R.dimen.dp_20);

        LinearLayout.LayoutParams layoutParams_video = (LinearLayout.LayoutParams) viewDataBinding.videoView.getLayoutParams();
        layoutParams_video.width = (int) getResources().getDimension(R.dimen.dp_304);
        layoutParams_video.height = (int) getResources().getDimension(R.dimen.dp_171);
        layoutParams_video.topMargin = (int) getResources().getDimension(R.dimen.dp_m_30);
        layoutParams_video.gravity = Gravity.CENTER_HORIZONTAL;
        LinearLayout.LayoutParams layoutRecycler = (LinearLayout.LayoutParams) viewDataBinding.bottomLayout.getLayoutParams();

        layoutRecycler.height = (int) getResources().getDimension(R.dimen.dp_30);
        layoutRecycler.leftMargin = (int) getResources().getDimension(R.dimen.dp_124);
        layoutRecycler.rightMargin = (int) getResources().getDimension(R.dimen.dp_124);
        layoutRecycler.topMargin = (int) getResources().getDimension(R.dimen.dp_5);
        layoutRecycler.bottomMargin = (int) getResources().getDimension(R.dimen.dp_100);


    }

    /**
     * Centres the title again, lets the video fill the width, sets the clip list to 66dp tall
     * (which the portrait layout leaves unchanged) and widens the bottom bar with 24dp margins.
     */
    public final void setLandscapeLayout() {
        viewDataBinding.divider.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams_title = (RelativeLayout.LayoutParams) viewDataBinding.titleBar.titleText.getLayoutParams();
        layoutParams_title.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams_title.leftMargin = 0;


        LinearLayout.LayoutParams layoutParams_head_tv = (LinearLayout.LayoutParams) viewDataBinding.titleBar.titleLayout.getLayoutParams();
        layoutParams_head_tv.height = (int) getResources().getDimension(R.dimen.dp_86);
        viewDataBinding.titleBar.titleLayout.setPadding(0, (int) getResources().getDimension(R.dimen.dp_20), 0, 0);

        LinearLayout.LayoutParams layoutParams_rv = (LinearLayout.LayoutParams) viewDataBinding.topSpace.getLayoutParams();
        layoutParams_rv.height = (int) getResources().getDimension(R.dimen.dp_30);

        LinearLayout.LayoutParams layoutParams_video = (LinearLayout.LayoutParams) viewDataBinding.videoView.getLayoutParams();
        layoutParams_video.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams_video.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams_video.topMargin = 0;
        layoutParams_video.gravity = Gravity.CENTER_HORIZONTAL;

        LinearLayout.LayoutParams layoutRecyclerBottom = (LinearLayout.LayoutParams) viewDataBinding.videoList.getLayoutParams();
        layoutRecyclerBottom.height = (int) getResources().getDimension(R.dimen.dp_66);
        LinearLayout.LayoutParams layoutRecycler = (LinearLayout.LayoutParams) viewDataBinding.bottomLayout.getLayoutParams();

        layoutRecycler.height = (int) getResources().getDimension(R.dimen.dp_50);
        layoutRecycler.leftMargin = (int) getResources().getDimension(R.dimen.dp_24);
        layoutRecycler.rightMargin = (int) getResources().getDimension(R.dimen.dp_24);
        layoutRecycler.topMargin = (int) getResources().getDimension(R.dimen.dp_25);
        layoutRecycler.bottomMargin = (int) getResources().getDimension(R.dimen.dp_100);

    }

    public static void onQuitCancelled(MessageDialog dialog, View v) {
        dialog.dismiss();
    }

    private void onQuitConfirmed(MessageDialog dialog, View v) {

        // Resets the UI as rewind does, then deletes the unsaved temp output and finishes.
        mEditVideoAdapter.clearSelection();
        viewDataBinding.synthesisButton.setClickable(true);
        viewDataBinding.synthesisButton.setImageResource(R.mipmap.hecheng_select);
        viewDataBinding.titleBar.rewindButton.setVisibility(View.GONE);
        viewDataBinding.titleBar.saveButton.setVisibility(View.GONE);
        changeVideo(videoPath);
        // Removes the temp merge so an unsaved result is not left in the cache.
        FileUtils.delete(new File(outputVideoPath));
        dialog.dismiss();
        finish();
    }

    public static void onRewindCancelled(MessageDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Same reset as quit without finishing: selection cleared, merge button enabled again, save
     * and rewind hidden, and the original clip reloaded.
     */
    private void onRewindConfirmed(MessageDialog dialog, View v) {
        mEditVideoAdapter.clearSelection();
        viewDataBinding.synthesisButton.setClickable(true);
        viewDataBinding.synthesisButton.setImageResource(R.mipmap.hecheng_select);
        viewDataBinding.titleBar.rewindButton.setVisibility(View.GONE);
        viewDataBinding.titleBar.saveButton.setVisibility(View.GONE);
        changeVideo(videoPath);
        FileUtils.delete(new File(outputVideoPath));
        // 处理完相关操作后关闭 Dialog
        dialog.dismiss();
    }

    public static void onSynthesizeCancelled(MessageDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Only starts the merge, which runs asynchronously; the dialog closes at once while the
     * loading layer covers the wait.
     */
    private void onSynthesizeConfirmed(MessageDialog dialog, View v) {
        synthesizeVideos();
        // 处理完相关操作后关闭 Dialog
        dialog.dismiss();
    }

    private void onSaveConfirmed(MessageDialog dialog, View v) {
        // 隐藏对话框

        dialog.dismiss();
        finish();
    }

    /**
     * Calling resume and then pause leaves the finished clip paused so it can be played again, and
     * the button icon is reset to match.
     */
    private void onVideoCompletion(MediaPlayer mediaPlayer) {
        viewDataBinding.videoView.resume();
        viewDataBinding.videoView.pause();
        viewDataBinding.playButton.setImageResource(R.mipmap.pause_edit);
    }

    /**
     * Runs for each newly prepared clip, including after changeVideo. Starting and then pausing
     * leaves the view paused at the start.
     */
    private void onVideoPrepared(MediaPlayer mediaPlayer) {
        mVerticalPlayer = mediaPlayer;
        viewDataBinding.videoView.start();
        viewDataBinding.videoView.pause();
        viewDataBinding.playButton.setImageResource(R.mipmap.pause_edit);
        // Volume and the icon return to sound-on on each preparation, even if the user had muted
        // the previous clip.
        unmute();

    }

    /**
     * Registers the prepared and completion listeners. changeVideo only swaps the URI and relies
     * on these listeners already being set, so loadVideo must run first.
     */
    public void loadVideo(String videoPath) {
        Log.i("videoInit","path" + videoPath);
        // 创建视频Uri
        Uri uri = Uri.fromFile(new File(videoPath));

        // 设置视频Uri
        viewDataBinding.videoView.setVideoURI(uri);
        viewDataBinding.videoView.setOnPreparedListener(this::onVideoPrepared);
        viewDataBinding.videoView.setOnCompletionListener(this::onVideoCompletion);

    }

    // 执行视频合成操作
    public final void synthesizeVideos() {
        // mkdir creates one level at a time, so edit/ has to exist before edit/temp/ and
        // edit/synthesis/ can be created; the order of these blocks matters.
        String outPutPath = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "edit/";
        File dir = new File(outPutPath);
        if(!dir.exists()){
            dir.mkdir();
        }
        String cutVideoPath =  BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "edit/temp/";
        File cutDir = new File(cutVideoPath);
        if(!cutDir.exists()){
            cutDir.mkdir();

        }

        String mergeVideoPath =  BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "edit/synthesis/";
        File mergeDir = new File(mergeVideoPath);
        if(!mergeDir.exists()){
            mergeDir.mkdir();
        }
        // One generated name is shared by the temp output and the save target, e.g.
        // edit/temp/<name>.MP4 and edit/synthesis/<name>.MP4.
        String videoName = DateUtils.getCurrentMp4Name();
        currentTime  = mergeVideoPath + videoName + ".MP4";

        // Shown before the merge starts; both the failure and the success paths hide it.
        showLoading();
        String cutInputUrl = cutVideoPath +videoName + ".MP4" ;
        outputVideoPath = cutInputUrl;

        // Merges the adapter's selected clips into the temp path. The callbacks go through
        // runOnUiThread before touching any views.
        EpEditor.mergeByLc(this, mEditVideoAdapter.getSelectedVideos(),new EpEditor.OutputOption(cutInputUrl),  new OnEditorListener() {
            @Override
            public void onFailure() {
                // On failure the UI is left as it was before the merge, apart from the toast and
                // hiding the loading layer.
                runOnUiThread(this::showFailure);
            }

            @Override
            public void onSuccess() {
                runOnUiThread(this::showSuccess);

            }

            @Override
            public void onProgress(float v) {
                // Progress is only logged, not shown.
                Log.i("onProgress",v+"");
            }


            private void showFailure() {

                ToastUtil.show(SynthesisActivity.this, getString(R.string.operation_fail));
                SynthesisActivity.this.hideLoading();
            }

            // Shows save and rewind, disables the merge button so only one merge is pending at a
            // time, and previews the temp output.
            private void showSuccess() {

                ToastUtil.show(SynthesisActivity.this, getString(R.string.operation_succes));
                SynthesisActivity.this.hideLoading();
                viewDataBinding.titleBar.rewindButton.setVisibility(View.VISIBLE);
                viewDataBinding.titleBar.saveButton.setVisibility(View.VISIBLE);
                viewDataBinding.synthesisButton.setImageResource(R.mipmap.hecheng_nor);
                viewDataBinding.synthesisButton.setClickable(false);
                changeVideo(SynthesisActivity.this.outputVideoPath);


            }
        });


    }

    /**
     * Stops playback and sets the player to null, so the play, sound and save handlers do nothing
     * until the new clip's onVideoPrepared runs.
     */
    public void changeVideo(String outputVideoPath) {
        viewDataBinding.videoView.stopPlayback();
        mVerticalPlayer = null;
        Log.i("videoInit","changeVideo path" + outputVideoPath);
        // 创建视频Uri
        Uri uri = Uri.fromFile(new File(outputVideoPath));

        // 设置视频Uri
        viewDataBinding.videoView.setVideoURI(uri);

    }

}
