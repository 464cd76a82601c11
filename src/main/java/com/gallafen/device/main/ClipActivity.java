/*
 * Screen that trims a recorded video to a chosen time range, previews the trim and then saves or
 * discards it. initView reads the DeviceEntry from the intent, measures the video, builds a
 * RangeSeekBar and loads five thumbnails on a pool thread, which posts each one to PlayHandler on
 * the UI thread. While playing, message 1006 polls the VideoView every 50 ms and rewinds to the
 * range start once the range end is reached. Confirming a clip runs EpEditor into a temporary MP4
 * under the external cache's edit/ folder and swaps the player to that file. Save moves the file
 * into edit/clip/, while revoke or giving up on back deletes it; the save button's visibility
 * marks an unsaved clip.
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
import android.view.ViewGroup;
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
import app.binding.VideoPlayerBinding;
import app.download.MessageDialog;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 视频剪辑
 */
public class ClipActivity extends BaseDataBindActivity<IPresenter, VideoPlayerBinding> {
    /**
     * Parcelable extra "DeviceEntry" from the launching intent; its fpath is the source video.
     */
    public DeviceEntry deviceEntry;

    /**
     * Duration in milliseconds of the video currently shown; changeVideo re-reads it and it sets
     * the seek bar span and thumbnail times.
     */
    public long videoDuration;
    public String videoPath;
    public RangeSeekBar rangeSeekBar;
    /**
     * Range start in milliseconds. It starts at 1 until onRangeChanged copies the left thumb or
     * changeVideo sets it to 0, and it is the seek target after the range end or the file end.
     */
    public int startPosition = 1;
    /**
     * Last polled or selected position in milliseconds; playback resumes from here.
     */
    public int currentPosition = 0;
    /**
     * Range end in milliseconds; refreshRangeSeekBar resets it to the full duration and
     * updateSeekProgress stops playback when it is reached.
     */
    public int endPosition = 6;
    /**
     * Clip output in edit/; set by clipVideo and deleted on revoke, on giving up, and after a
     * successful move on save.
     */
    public String tempPath;
    /**
     * Display rotation last read in onConfigurationChanged.
     */
    public int rotation;
    /**
     * Save destination in edit/clip/, with the same generated name as tempPath.
     */
    public String outputPath;
    /**
     * Retriever from the latest loadMetadata call; the background task releases it once the frames
     * are extracted.
     */
    public MediaMetadataRetriever metadataRetriever;
    /**
     * The five thumbnails are written on a pool thread and read on the UI thread only after their
     * handler message arrives.
     */
    public Bitmap thumbnail1;
    public Bitmap thumbnail2;
    public Bitmap thumbnail3;
    public Bitmap thumbnail4;
    public Bitmap thumbnail5;
    /**
     * Created in initView with no Looper argument, so its messages run on the thread that called
     * initView.
     */
    public PlayHandler playHandler;
    /**
     * Kept in step with the sound icon by muteSound and enableSound.
     */
    public boolean soundEnabled;
    /**
     * Null until onVideoPrepared and set back to null by changeVideo, so the controls that check
     * it ignore taps while a file is loading.
     */
    public MediaPlayer mediaPlayer;
    public per.goweii.anylayer.c_2 loadingDialog;

    /**
     * No presenter is used by this screen.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_clip;
    }

    /**
     * 录像时长
     */

    public static Long getVideoDuration(File file) {
        // A missing file gives 0 without opening a retriever.
        if (!file.exists()) {
            return 0L;
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(file.getAbsolutePath());
            // The duration metadata is a string of milliseconds; the finally block releases the
            // retriever whether parsing succeeds or throws.
            return Long.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            releaseRetriever(mmr);
        }
    }

