/*
 * Lets the user preview one video, pick a range on a RangeSeekBar and replace that range with a
 * slowed copy, using a chain of asynchronous EpEditor jobs. preparePaths names every piece under
 * one shared prefix, picks editMode from whether the range touches either end, and starts the
 * chain. Each job's onSuccess posts the next step to the UI thread, and each onFailure only hides
 * the loading dialog, which ends the chain. exportSlowVideo joins whichever head, slowed and tail
 * pieces exist, then changeVideo reloads the result and the range stays locked until save or
 * revoke. SlowHandler carries thumbnail updates from a pool thread and the seek-polling tick, and
 * retriever is shared with that thread under the activity's lock.
 */
package com.gallafen.device.main;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gallafen.base.libbase.BaseApplication;
import com.gallafen.base.libbase.base.BaseDataBindActivity;
import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.dialog.DialogUtils;
import com.gallafen.base.libbase.iputils.CheckUtils;
import com.gallafen.base.libbase.mvp.IPresenter;
import com.gallafen.base.libbase.task.ThreadManager;
import com.gallafen.base.libbase.utils.DateUtils;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.base.libbase.utils.file.FileUtils;
import com.gallafen.device.R;
import com.gallafen.device.view.RangeSeekBar;

import app.binding.VideoClipBinding;

import app.download.MessageDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Slow-motion editor for one video. The user picks a range, slows it, splices it back between the
 * untouched head and tail, then saves or revokes. Times are milliseconds everywhere except in the
 * clip() arguments, which are seconds.
 */
public class SlowActivity extends BaseDataBindActivity<IPresenter, VideoClipBinding> {

    /**
     * Assigned in onVideoPrepared and set back to null by changeVideo, so every handler that uses
     * it must allow null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Created first in initView, because extractFrames posts to it from the pool thread.
     */
    public SlowHandler handler;
    public RangeSeekBar rangeSeekBar;
    public MediaMetadataRetriever retriever;
    /**
     * Written on the pool thread by extractFrames and read on the UI thread only after the
     * matching 1001 to 1005 message arrives.
     */
    public Bitmap firstFrame, quarterFrame, halfFrame, threeQuarterFrame, lastFrame;
    public DeviceEntry deviceEntry;
    public String sourcePath;
    /**
     * Milliseconds from the file's metadata, or 0 when the file is missing; changeVideo reassigns
     * it for each loaded file.
     */
    public long duration;
    /**
     * Selection start in milliseconds, written by onRangeChanged and reset to 0 by changeVideo.
     */
    public int startTime = 0;
    /**
     * Resume point for togglePlayback, updated by each polling tick and reset to startTime when
     * the range moves.
     */
    public int playbackPosition = 0;
    /**
     * The initial 6 is replaced by duration when initView calls setupRangeBar.
     */
    public int endTime = 6;
    public boolean soundEnabled;
    public int rotation;
    /**
     * All of these are rebuilt by preparePaths on each slow run; outputPath is what save, revoke
     * and exit act on.
     */
    public String slowOutputPath, outputPath, testPath, startPath, slowTempPath, endPath, cutPath,h264Path;
    /**
     * 0 is a middle range, 1 a range from the start, 2 a range to the end, and 3 the whole video;
     * applySlowMotion and exportSlowVideo route on it.
     */
    public int editMode = 0;//0  1 2 3 裁剪方式
    public per.goweii.anylayer.c_2 loadingDialog;