    /**
     * Exceptions from release are swallowed so that cleanup in a finally block cannot replace the
     * returned value or the original exception.
     */
    static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        if (loadingDialog == null) {
            // Stays up on back, as in SlowActivity: a running clip can't be stopped.
            loadingDialog = DialogUtils.showNoBackLoadingDialog(this);
        }
        // Must exist before loadMetadata, whose background task posts thumbnail messages to it.
        playHandler = new PlayHandler(this);
        deviceEntry = getIntent().getParcelableExtra("DeviceEntry");
        File file = new File(deviceEntry.fpath);
        // Read before loadMetadata and refreshRangeSeekBar, which both depend on videoDuration.
        videoDuration = getVideoDuration(file);
        videoPath = deviceEntry.fpath;
        viewDataBinding.headerBinding.backButton.setOnClickListener(this::onBackClicked);
        viewDataBinding.headerBinding.titleText.setText(R.string.clip);
        loadMetadata(videoPath);
        viewDataBinding.playImage.setOnClickListener(this::onPlayPauseClicked);
        viewDataBinding.soundImage.setOnClickListener(this::onSoundToggleClicked);
        viewDataBinding.clipImage.setOnClickListener(this::showClipDialog);
        viewDataBinding.headerBinding.saveButton.setOnClickListener(this::onSaveClicked);
        viewDataBinding.headerBinding.rewindButton.setOnClickListener(this::showRevokeDialog);
        // Builds the seek bar from the duration read above; initVideo then prepares playback, and
        // onVideoPrepared assigns mediaPlayer.
        refreshRangeSeekBar();
        initVideo(deviceEntry.fpath);

        // On pad-sized screens the header gets a taller height and a top padding.
        if (CheckUtils.isPadRes(this)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewDataBinding.headerBinding.titleLayout.getLayoutParams();
            layoutParams.height = (int) this.getResources().getDimension(com.gallafen.my.R.dimen.dp_66);
            int dp = (int) this.getResources().getDimension(com.gallafen.my.R.dimen.dp_5);
            viewDataBinding.headerBinding.titleLayout.setPadding(0,dp,0,0);
        }
    }


    /**
     * 播放
     */
    private void onPlayPauseClicked(View view) {
        // Does nothing until the video is prepared (mediaPlayer is assigned in onVideoPrepared).
        if (mediaPlayer == null) {
            return;
        }
        // Pausing also removes any pending 1006 message, which stops the progress polling.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            viewDataBinding.playImage.setImageResource(R.mipmap.pause_edit);
            playHandler.removeMessages(1006);
        } else {
            // Seeking after start resumes from the last polled or selected position rather than
            // wherever the player stopped.
            mediaPlayer.start();
            mediaPlayer.seekTo(currentPosition);
            viewDataBinding.playImage.setImageResource(R.mipmap.play_edit);
            // The first poll comes after 10 ms; from then on updateSeekProgress reschedules itself
            // every 50 ms.
            playHandler.sendEmptyMessageDelayed(1006, 10);
        }
    }

    /**
     * 提示还原
     */
    private void showRevokeDialog(View view) {
        // The confirm button restores the original video and the cancel button only closes the
        // dialog.
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTexts(getString(R.string.rewind), getString(R.string.revoke_all_edit));
        messageDialog.showSoftKey(true);
        messageDialog.getBinding().confirmButton.setOnClickListener(v -> {
            onRevokeConfirmed(messageDialog, v);
        });
        messageDialog.getBinding().cancelButton.setOnClickListener(v -> {
            cancelRevokeDialog(messageDialog, v);
        });
    }

    /**
     * Returns to the state before clipping: the clip button is usable again, rewind and save are
     * hidden, sound and the range are freed, and the original reloads. changeVideo also resets the
     * range and thumbnails before the temporary clip is deleted.
     */
    private void onRevokeConfirmed(MessageDialog messageDialog, View v) {
        viewDataBinding.clipImage.setClickable(true);
        viewDataBinding.clipImage.setImageResource(R.mipmap.clip_edit_select);
        viewDataBinding.headerBinding.rewindButton.setVisibility(View.GONE);
        viewDataBinding.headerBinding.saveButton.setVisibility(View.GONE);
        enableSound();
        rangeSeekBar.unlockRange();
        changeVideo(videoPath);
        FileUtils.delete(new File(tempPath));
        messageDialog.dismiss();
    }

    public static void cancelRevokeDialog(MessageDialog messageDialog, View v) {
        messageDialog.dismiss();
    }

    /**
     * 声音
     */
    private void onSoundToggleClicked(View view) {
        // Toggles between the two states; each branch updates the flag, the icon and the player
        // volume together.
        if (soundEnabled) {
            muteSound();
        } else {
            enableSound();
        }
    }

    /**
     * 提示剪辑
     */
    private void showClipDialog(View view) {
        // The confirm button starts clipVideo with the current range.
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTexts(getString(R.string.clip), getString(R.string.start_clip_video));
        messageDialog.showSoftKey(true);
        messageDialog.getBinding().confirmButton.setOnClickListener(v -> {
            onSaveClipConfirmed(messageDialog, v);
        });
        messageDialog.getBinding().cancelButton.setOnClickListener(v -> {
            cancelClipDialog(messageDialog, v);
        });
    }

    /**
     * videoPath always holds the source file, because changeVideo never changes it, so a clip is
     * cut from the original video.
     */
    private void onSaveClipConfirmed(MessageDialog messageDialog, View v) {

        clipVideo(videoPath);
        messageDialog.dismiss();
    }

    public static void cancelClipDialog(MessageDialog messageDialog, View v) {

        messageDialog.dismiss();
    }

    /**
     * 保存  移动文件 保存到保存目录下
     */
    private void onSaveClicked(View view) {
        // Moves the clip into edit/clip/. A failed move keeps the clip and shows a failure instead
        // of the confirmation dialog below.
        try {
            if (!FileUtils.moveFile(new File(tempPath), new File(outputPath))) {
                ToastUtil.show(this, getString(R.string.operation_fail));
                return;
            }
            // Runs only after a successful move, clearing anything left at the temporary path.
            FileUtils.delete(new File(tempPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The confirmation has only a confirm button, which closes the dialog and finishes the
        // screen.
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTexts(getString(R.string.save_des), getString(R.string.file_saved_edit_folder));
        messageDialog.showSoftKey(true);
        messageDialog.getBinding().confirmButton.setOnClickListener(v -> {
            onSaveDoneConfirmed(messageDialog, v);
        });
        messageDialog.applyLeftMargin();
        messageDialog.getBinding().cancelButton.setVisibility(View.GONE);
    }

    private void onSaveDoneConfirmed(MessageDialog messageDialog, View view) {
        messageDialog.dismiss();
        finish();
    }

    private void onBackClicked(View view) {
        onBackRequested();
    }

    /**
     * The back key is handled on release and routed through onBackRequested; returning true keeps
     * the default back handling from also finishing the screen.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBackRequested();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The save button is visible only between a successful clip and a save or revoke, so it shows
     * whether an unsaved clip exists; otherwise back simply finishes.
     */
    public void onBackRequested() {
        if (viewDataBinding.headerBinding.saveButton.isShown()) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTexts(getString(R.string.quit), getString(R.string.give_up_operation));
            messageDialog.showSoftKey(true);
            messageDialog.getBinding().confirmButton.setOnClickListener(v -> {
                onDeleteConfirmed(messageDialog, v);
            });
            messageDialog.getBinding().cancelButton.setOnClickListener(v -> {
                cancelGiveUpDialog(messageDialog, v);
            });
        } else {
            finish();
        }
    }

    public static void cancelGiveUpDialog(MessageDialog messageDialog, View v) {
        messageDialog.dismiss();
    }

    /**
     * Giving up deletes the temporary clip before closing, so nothing is left in edit/.
     */
    private void onDeleteConfirmed(MessageDialog messageDialog, View v) {
        FileUtils.delete(new File(tempPath));
        messageDialog.dismiss();
        finish();
    }

    /**
     * 去掉声音
     */
    public final void muteSound() {
        // Without a prepared player only the flag and icon change. onVideoPrepared then calls
        // enableSound, so a mute made before preparation does not last.
        soundEnabled = false;
        viewDataBinding.soundImage.setImageResource(R.mipmap.sound_edit_close);
        if (mediaPlayer != null) mediaPlayer.setVolume(0, 0);
    }

    /**
     * 开启声音
     */
    public final void enableSound() {
        soundEnabled = true;
        viewDataBinding.soundImage.setImageResource(R.mipmap.sound_edit);
        // Volume 1 on both channels is full volume.
        if (mediaPlayer != null) mediaPlayer.setVolume(1, 1);
    }

    /**
     * 初始化 视频布局
     */
    public void initVideo(String path) {
        // Called once from initView; changeVideo only swaps the URI, so these listeners stay in
        // place for later files.
        Log.i("videoInit", "path" + path);
        Uri uri = Uri.fromFile(new File(path));
        viewDataBinding.videoView.setVideoURI(uri);
        viewDataBinding.videoView.setOnPreparedListener(this::onVideoPrepared);
        viewDataBinding.videoView.setOnCompletionListener(this::onVideoCompleted);
    }

    /**
     * When the file ends, playback pauses and returns to the range start, ready for the next
     * press.
     */
    private void onVideoCompleted(MediaPlayer mediaPlayer) {
        this.mediaPlayer.pause();
        this.mediaPlayer.seekTo(startPosition);
        viewDataBinding.playImage.setImageResource(R.mipmap.pause_edit);
    }

    /**
     * 视频 准备播放
     */
    private void onVideoPrepared(MediaPlayer mediaPlayer) {
        // Each newly prepared file, the original or a clip, ends up paused with polling stopped
        // and sound on.
        this.mediaPlayer = mediaPlayer;
        viewDataBinding.videoView.start();

        viewDataBinding.videoView.pause();

        viewDataBinding.playImage.setImageResource(R.mipmap.pause_edit);
        playHandler.removeMessages(1006);
        enableSound();
    }

    /**
     * 刷新拖动条
     */
    public void refreshRangeSeekBar() {
        // The range end returns to the whole video; start is shown from startPosition, while the
        // new bar selects from 0.
        endPosition = (int) videoDuration;
        viewDataBinding.endTimeText.setText(DateUtils.stringForTime(videoDuration));
        viewDataBinding.startTimeText.setText(DateUtils.stringForTime(Long.valueOf(startPosition)));
        viewDataBinding.sumTime.setText(DateUtils.stringForTime(videoDuration));
        // The old bar is removed before a new one is added, so seekLayout holds one bar at a time.
        if (rangeSeekBar != null) {
            viewDataBinding.seekLayout.removeView(rangeSeekBar);
        }
        // The bar spans 0 to videoDuration in milliseconds and reports every move while dragging.
        rangeSeekBar = new RangeSeekBar(ClipActivity.this, 0L, videoDuration);
        rangeSeekBar.setSelectedMinValue(0L);
        rangeSeekBar.setSelectedMaxValue(videoDuration);
        rangeSeekBar.setMin_cut_time(5000L);   //设置最小裁剪时间
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(this::onRangeChanged);
        viewDataBinding.seekLayout.addView(rangeSeekBar);

    }

    /**
     * Any drag pauses playback and stops polling. Both thumbs are then copied into the positions;
     * for example, a left thumb at 3200 sets startPosition and currentPosition to 3200, so the
     * next play starts at 3.2 s.
     */
    private void onRangeChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            viewDataBinding.playImage.setImageResource(R.mipmap.pause_edit);
        }
        playHandler.removeMessages(1006);
        rangeSeekBar.resetProgress();
        startPosition = (int) minValue;
        currentPosition = startPosition;
        endPosition = (int) maxValue;

        // Progress is moved to the new range start after resetProgress clears it.
        rangeSeekBar.setProgress(startPosition);
        viewDataBinding.startTimeText.setText(DateUtils.stringForTime(minValue));
        viewDataBinding.endTimeText.setText(DateUtils.stringForTime(maxValue));
    }

    /**
     * 加载元数据 和 缩略图
     */
    public void loadMetadata(String path) {
        // A new retriever is made for each loaded file. Frame extraction runs on the thread pool,
        // off the main thread.
        // Each retriever is released once its frames have been extracted.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Frame extraction below uses videoDuration, so the duration must be updated before this
        // is called for a new file.
        retriever.setDataSource(path);
        metadataRetriever = retriever;
        ThreadManager.getThreadPool().execute(() -> {
            try {
                loadThumbnails(retriever);
            } finally {
                releaseRetriever(retriever);
            }
        });
    }

    /**
     * Runs on a pool thread. Each bitmap is stored in its field before its message is sent, so the
     * handler always finds it set. For a 20000 ms video the frames are taken at 0, 5000, 10000,
     * 15000 and 20000 ms.
     */
    private void loadThumbnails(MediaMetadataRetriever retriever) {
        thumbnail1 = extractFrame(retriever, 0);
        playHandler.sendEmptyMessage(1001);
        thumbnail2 = extractFrame(retriever, videoDuration / 4);
        playHandler.sendEmptyMessage(1002);
        thumbnail3 = extractFrame(retriever, videoDuration * 2 / 4);
        playHandler.sendEmptyMessage(1003);
        thumbnail4 = extractFrame(retriever, videoDuration * 3 / 4);
        playHandler.sendEmptyMessage(1004);
        thumbnail5 = extractFrame(retriever, videoDuration * 4 / 4);
        playHandler.sendEmptyMessage(1005);
    }

    // 毫秒转为微秒取帧
    public final Bitmap extractFrame(MediaMetadataRetriever retriever, long timeUs) {
        // A millisecond value is multiplied by 1000 into microseconds, so 5000 becomes 5,000,000;
        // OPTION_PREVIOUS_SYNC takes the sync frame at or before that time.
        return retriever.getFrameAtTime(timeUs * 1000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
    }

    /**
     * 设置Seek 进度
     */
    public void updateSeekProgress() {
        // Driven by message 1006. The VideoView position is compared with the range end; when it
        // is at or past the end, playback pauses, rewinds to startPosition and pending polls are
        // removed.
        int currentPosition = viewDataBinding.videoView.getCurrentPosition();
        Log.i("updateSeek", currentPosition + " ");
        if (currentPosition >= endPosition) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(startPosition);
            viewDataBinding.playImage.setImageResource(R.mipmap.pause_edit);
            playHandler.removeMessages(1006);
        }
        // The field and bar take the polled position, then the next poll is queued 50 ms later.
        this.currentPosition = currentPosition;
        rangeSeekBar.setProgress(currentPosition);
        playHandler.sendEmptyMessageDelayed(1006, 50);
    }

    /**
     * 裁剪视频
     */
    public void clipVideo(String originVideoPath) {
        // File.mkdir makes one level only, so edit/ is created before its temp/ and clip/
        // subfolders.
        String cacheDirPath = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath();
        String separator = File.separator;
        String editFolderPath = cacheDirPath + separator + "edit/";
        File editFolder = new File(editFolderPath);
        if (!editFolder.exists()) {
            editFolder.mkdir();
        }
        String tempFilePath = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + separator + "edit/temp/";
        File tempFile = new File(tempFilePath);
        if (!tempFile.exists()) {
            tempFile.mkdir();
        }
        String clipFolderPath = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + separator + "edit/clip/";
        File clipFolder = new File(clipFolderPath);
        if (!clipFolder.exists()) {
            clipFolder.mkdir();
        }
        // One generated name serves both the temporary file and the save target, so saving keeps
        // the file name.
        String tempName = DateUtils.getCurrentMp4Name();
        outputPath = clipFolderPath + tempName + ".MP4";
        // The loading dialog stays up until onSucceeded or onFailed hides it.
        showLoading();
        tempPath = editFolderPath + tempName + ".MP4";
        EpVideo inputOptions;

        inputOptions = new EpVideo(originVideoPath);

        // Milliseconds to seconds. For example, a start of 2500 and an end of 12800 give start 2.5
        // and length 10.3.
        inputOptions.clip(startPosition / 1000f, (endPosition - startPosition) / 1000f);
        // Both results are posted to the UI thread because they update views and the player.
        EpEditor.exec(inputOptions, new EpEditor.OutputOption(tempPath), new OnEditorListener() {
            @Override
            public void onFailure() {
                runOnUiThread(this::onFailed);
            }

            @Override
            public void onProgress(float v) {

            }

            @Override
            public void onSuccess() {
                runOnUiThread(this::onSucceeded);
            }

            // The clip is shown in the player and further clipping is blocked until revoke.
            // changeVideo rebuilds the seek bar, so lockRange must follow it to act on the new
            // bar.
            private void onSucceeded() {
                ToastUtil.show(ClipActivity.this, getString(R.string.operation_succes));
                hideLoading();
                viewDataBinding.headerBinding.rewindButton.setVisibility(View.VISIBLE);
                viewDataBinding.headerBinding.saveButton.setVisibility(View.VISIBLE);
                viewDataBinding.clipImage.setImageResource(R.mipmap.clip_edit_nor);
                viewDataBinding.clipImage.setClickable(false);
                changeVideo(tempPath);

                rangeSeekBar.lockRange();
            }

            // On failure only a message is shown; the original video, range and buttons stay as
            // they were.
            private void onFailed() {
                ToastUtil.show(ClipActivity.this, getString(R.string.operation_fail));
                hideLoading();
            }
        });
    }


    public void changeVideo(String path) {
        // Stopping the view and clearing mediaPlayer makes play and sound taps ignored until
        // onVideoPrepared fires for the new URI.
        viewDataBinding.videoView.stopPlayback();
        mediaPlayer = null;
        playHandler.removeMessages(1006);
        Log.i("videoInit", "changeVideo path" + path);
        Uri uri = Uri.fromFile(new File(path));
        viewDataBinding.videoView.setVideoURI(uri);
        File file = new File(path);
        // The new file's duration is read before refreshRangeSeekBar and loadMetadata use it.
        videoDuration = getVideoDuration(file);

        currentPosition = 0;
        startPosition = 0;

        refreshRangeSeekBar();

        loadMetadata(path);
    }


    /**
     * 调节屏幕旋转
     *
     * @param rotation 屏幕 旋转的状态
     */
    public void adjustLayoutForRotation(int rotation) {

        // Portrait-like rotations (0 and 180) use the full layout and 90 and 270 use the compact
        // one; any other value changes nothing.
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                Log.i("Surface", " 0度 ");
                applyFullLayout();
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                applyClipLayout();
                break;
        }
    }

    /**
     * Landscape layout: the title moves to the left with a margin, the header and time row shrink,
     * and the video takes a fixed size from dimension resources, centred horizontally.
     */
    public final void applyClipLayout() {
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewDataBinding.headerBinding.titleText.getLayoutParams();
        layoutParams1.removeRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams1.leftMargin = (int) this.getResources().getDimension(R.dimen.dp_45);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) viewDataBinding.headerBinding.titleLayout.getLayoutParams();
        layoutParams2.height = (int) this.getResources().getDimension(R.dimen.dp_66);
        viewDataBinding.headerBinding.titleLayout.setPadding(0, (int) this.getResources().getDimension(R.dimen.dp_10), 0, 0);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) viewDataBinding.timeLayout.getLayoutParams();
        layoutParams3.height = (int) this.getResources().getDimension(R.dimen.dp_20);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) viewDataBinding.imageLayout.getLayoutParams();
        layoutParams4.topMargin = (int) this.getResources().getDimension(R.dimen.dp_5);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) viewDataBinding.videoView.getLayoutParams();
        layoutParams5.width = (int) this.getResources().getDimension(R.dimen.dp_304);
        layoutParams5.height = (int) this.getResources().getDimension(R.dimen.dp_171);
        layoutParams5.topMargin = (int) this.getResources().getDimension(R.dimen.dp_m_30);
        layoutParams5.gravity = Gravity.CENTER_HORIZONTAL;
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) viewDataBinding.bottomLayout.getLayoutParams();

        layoutParams6.height = (int) this.getResources().getDimension(R.dimen.dp_30);
        layoutParams6.leftMargin = (int) this.getResources().getDimension(R.dimen.dp_124);
        layoutParams6.rightMargin = (int) this.getResources().getDimension(R.dimen.dp_124);

        layoutParams6.topMargin = (int) this.getResources().getDimension(R.dimen.dp_5);
        layoutParams6.bottomMargin = (int) this.getResources().getDimension(R.dimen.dp_50);

    }

    /**
     * Portrait layout: the title is centred again, the video spans the full width with wrapped
     * height, and the header and bottom bar get larger sizes and margins.
     */
    public final void applyFullLayout() {

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewDataBinding.headerBinding.titleText.getLayoutParams();
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams1.leftMargin = 0;
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) viewDataBinding.headerBinding.titleLayout.getLayoutParams();
        layoutParams2.height = (int) this.getResources().getDimension(R.dimen.dp_86);
        viewDataBinding.headerBinding.titleLayout.setPadding(0, (int) this.getResources().getDimension(R.dimen.dp_20), 0, 0);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) viewDataBinding.timeLayout.getLayoutParams();
        layoutParams3.height = (int) this.getResources().getDimension(R.dimen.dp_30);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) viewDataBinding.imageLayout.getLayoutParams();
        layoutParams4.topMargin = (int) this.getResources().getDimension(R.dimen.dp_70);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) viewDataBinding.videoView.getLayoutParams();

        layoutParams5.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams5.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams5.topMargin = 0;
        layoutParams5.gravity = Gravity.CENTER_HORIZONTAL;
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) viewDataBinding.bottomLayout.getLayoutParams();
        layoutParams6.height = (int) this.getResources().getDimension(R.dimen.dp_50);
        layoutParams6.leftMargin = (int) this.getResources().getDimension(R.dimen.dp_24);
        layoutParams6.rightMargin = (int) this.getResources().getDimension(R.dimen.dp_24);
        layoutParams6.topMargin = (int) this.getResources().getDimension(R.dimen.dp_5);
        layoutParams6.bottomMargin = (int) this.getResources().getDimension(R.dimen.dp_100);
    }


    /**
     * Holds the activity only through a weak reference, so queued messages do not keep it
     * reachable.
     */
    public static class PlayHandler extends Handler {
        public WeakReference<ClipActivity> activityRef;

        public PlayHandler(ClipActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            ClipActivity clipActivity = activityRef.get();
            // Messages 1001 to 1005 put the five thumbnails into their image views, and 1006 runs
            // one progress poll.
            switch (msg.what) {
                case 1001:
                    clipActivity.viewDataBinding.image1.setImageBitmap(clipActivity.thumbnail1);
                    break;
                case 1002:
                    clipActivity.viewDataBinding.image2.setImageBitmap(clipActivity.thumbnail2);
                    break;
                case 1003:
                    clipActivity.viewDataBinding.image3.setImageBitmap(clipActivity.thumbnail3);
                    break;
                case 1004:
                    clipActivity.viewDataBinding.image4.setImageBitmap(clipActivity.thumbnail4);
                    break;
                case 1005:
                    clipActivity.viewDataBinding.image5.setImageBitmap(clipActivity.thumbnail5);
                    break;

                case 1006:
                    clipActivity.updateSeekProgress();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Rotation handling applies only when the base class flag isPads is set; the display rotation
     * is read fresh before the superclass runs.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (isPads) {
            WindowManager baseWindow = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            rotation = baseWindow.getDefaultDisplay().getRotation();
            adjustLayoutForRotation(rotation);
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The VideoView is stopped and suspended only if a file was ever prepared.
        if (mediaPlayer != null) {
            viewDataBinding.videoView.stopPlayback();
            viewDataBinding.videoView.suspend();
        }
        // Removes queued progress polls so none runs after the screen is destroyed.
        playHandler.removeMessages(1006);
    }

    @Override
    public void onPause() {
        // Stops progress polling while the screen is in the background; playback itself is not
        // paused here.
        playHandler.removeMessages(1006);

        super.onPause();
    }

    /**
     * Does nothing when no loading dialog was created.
     */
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


}