    /**
     * A missing file gives 0 without opening a retriever; otherwise the duration metadata string
     * is parsed as milliseconds, and the finally block releases the retriever whether the parse
     * succeeds or throws.
     */
    public static Long getVideoDuration(File file) {
        if (!file.exists()) {
            return 0L;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            return Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            ClipActivity.releaseRetriever(retriever);
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_slow;
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.y();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.g();
        }
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    // 设置返回按键点击事件
    private void onBackClicked(View v) {
        // When loadingDialog.n() is true, a toast is shown instead of leaving; onKeyUp applies the
        // same check to the hardware back key.
        if (loadingDialog.n()) {
            ToastUtil.show(this, getString(R.string.pelease_not_quit));
        } else {
            confirmExit();
        }
    }

    /**
     * Holds the activity through a WeakReference, so delayed 1006 ticks waiting in the queue keep
     * no strong reference to it. Codes 1001 to 1005 each show the thumbnail field that
     * extractFrames has just stored, and 1006 runs one polling tick.
     */
    public static class SlowHandler extends Handler {
        public WeakReference<SlowActivity> activityRef;

        public SlowHandler(SlowActivity baseActivity) {
            this.activityRef = new WeakReference<>(baseActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SlowActivity slowActivity = activityRef.get();
            switch (msg.what) {
                case 1001:
                    slowActivity.viewDataBinding.image1.setImageBitmap(slowActivity.firstFrame);
                    break;
                case 1002:
                    slowActivity.viewDataBinding.image2.setImageBitmap(slowActivity.quarterFrame);
                    break;
                case 1003:
                    slowActivity.viewDataBinding.image3.setImageBitmap(slowActivity.halfFrame);
                    break;
                case 1004:
                    slowActivity.viewDataBinding.image4.setImageBitmap(slowActivity.threeQuarterFrame);
                    break;
                case 1005:
                    slowActivity.viewDataBinding.image5.setImageBitmap(slowActivity.lastFrame);
                    break;
                case 1006:
                    slowActivity.updateSeekProgress();
                    break;
            }
        }
    }

    /**
     * Called on each 1006 tick. Once the VideoView reaches endTime it pauses and rewinds to
     * startTime, so preview never plays past the selection.
     */
    public void updateSeekProgress() {
        final int position = viewDataBinding.videoView.getCurrentPosition();
        Log.i("updateSeek", position + " ");
        if (position >= endTime) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(startTime);
            viewDataBinding.play.setImageResource(R.mipmap.pause_edit);
            // This clears queued ticks, but the send at the bottom still schedules another one.
            // The loop therefore keeps running until togglePlayback, onRangeChanged, changeVideo
            // or onPause removes it.
            handler.removeMessages(1006);
        }
        // The bar's progress follows playback; for example, a position of 4200 ms moves the
        // progress to 4200 within the range.
        rangeSeekBar.setProgress(position);
        this.playbackPosition = position;
        handler.sendEmptyMessageDelayed(1006, 50);
    }

    /**
     * The listeners are attached here, so onVideoPrepared runs once this URI is ready.
     */
    public void initVideo(String path) {
        Log.i("videoInit", "path" + path);
        Uri uri = Uri.fromFile(new File(path));
        viewDataBinding.videoView.setVideoURI(uri);
        viewDataBinding.videoView.setOnPreparedListener(this::onVideoPrepared);
        viewDataBinding.videoView.setOnCompletionListener(this::onVideoCompleted);
    }

    @Override
    public void initView() {
        handler = new SlowHandler(this);
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showNoBackLoadingDialog(this);
        }
        // The DeviceEntry extra must be present; its fpath is both the source file and the basis
        // for duration.
        deviceEntry = getIntent().getParcelableExtra("DeviceEntry");
        // duration must be set before setupRangeBar and loadFrames below, since both size
        // themselves from it.
        duration = getVideoDuration(new File(deviceEntry.fpath));
        sourcePath = deviceEntry.fpath;
        viewDataBinding.header.backButton.setOnClickListener(this::onBackClicked);
        viewDataBinding.header.titleText.setText(R.string.slow);
        loadFrames(sourcePath);
        viewDataBinding.play.setOnClickListener(this::togglePlayback);
        viewDataBinding.sound.setOnClickListener(this::toggleSound);
        viewDataBinding.slow.setOnClickListener(this::onSlowClicked);
        viewDataBinding.header.saveButton.setOnClickListener(this::saveSlowVideo);
        viewDataBinding.header.rewindButton.setOnClickListener(this::showRevokeDialog);
        setupRangeBar();
        initVideo(sourcePath);
        // On pad resolutions the header is resized to a fixed height with a small top padding.
        if (CheckUtils.isPadRes(this)){
            ((LinearLayout.LayoutParams) viewDataBinding.header.titleLayout.getLayoutParams()).height = (int) getResources().getDimension(com.gallafen.my.R.dimen.dp_66);
            viewDataBinding.header.titleLayout.setPadding(0, (int) getResources().getDimension(com.gallafen.my.R.dimen.dp_5), 0, 0);
        }
    }

    // 切换播放状态
    private void togglePlayback(View v) {
        // Does nothing until onVideoPrepared has assigned the player.
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            viewDataBinding.play.setImageResource(R.mipmap.pause_edit);
            handler.removeMessages(1006);
        } else {
            // Playback resumes from playbackPosition, which is the last polled position or the
            // range start after a drag. The first tick comes after 100 ms.
            mediaPlayer.start();
            mediaPlayer.seekTo(playbackPosition);
            viewDataBinding.play.setImageResource(R.mipmap.play_edit);
            handler.removeMessages(1006);
            handler.sendEmptyMessageDelayed(1006, 100);
        }
    }

    // 显示撤销对话框
    private void showRevokeDialog(View v) {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTexts(getString(R.string.rewind), getString(R.string.revoke_all_edit));
        messageDialog.showSoftKey(true);
        messageDialog.getBinding().confirmButton.setOnClickListener(view -> resetEdit(messageDialog, view));
        messageDialog.getBinding().cancelButton.setOnClickListener(view -> dismissRevokeDialog(messageDialog, view));
    }

    // 切换声音状态
    private void toggleSound(View v) {
        // soundEnabled reflects the last choice, even if no player existed yet when it was made.
        if (soundEnabled) {
            muteAudio();
        } else {
            enableSound();
        }
    }

    // 点击慢动作按钮处理
    private void onSlowClicked(View v) {
        // Integer division truncates to whole seconds. For example, 8999 ms gives 8 and is
        // accepted, while 9000 ms gives 9 and only shows the toast.
        int totalDuration = (endTime - startTime) / 1000;
        if (totalDuration > 8) {
            ToastUtil.show(this, getString(R.string.slow_1_8));
        } else {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTexts(getString(R.string.slow), getString(R.string.is_slow_video));
            messageDialog.showSoftKey(true);
            messageDialog.getBinding().confirmButton.setOnClickListener(view -> confirmSlowAction(messageDialog, view));
            messageDialog.getBinding().cancelButton.setOnClickListener(view -> dismissSlowDialog(messageDialog, view));
        }
    }

    // 确认慢动作操作
    private void confirmSlowAction(MessageDialog messageDialog, View view) {
        // preparePaths starts the asynchronous chain and returns at once, so the dialog closes
        // while the jobs run behind the loading dialog.
        preparePaths();
        messageDialog.dismiss();
    }

    // 保存慢动作视频
    private void saveSlowVideo(View v) {
        try {
            // Moves the result from edit/temp/ to edit/slow/ under the same name. A failed move
            // keeps the result and shows a failure instead of the saved dialog.
            if (!FileUtils.moveFile(new File(outputPath), new File(slowOutputPath))) {
                ToastUtil.show(this, getString(R.string.operation_fail));
                return;
            }
            FileUtils.delete(new File(outputPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This dialog has no cancel button; its confirm button finishes the activity.
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTexts(getString(R.string.save_des), getString(R.string.file_saved_edit_folder));
        messageDialog.showSoftKey(true);
        messageDialog.getBinding().confirmButton.setOnClickListener(view -> closeAndFinish(messageDialog, view));
        messageDialog.applyLeftMargin();
        messageDialog.getBinding().cancelButton.setVisibility(View.GONE);
    }

    // 重置编辑
    private void resetEdit(MessageDialog messageDialog, View view) {
        // Undoes the UI state set by exportSlowVideo: the slow button works again, save and revoke
        // are hidden, and the range is unlocked.
        viewDataBinding.slow.setClickable(true);
        viewDataBinding.slow.setImageResource(R.mipmap.slow_edit_select);
        viewDataBinding.header.rewindButton.setVisibility(View.GONE);
        viewDataBinding.header.saveButton.setVisibility(View.GONE);
        enableSound();
        rangeSeekBar.unlockRange();
        viewDataBinding.startTimes.setText(DateUtils.stringForTime(0L));
        viewDataBinding.endTime.setText(DateUtils.stringForTime(duration));
        // The slowed result is discarded and the source is reloaded; changeVideo resets startTime,
        // endTime and duration to match the source.
        FileUtils.delete(new File(outputPath));
        changeVideo(sourcePath);
        messageDialog.dismiss();
    }

    // 视频准备完成回调
    private void onVideoPrepared(MediaPlayer mp) {
        // This is the only place mediaPlayer is assigned; the play, sound and range handlers do
        // nothing with it before the video is prepared. Start followed by pause leaves the player paused,
        // matching the pause icon.
        mediaPlayer = mp;
        viewDataBinding.videoView.start();
        viewDataBinding.videoView.pause();
        viewDataBinding.play.setImageResource(R.mipmap.pause_edit);
        handler.removeMessages(1006);
        enableSound();
    }

    // 视频播放完成回调
    private void onVideoCompleted(MediaPlayer mp) {
        // Playback that reaches the natural end returns to the range start, paused.
        mediaPlayer.pause();
        mediaPlayer.seekTo(startTime);
        viewDataBinding.play.setImageResource(R.mipmap.pause_edit);
    }

    /**
     * The save button becomes visible once a slow edit finishes. While it is shown, leaving needs
     * confirmation and discards outputPath; otherwise the activity finishes at once.
     */
    public void confirmExit() {
        if (viewDataBinding.header.saveButton.isShown()) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTexts(getString(R.string.quit), getString(R.string.give_up_operation));
            messageDialog.showSoftKey(true);
            messageDialog.getBinding().confirmButton.setOnClickListener(view -> discardAndFinish(messageDialog, view));
            messageDialog.getBinding().cancelButton.setOnClickListener(view -> dismissQuitDialog(messageDialog, view));
        } else {
            finish();
        }
    }

    private void discardAndFinish(MessageDialog messageDialog, View view) {
        FileUtils.delete(new File(outputPath));
        messageDialog.dismiss();
        finish();
    }

    private void closeAndFinish(MessageDialog messageDialog, View view) {
        messageDialog.dismiss();
        finish();
    }

    private static void dismissQuitDialog(MessageDialog messageDialog, View view) {
        messageDialog.dismiss();
    }

    private static void dismissSlowDialog(MessageDialog messageDialog, View view) {
        messageDialog.dismiss();
    }

    private static void dismissRevokeDialog(MessageDialog messageDialog, View view) {
        messageDialog.dismiss();
    }

    /**
     * The old retriever is swapped out under the same lock that getFrameAt takes, so an extraction
     * still running cannot read from it while it is released. Extraction then runs on the
     * ThreadManager pool.
     */
    public final void loadFrames(String path) {
        synchronized (this) {
            if (retriever != null) {
                ClipActivity.releaseRetriever(retriever);
            }
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
        }
        ThreadManager.getThreadPool().execute(this::extractFrames);
    }

    /**
     * Samples five evenly spaced frames. For example, duration 20000 ms gives 0, 5000, 10000,
     * 15000 and 20000 ms. Each message is sent only after its field is set, so the UI thread reads
     * the new bitmap.
     */
    private void extractFrames() {
        firstFrame = getFrameAt(0);
        handler.sendEmptyMessage(1001);
        quarterFrame = getFrameAt(duration / 4);
        handler.sendEmptyMessage(1002);
        halfFrame = getFrameAt(duration * 2 / 4);
        handler.sendEmptyMessage(1003);
        threeQuarterFrame = getFrameAt(duration * 3 / 4);
        handler.sendEmptyMessage(1004);
        lastFrame = getFrameAt(duration * 4 / 4);
        handler.sendEmptyMessage(1005);
    }

    /**
     * Converts milliseconds to the microseconds that getFrameAtTime expects; for example, 5000
     * becomes 5,000,000. OPTION_PREVIOUS_SYNC takes the sync frame at or before that time. Returns
     * null once onDestroy has released the retriever.
     */
    public final Bitmap getFrameAt(long timeMs) {
        synchronized (this) {
            if (retriever == null) {
                return null;
            }
            return retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
        }
    }

    /**
     * Resets the selection to the whole video, 0 to duration, with a minimum span of 1000 ms
     * enforced by the bar.
     */
    public void setupRangeBar() {
        // 设置结束时间文本
        endTime = (int) duration;
        viewDataBinding.endTime.setText(DateUtils.stringForTime(duration));
        viewDataBinding.startTimes.setText(DateUtils.stringForTime((long) startTime));
        viewDataBinding.sumTime.setText(DateUtils.stringForTime(duration));

        // 移除已存在的 rangeSeekBar
        if (rangeSeekBar != null) {
            // The old bar is removed first, so llSeek holds only the bar built for the current
            // file.
            viewDataBinding.llSeek.removeView(rangeSeekBar);
        }
        rangeSeekBar = new RangeSeekBar(this, 0L, duration);
        rangeSeekBar.setSelectedMinValue(0L);
        rangeSeekBar.setSelectedMaxValue(duration);
        rangeSeekBar.setMin_cut_time(1000L);
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(this::onRangeChanged);
        viewDataBinding.llSeek.addView(rangeSeekBar);
    }

    /**
     * Because notifyWhileDragging is on, this fires during a drag as well as on release. It pauses
     * preview, stops polling and casts the millisecond bounds to int.
     */
    private void onRangeChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            viewDataBinding.play.setImageResource(R.mipmap.pause_edit);
        }
        handler.removeMessages(1006);
        rangeSeekBar.resetProgress();
        startTime = (int) minValue;
        playbackPosition = startTime;
        endTime = (int) maxValue;
        rangeSeekBar.setProgress(startTime);
        viewDataBinding.startTimes.setText(DateUtils.stringForTime(minValue));
        viewDataBinding.endTime.setText(DateUtils.stringForTime(maxValue));
    }

    public final void preparePaths() {

        // Every piece of one run shares this name, with a suffix that tells the pieces apart.
        String name = DateUtils.getCurrentMp4Name();
        String testFolder = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "edit/";
        // mkdir creates only the last level, so edit/ is created before edit/temp/ and edit/slow/
        // beneath it.
        File nomedia1 = new File(testFolder);
        if (!nomedia1.exists()) {
            nomedia1.mkdir();
        }
        testPath = testFolder + "test.MP4";

        String tempFolder = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "edit/temp/";
        File nomedia = new File(tempFolder);
        if (!nomedia.exists()) {
            nomedia.mkdir();
        }
        slowTempPath = tempFolder + name + "slow.MP4";
        String tempFolderTemp = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "edit/temp/";
        File nomediaTemp = new File(tempFolderTemp);
        if (!nomediaTemp.exists()) {
            nomediaTemp.mkdir();
        }
        cutPath = tempFolderTemp + name + "cut.MP4";
        String outputFolder = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "edit/temp/";
        File nomedia2 = new File(outputFolder);
        if (!nomedia2.exists()) {
            nomedia2.mkdir();
        }
        outputPath = outputFolder + name + ".MP4";
        String startFolder = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "edit/temp/";
        File nomedia3 = new File(startFolder);
        if (!nomedia3.exists()) {
            nomedia3.mkdir();
        }
        startPath = startFolder + name + "start.MP4";
        String endFolder = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "edit/temp/";
        File nomedia4 = new File(endFolder);
        if (!nomedia4.exists()) {
            nomedia4.mkdir();
        }
        endPath = endFolder + name + "end.MP4";

        String slowFolder = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "edit/slow/";
        File nomedia5 = new File(slowFolder);
        if (!nomedia5.exists()) {
            nomedia5.mkdir();
        }
        slowOutputPath = slowFolder + name + ".MP4";
        String h264Folder = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "edit/slow/";
        File h264Path4 = new File(h264Folder);
        if (!h264Path4.exists()) {
            h264Path4.mkdir();
        }
       h264Path = h264Folder + name + ".h264";
        // The loading dialog stays up until a job fails or exportSlowVideo finishes.
        showLoading();
        // Example with duration 20000: 3400 to 9100 gives mode 0 (head, cut, slow, tail, merge); 0
        // to 9100 gives mode 1 (cut, slow, tail, merge); 3400 to 20000 gives mode 2 (head, cut,
        // slow, merge); 0 to 20000 gives mode 3 (slow the whole source).
        if (startTime != 0 && endTime != duration) {//中间裁剪
            editMode = 0;
            cutStart();
        } else if (startTime == 0 && endTime != duration) {//从头开始
            editMode = 1;
            cutVideo();
        } else if (startTime != 0 && endTime == duration) {//尾部
            editMode = 2;
            cutStart();
        } else if (startTime == 0 && endTime == duration) {//整个慢动作
            editMode = 3;
            applySlowMotion();
        }
    }

    public void clearSlowTemp() {
        FileUtils.delete(new File(slowTempPath));
    }

    /**
     * Runs only in modes 0 and 2; on success the chain continues with cutVideo.
     */
    public final void cutStart() {
        EpVideo startEntry = new EpVideo(sourcePath);
        // Head piece from 0 for startTime in seconds; for example startTime 3400 ms gives
        // clip(0, 3.4).
        startEntry.clip(0, startTime / 1000f);
        EpEditor.exec(startEntry, new EpEditor.OutputOption(startPath), new OnEditorListener() {
            @Override
            public void onFailure() {
                // A failure anywhere only hides the loading dialog, so the chain stops and any
                // pieces already written stay in edit/temp/.
                runOnUiThread(SlowActivity.this::hideLoading);
            }

            @Override
            public void onSuccess() {
                runOnUiThread(SlowActivity.this::cutVideo);
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }


    /**
     * Runs only in modes 0 and 1, after the selection has been slowed; on success the pieces are
     * merged.
     */
    public final void cutEnd() {
        EpVideo endEntry = new EpVideo(sourcePath);
        // Tail piece in seconds; for example duration 20500 and endTime 12300 give clip(12.3,
        // 8.2).
        endEntry.clip(endTime / 1000f, (duration - endTime) / 1000f);
        EpEditor.exec(endEntry, new EpEditor.OutputOption(endPath), new OnEditorListener() {
            @Override
            public void onFailure() {
                runOnUiThread(SlowActivity.this::hideLoading);
            }

            @Override
            public void onSuccess() {
                runOnUiThread(SlowActivity.this::exportSlowVideo);
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    /**
     * Runs in every mode except 3; its output at cutPath is the input that applySlowMotion slows.
     */
    public final void cutVideo() {
        EpVideo cutEntry = new EpVideo(sourcePath);
        // Selected piece in seconds; for example 3400 to 9100 ms gives clip(3.4, 5.7), so the
        // pieces meet at the thumb positions.
        cutEntry.clip(startTime / 1000f, (endTime - startTime) / 1000f);
        EpEditor.exec(cutEntry, new EpEditor.OutputOption(cutPath), new OnEditorListener() {
            @Override
            public void onFailure() {
                runOnUiThread(SlowActivity.this::hideLoading);
            }

            @Override
            public void onSuccess() {
                runOnUiThread(SlowActivity.this::applySlowMotion);
            }

            @Override
            public void onProgress(float progress) {
            }
        });
    }


    /**
     * Mode 3 slows the whole source straight into outputPath. Other modes slow cutPath into
     * slowTempPath, which is merged later.
     */
    public final void applySlowMotion() {
        long start = System.currentTimeMillis();
        Log.i("outputOption VideoEdit", start + " ");
        String inputPath = editMode == 3 ? sourcePath : cutPath;
        String outputPath = editMode == 3 ? this.outputPath : slowTempPath;
        // A factor of 0.5 with PTS.ALL slows both video and audio to half speed; for example, a
        // 5.7 s selection becomes about 11.4 s.
        EpEditor.changePTS(inputPath, outputPath, 0.5f, EpEditor.PTS.ALL, new OnEditorListener() {
            @Override
            public void onFailure() {
                runOnUiThread(SlowActivity.this::hideLoading);
            }

            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    Log.i("outputOption VideoEdit", System.currentTimeMillis() - start + " ");
                    // Modes 2 and 3 have no tail after the selection, so they skip cutEnd.
                    if (editMode == 2 || editMode == 3) {
                        exportSlowVideo();
                    } else {
                        cutEnd();
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                Log.i("onProgress pts", "onProgress    " + progress);
            }
        });
    }

    /**
     * The exists checks decide which pieces are merged: mode 0 merges head, slowed and tail
     * pieces; mode 1 merges slowed and tail; mode 2 merges head and slowed.
     */
    public final void exportSlowVideo() {

        ArrayList<EpVideo> inputList = new ArrayList<>();
        if (new File(startPath).exists()) {
            inputList.add(new EpVideo(startPath));
        }
        if (new File(slowTempPath).exists()) {
            inputList.add(new EpVideo(slowTempPath));
        }
        if (new File(endPath).exists()) {
            inputList.add(new EpVideo(endPath));
        }
        EpEditor.OutputOption multiPieceOption = new EpEditor.OutputOption(outputPath);

       // The merged file is written at 30 fps and 1920x1080, with bitRate set to 5.
       multiPieceOption.frameRate=30;
        multiPieceOption.setHeight(1080);
        multiPieceOption.setWidth(1920);
        multiPieceOption.bitRate =5;
        long s = System.currentTimeMillis();
        Log.i("outputOption", "  " + s);
        // In mode 3, applySlowMotion has already written outputPath, so no merge runs; temp pieces
        // are removed and the UI updates directly, since this call already arrives on the UI
        // thread.
        if (editMode == 3) {
            if (new File(startPath).exists()) {
                FileUtils.delete(new File(startPath));
            }
            if (new File(slowTempPath).exists()) {
                FileUtils.delete(new File(slowTempPath));
            }
            if (new File(endPath).exists()) {
                FileUtils.delete(new File(endPath));
            }
            if (new File(cutPath).exists()) {
                FileUtils.delete(new File(cutPath));
            }
            ToastUtil.show(this, getString(R.string.operation_succes));
            Log.i("outputOption", "  " + (System.currentTimeMillis() - s));
            hideLoading();
            viewDataBinding.header.rewindButton.setVisibility(View.VISIBLE);
            viewDataBinding.header.saveButton.setVisibility(View.VISIBLE);
            viewDataBinding.slow.setImageResource(R.mipmap.slow_edit_nor);
            viewDataBinding.slow.setClickable(false);
            // The result is loaded for preview and the range is locked, so no new slow run can be
            // started until revoke or save.
            changeVideo(outputPath);
            rangeSeekBar.lockRange();
        } else {
            EpEditor.merge(inputList, multiPieceOption, new OnEditorListener() {
                @Override
                public void onFailure() {
                    runOnUiThread(SlowActivity.this::hideLoading);
                }

                @Override
                public void onSuccess() {
                    // The temp pieces are deleted in the merge callback before the UI update is
                    // posted.
                    if (new File(startPath).exists()) {
                        FileUtils.delete(new File(startPath));
                    }
                    if (new File(slowTempPath).exists()) {
                        FileUtils.delete(new File(slowTempPath));
                    }
                    if (new File(endPath).exists()) {
                        FileUtils.delete(new File(endPath));
                    }
                    if (new File(cutPath).exists()) {
                        FileUtils.delete(new File(cutPath));
                    }
                    runOnUiThread(() -> {
                        ToastUtil.show(SlowActivity.this, getString(R.string.operation_succes));
                        Log.i("outputOption", "  " + (System.currentTimeMillis() - s));
                        hideLoading();
                        viewDataBinding.header.rewindButton.setVisibility(View.VISIBLE);
                        viewDataBinding.header.saveButton.setVisibility(View.VISIBLE);
                        viewDataBinding.slow.setImageResource(R.mipmap.slow_edit_nor);
                        viewDataBinding.slow.setClickable(false);
                        changeVideo(outputPath);
                        rangeSeekBar.lockRange();
                    });
                }

                @Override
                public void onProgress(float progress) {
                    Log.i("onProgress", "onProgress    " + progress);
                }
            });
        }
    }

    /**
     * Loads a new file and rebuilds everything derived from it: duration, the range bar (which
     * also resets endTime to the new duration) and the thumbnails. mediaPlayer is null until the
     * new video is prepared.
     */
    public void changeVideo(String path) {
        viewDataBinding.videoView.stopPlayback();
        mediaPlayer = null;
        handler.removeMessages(1006);
        Log.i("videoInit", "changeVideo path" + path);
        Uri uri = Uri.fromFile(new File(path));
        viewDataBinding.videoView.setVideoURI(uri);
        duration = getVideoDuration(new File(path));
        playbackPosition = 0;
        // startTime is reset before setupRangeBar, because setupRangeBar writes the start label
        // from it.
        startTime = 0;
        setupRangeBar();
        loadFrames(path);
    }


    /**
     * The flag and icon update even without a player; the volume is applied only once a player
     * exists. onVideoPrepared calls enableSound, so each newly loaded video starts with sound on.
     */
    public final void muteAudio() {
        soundEnabled = false;
        viewDataBinding.sound.setImageResource(R.mipmap.sound_edit_close);
        if (mediaPlayer != null) mediaPlayer.setVolume(0, 0);
    }

    public final void enableSound() {
        soundEnabled = true;
        viewDataBinding.sound.setImageResource(R.mipmap.sound_edit);
        if (mediaPlayer != null) mediaPlayer.setVolume(1, 1);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // isPads is inherited; the layout follows the display rotation only when it is set.
        if (isPads) {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            rotation = windowManager.getDefaultDisplay().getRotation();
            adjustLayoutForRotation(rotation);
        }
        super.onConfigurationChanged(newConfig);
    }

    public void adjustLayoutForRotation(int rotation) {
        // Rotations 0 and 180 use adjustLayoutLandscape, and 90 and 270 use adjustLayoutPortrait;
        // any other value changes nothing.
        switch (rotation) {
            case Surface.ROTATION_0://正值
            case Surface.ROTATION_180://反值
                Log.i("Surface", " 0度 ");
                adjustLayoutLandscape();
                break;
            case Surface.ROTATION_90://正值
            case Surface.ROTATION_270://反值
                adjustLayoutPortrait();
                break;
        }

    }

    /**
     * Centres the title, makes the header taller, lets the video fill the width at its natural
     * height and widens the thumbnail strip.
     */
    public final void adjustLayoutLandscape() {
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewDataBinding.header.titleText.getLayoutParams();
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams1.leftMargin = 0;
        ((LinearLayout.LayoutParams) viewDataBinding.header.titleLayout.getLayoutParams()).height = (int) getResources().getDimension(R.dimen.dp_86);
        viewDataBinding.header.titleLayout.setPadding(0, (int) getResources().getDimension(R.dimen.dp_20), 0, 0);
        ((LinearLayout.LayoutParams) viewDataBinding.layoutFourth.getLayoutParams()).height = (int) getResources().getDimension(R.dimen.dp_30);
        ((LinearLayout.LayoutParams) viewDataBinding.layoutSecond.getLayoutParams()).topMargin = (int) getResources().getDimension(R.dimen.dp_70);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) viewDataBinding.videoView.getLayoutParams();
        layoutParams4.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams4.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams4.topMargin = 0;
        layoutParams4.gravity = Gravity.CENTER_HORIZONTAL;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewDataBinding.layoutFirst.getLayoutParams();
        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_50);
        layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_24);
        layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_24);
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_5);
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_100);
        viewDataBinding.layoutThird.setVisibility(View.GONE);
    }

    /**
     * Moves the title to a left margin, gives the video a fixed 304 by 171 dp box with a negative
     * top margin, and narrows the thumbnail strip.
     */
    public final void adjustLayoutPortrait() {
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewDataBinding.header.titleText.getLayoutParams();
        layoutParams1.removeRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams1.leftMargin = (int) getResources().getDimension(R.dimen.dp_45);
        ((LinearLayout.LayoutParams) viewDataBinding.header.titleLayout.getLayoutParams()).height = (int) getResources().getDimension(R.dimen.dp_66);
        viewDataBinding.header.titleLayout.setPadding(0, (int) getResources().getDimension(R.dimen.dp_10), 0, 0);
        ((LinearLayout.LayoutParams) viewDataBinding.layoutFourth.getLayoutParams()).height = (int) getResources().getDimension(R.dimen.dp_20);
        ((LinearLayout.LayoutParams) viewDataBinding.layoutSecond.getLayoutParams()).topMargin = (int) getResources().getDimension(R.dimen.dp_5);
        viewDataBinding.layoutThird.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) viewDataBinding.videoView.getLayoutParams();
        layoutParams4.width = (int) getResources().getDimension(R.dimen.dp_304);
        layoutParams4.height = (int) getResources().getDimension(R.dimen.dp_171);
        layoutParams4.topMargin = (int) getResources().getDimension(R.dimen.dp_m_30);
        layoutParams4.gravity = Gravity.CENTER_HORIZONTAL;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewDataBinding.layoutFirst.getLayoutParams();
        layoutParams.height = (int) getResources().getDimension(R.dimen.dp_30);
        layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_124);
        layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dp_124);
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_5);
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_50);
    }

    @Override
    public void onPause() {
        // Stops the polling tick so it does not run while the activity is in the background.
        handler.removeMessages(1006);
        super.onPause();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is always consumed here; it either shows a toast while loadingDialog.n() is
        // true or goes through confirmExit.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (loadingDialog.n()) {
                ToastUtil.show(this, getString(R.string.pelease_not_quit));
            } else {
                confirmExit();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped only when a player was prepared.
        if (mediaPlayer != null) {
            viewDataBinding.videoView.stopPlayback();
            viewDataBinding.videoView.suspend();
        }
        if (handler != null) {
            handler.removeMessages(1006);
        }
        // The retriever is released under the lock and nulled, so an extractFrames still running
        // gets null frames instead of reading a released retriever.
        synchronized (this) {
            if (retriever != null) {
                ClipActivity.releaseRetriever(retriever);
                retriever = null;
            }
        }
    }
}
