/*
 * Plays a list of device or local video entries in a banner pager, kept in step with a horizontal
 * thumbnail strip, and offers share, download, save, delete and edit actions for the entry shown.
 * initView reads the launching extras and swaps the passed entry for the matching one in
 * deviceList. It then builds the thumbnail strip and the banner. Page changes, thumbnail taps and
 * snapped scrolls each call bindCurrentEntry, which sets currentEntry, filePath and needDownload
 * for the action handlers to read. Deletions remove the entry from deviceList, pick the neighbour
 * to show and mark deleteResult, so finishActivity reports the change to the caller.
 */
package com.gallafen.device.main;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.gallafen.base.libbase.base.BasePreViewDataBindActivity;
import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.bean.Function;
import com.gallafen.base.libbase.http.ApiService;
import com.gallafen.base.libbase.http.NetObserver;
import com.gallafen.base.libbase.http.RetrofitClient;
import com.gallafen.base.libbase.iputils.CheckUtils;
import com.gallafen.base.libbase.mvp.IPresenter;
import com.gallafen.base.libbase.share.ShareBuilder;
import com.gallafen.base.libbase.task.ThreadTask;
import com.gallafen.base.libbase.utils.DateUtils;
import com.gallafen.base.libbase.utils.DeviceAllListsInstance;
import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.base.libbase.utils.SaveUtils;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.base.libbase.utils.WifiUtils;
import com.gallafen.base.libbase.utils.file.FileUtils;
import com.gallafen.device.MyJzvdStd;
import com.gallafen.device.R;
import com.gallafen.device.layoutManger.CenterLayoutManager;

import app.device.VideoListAdapter;
import device.video.VideoBannerAdapter;
import app.binding.BannerBaseBinding;
import decoration.GridSpaceDecoration;
import app.download.DownloadListDialog;
import dialog.EditMenuDialog;
import app.download.MessageDialog;
import app.download.SaveAlbumDialog;

import rxpermissions.RxPermissionRequester;
import util.DensityUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Route(path = "/device/VideoPlayActivty")
public class VideoPlayActivty extends BasePreViewDataBindActivity<IPresenter, BannerBaseBinding> {
    /**
     * Thumbnail adapter. Its selected position is the deviceList index of the entry shown, and the
     * deletion handlers read it back to pick the title.
     */
    public VideoListAdapter thumbAdapter;
    /**
     * Snaps the thumbnail strip to one item, and the scroll listener asks it which view settled.
     * It is created in initVideoList after that listener is added.
     */
    public LinearSnapHelper snapHelper;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_play;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * Download dialog, created anew on each download click.
     */
    public DownloadListDialog optionsDialog;
    public EditMenuDialog editDialog;

    public ScreenStateReceiver screenReceiver;
    /**
     * Banner adapter that holds the players. playerByEntry maps an entry to its player, so lookups
     * need the exact entry instance held in deviceList.
     */
    public VideoBannerAdapter playerManager;
    public OrientationEventListener orientationListener;
    /**
     * The deviceList index shown by both the banner and the thumbnail strip. Handlers compare
     * against it so they don't re-scroll a view that is already at the target.
     */
    public int currentIndex = 0;
    /**
     * Index of the entry first shown, stored by initVideoList.
     */
    public int initialIndex = 0;
    /**
     * Read from the "pos" extra. Together with videoType 2 it is used only to block the
     * slow-motion edit.
     */
    public int startPosition = 0;
    public String videoName;
    public boolean isFullScreen = false;


    /**
     * From the "type" extra. The value 2 selects the plain title format in showTitle and, with
     * startPosition 2, disables slow motion.
     */
    public int videoType = 0;
    public int lastRotation = 0; /*记录上次的屏幕旋转状态*/

    /**
     * Path used for sharing. For local files it is the entry's own path; for device files it is
     * the path of a cached copy when one exists.
     */
    public String filePath = "";
    /**
     * True unless the launching intent marks the file as a device file. It chooses between local
     * and network behaviour throughout.
     */
    public boolean isLocal = false;
    /**
     * Set by bindCurrentEntry when a device file has no cached copy, which turns the share button
     * into a download button.
     */
    public boolean needDownload = false;
    /**
     * Becomes "1" after a deletion or a download refresh, and is returned in the "delete" result
     * extra.
     */
    public String deleteResult = "";
    public DeviceEntry currentEntry;
    /**
     * Entries paged through; the banner and thumbnail adapters are both given this list.
     */
    public List<DeviceEntry> deviceList;

    @Override
    public void initData() {
        super.initData();

        // Network changes are handled by onNetworkChanged; the receiver comes from the base class.
        receiver.setNetworkLisener(isWifi -> onNetworkChanged(isWifi));
    }

    private void onNetworkChanged(boolean isWifiConnected) {
        if (!isWifiConnected && !isLocal) { /*网络断开且不是本地文件时退出*/
            ToastUtil.show(this, getString(R.string.wifi_disconnection));
            // Opens the main screen route without calling finishActivity.
            ARouter.getInstance().build("/device/MainActivity").navigation();
        }
    }

    @Override
    public void initView() {

        viewDataBinding.headsBinding.backButton.setOnClickListener(view -> onBackClicked(view));
        viewDataBinding.headsBinding.deleteButton.setImageResource(R.mipmap.delete);
        // A missing "isDeviceFile" extra defaults to false, so the file is then treated as local.
        isLocal = !getIntent().getBooleanExtra("isDeviceFile", false);

        if (WifiUtils.isDCP225R(WifiUtils.getWifiName(this)) && !isLocal) { /*是225R且不是本地文件，不显示删除按钮*/
            viewDataBinding.headsBinding.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            viewDataBinding.headsBinding.deleteButton.setVisibility(View.VISIBLE);
        }

        viewDataBinding.headsBinding.deleteButton.setOnClickListener(view -> showDeleteDialog(view));

        videoType = getIntent().getIntExtra("type", 0);
        startPosition = getIntent().getIntExtra("pos", 0);
        filePath = getIntent().getStringExtra("url");
        videoName = getIntent().getStringExtra("name");
        // showTitle just below uses this intent copy. It is replaced by the list's own instance
        // after deviceList is loaded.
        currentEntry = getIntent().getParcelableExtra("DeviceAllList");
        showTitle(currentEntry);
        if (isLocal) {
            // Static flag that onStop clears again.
            DeviceConnectStatusUtils.isLocalFile = true;
            viewDataBinding.headsBinding.editButton.setVisibility(View.VISIBLE);
            viewDataBinding.headsBinding.editButton.setImageResource(R.mipmap.edit_normal);
        }

        viewDataBinding.headsBinding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made per click. The edit icon stays in its selected state until
                // onDismiss resets it.
                editDialog = new EditMenuDialog();
                editDialog.showDialog(getSupportFragmentManager(), "");
                viewDataBinding.headsBinding.editButton.setImageResource(R.mipmap.edit_select);
                // Slow motion is disabled for videoType 2 opened with "pos" 2, and onItemSelected
                // checks the same pair again before starting the slow-motion screen.
                if (videoType == 2 && startPosition == 2) {
                    editDialog.setSlowEnabled(false);
                }
                editDialog.setSelectListener(new EditMenuDialog.SelectListener() {
                    @Override
                    public void onDismiss() {
                        viewDataBinding.headsBinding.editButton.setImageResource(R.mipmap.edit_normal);
                    }

                    @Override
                    public void onItemSelected(int position) {
                        // Menu positions map to 1 synthesis, 2 clip and 3 slow motion; any other
                        // position does nothing.
                        if (position == 1) {
                            Intent intent = new Intent(VideoPlayActivty.this, SynthesisActivity.class);
                            intent.putExtra("DeviceEntry", currentEntry);
                            startActivity(intent);

                        } else if (position == 2) {
                            Intent intent = new Intent(VideoPlayActivty.this, ClipActivity.class);
                            intent.putExtra("DeviceEntry", currentEntry);
                            startActivity(intent);
                        } else if (position == 3) {
                            if (videoType == 2 && startPosition == 2) {
                                return;
                            }

                            // The duration is read from the file path. A file that can't be read
                            // returns 0 and so passes the 30 second limit.
                            int duration = getVideoDurationSeconds(currentEntry.fpath);
                            // Whole seconds are compared, so a 30.9 s clip, truncated to 30, is
                            // still allowed.
                            if (duration > 30) {
                                ToastUtil.show(VideoPlayActivty.this, getString(R.string.slow_video_below_30s));
                                return;
                            }
                            Intent intent = new Intent(VideoPlayActivty.this, SlowActivity.class);
                            intent.putExtra("DeviceEntry", currentEntry);
                            startActivity(intent);
                        }

                    }
                });
            }
        });
        // Must be assigned before indexOfCurrent and initVideoList, which both read deviceList.
        deviceList = DeviceAllListsInstance.getInstance().getDeviceAllList();
        // the list's own entry: the extra is a copy, and the players are kept by entry
        currentEntry = deviceList.get(indexOfCurrent());

        viewDataBinding.headsBinding.shareButton.setOnClickListener(view -> onShareClick(view));

        // Sets filePath and needDownload, which the share and save handlers read.
        bindCurrentEntry(currentEntry);

        /*注册屏幕状态监听*/
        screenReceiver = new ScreenStateReceiver();
        // Unregistered again in onDestroy.
        registerScreenReceiver();

        // Builds the thumbnail strip from deviceList and selects the current entry's index. This
        // needs deviceList and currentEntry set above.
        initVideoList();

        // The banner reports position changes back here. currentIndex is updated and the pager
        // jumps there without animation.
        playerManager = new VideoBannerAdapter() {

            @Override
            public void onPositionChanged(int position) {
                currentIndex = position;
                Log.i("onScrollStateChanged","++"+currentIndex);

                viewDataBinding.bannerViewPager.setCurrentItem(currentIndex, false);

            }
        };
        // Also called after a download completes, through refreshCurrentPlayer.
        playerManager.refreshLocalFileList(getApplicationContext());
        // Looping is disabled, and the page margin is converted from 6 dp to pixels.
        viewDataBinding.bannerViewPager.setPageMargin(DensityUtils.dp(6.0F))
                .setScrollDuration(800)
                .setLifecycleRegistry(getLifecycle())
                .setOnPageClickListener((view, position) -> {
                }).setAdapter(playerManager).setCanLoop(false).create();

        // The banner is given the same deviceList the thumbnails use, so page positions and
        // thumbnail positions refer to the same entries.
        viewDataBinding.bannerViewPager.refreshData(deviceList);

        viewDataBinding.bannerViewPager.setOnPageSelectListener(position -> onPageSelected(position));



        // 保存视频
        viewDataBinding.headsBinding.saveButton.setOnClickListener(view -> {
            showSaveDialog(view);
        });

        Glide.with(this).resumeRequests();


        // On tablet-sized resources the screen is locked to portrait unless it is already turned
        // sideways.
        if (CheckUtils.isPadRes(this)) {
            lockPortraitIfNeeded();
        }


    }

    private void onShareClick(View view) {
        // When the file is available locally it is shared through the app's FileProvider;
        // otherwise the download dialog opens.
        if (!needDownload) {
            List<Uri> imageUris = new ArrayList<>();
            Uri uri;
            // The authority is the package name plus ".fileprovider", which must match a provider
            // declared for this app.
            uri = FileProvider.getUriForFile(VideoPlayActivty.this, getPackageName().toString() + ".fileprovider", new File(filePath));
            imageUris.add(uri);
            // Grants read access on the URI to one specific receiving package before the share
            // chooser opens.
            VideoPlayActivty.this.grantUriPermission("com.tencent.mm", uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            new ShareBuilder().setChooserTitle(getString(R.string.local_file)).setShareType(2)
                    .setShareFiles(imageUris).build().share(VideoPlayActivty.this);

        } else { /* 下载*/
            optionsDialog = new DownloadListDialog();
            // With no player mapped to currentEntry yet, nothing is playing.
            MyJzvdStd player = playerManager.playerByEntry.get(currentEntry);
            int videoStatus = player == null ? Jzvd.STATE_NORMAL : player.state;
            Log.i("state", videoStatus + " ");
            // Pauses playback before the dialog, unless it is already paused, idle or finished.
            if (videoStatus != Jzvd.STATE_PAUSE && videoStatus != Jzvd.STATE_NORMAL && videoStatus != Jzvd.STATE_AUTO_COMPLETE) {
                Jzvd.goOnPlayOnPause();
            }
            // The dialog receives only the current entry. Its completion count is ignored, and a
            // delayed refresh follows.
            optionsDialog.showWithEntries(getSupportFragmentManager(), "0", new CurrentEntryList(this), count -> refreshDelayed(count));

        }
    }

    /**
     * Runs when the banner settles on a page, and keeps the thumbnail strip, title and action
     * buttons on that same entry.
     */
    private void onPageSelected(int position) {
        Log.i("bannerViewPager", " " + position + "  " + deviceList.size());
        // Reduces the page position to a list index; for example, position 7 in a list of 5 gives
        // 2.
        int index = position % deviceList.size();
        if (currentIndex != index) {
            currentIndex = index;
            viewDataBinding.recyclerView.smoothScrollToPosition(currentIndex);
        }
        currentEntry = deviceList.get(index);

        showTitle(currentEntry);
        thumbAdapter.setSelectedPosition(index);
        bindCurrentEntry(currentEntry);
        // Releases every player after switching, so playback of the previous page stops.
        playerManager.releaseAllVideos();
    }

    private void refreshDelayed(int count) {
        // Posts refreshCurrentPlayer to the main looper 200 ms later; count is not used.
        new Handler(Looper.getMainLooper()).postDelayed(this::refreshCurrentPlayer, 200);
    }

    /*标记列表已变更并刷新当前条目*/
    private void refreshCurrentPlayer() {
        deleteResult = "1";
        // Rebinding repeats the cached-copy lookup, so a file that was just downloaded turns the
        // share button back from download to share.
        bindCurrentEntry(currentEntry);
        playerManager.refreshLocalFileList(getApplicationContext());
    }

    /**
     * The confirm button deletes the current entry, while cancel only closes the dialog.
     */
    private void showDeleteDialog(View view) {
        MessageDialog deleteDialog = new MessageDialog(this);
        deleteDialog.getBinding().cancelButton.setOnClickListener(view1 -> dismissDeleteDialog(deleteDialog, view1));
        deleteDialog.getBinding().confirmButton.setOnClickListener(view1 -> onDeleteClicked(deleteDialog, view1));
        deleteDialog.showSoftKey(true);
    }

    private void showSaveDialog(View view) {

        SaveAlbumDialog saveDialog = new SaveAlbumDialog(this);
        saveDialog.getBinding().cancelButton.setOnClickListener(view1 -> dismissEditDialog(saveDialog, view1));
        saveDialog.getBinding().confirmButton.setOnClickListener(view1 -> {
            saveVideo(saveDialog, view1);
        });
        // Below API 30 the storage permissions are requested first, and the dialog appears only
        // when they are granted. From API 30 on it is shown directly.
        if (Build.VERSION.SDK_INT < 30) {
            RxPermissionRequester permissions = new RxPermissionRequester(this);
            permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> showDialogIfGranted(saveDialog, granted));
        } else {
            saveDialog.show();
        }
    }

    private void onBackClicked(View view) {
        // Exits through finishActivity so the delete result is set.
        finishActivity();
    }

    public static void dismissEditDialog(SaveAlbumDialog saveDialog, View view) {
        saveDialog.dismiss();
    }

    public static void dismissDeleteDialog(MessageDialog mConfirmDialog, View view) {
        mConfirmDialog.dismiss();
    }

    /**
     * Device files are deleted through the network API and local files on a worker thread. Both
     * paths then remove the entry from the list.
     */
    private void onDeleteClicked(MessageDialog mConfirmDialog, View view) {
        if (!isLocal) {
            deleteRemoteFile(currentEntry.fpath);
        } else {
            deleteInBackground(currentEntry.fpath);
        }
        showLoading();
        mConfirmDialog.dismiss();
    }

    /**
     * Runs on the worker thread. The list and view updates are posted to the UI thread because
     * they touch views.
     */
    private void deleteFileAndRefresh(String url) {
        FileUtils.delete(new File(url));
        runOnUiThread(() -> removeCurrentEntry());
    }

    /**
     * Removes the current entry and shows its neighbour. The index is taken before removal, so the
     * next item slides into it. For example, with 3 entries, deleting index 1 shows the former
     * index 2, while deleting index 2 leaves 2 entries and wraps to index 0.
     */
    private void removeCurrentEntry() {
        deleteResult = "1";
        int position = indexOfCurrent();

        if (deviceList == null) {
            return;
        }
        if (position != -1) {
            deviceList.remove(position);
        }

        thumbAdapter.setEntries(deviceList);

        if (position < deviceList.size()) {
            currentEntry = deviceList.get(position);
            bindCurrentEntry(currentEntry);
            thumbAdapter.setSelectedPosition(position);
            viewDataBinding.recyclerView.smoothScrollToPosition(position);
        } else {
            if (deviceList.size() == 0) { /*全部删除后退出当前页*/
                finishActivity();
                return;
            }
            currentEntry = deviceList.get(0);
            bindCurrentEntry(currentEntry);
            thumbAdapter.setSelectedPosition(0);
            viewDataBinding.recyclerView.smoothScrollToPosition(0);
        }

        // The title follows the selected position set just above.
        showTitle(deviceList.get(thumbAdapter.getSelectedPosition()));
        // The banner is refreshed last, so it gets the shortened list.
        viewDataBinding.bannerViewPager.refreshData(deviceList);
    }


    /**
     * Shows the save dialog only when the permission result is true; otherwise nothing appears.
     */
    public static void showDialogIfGranted(SaveAlbumDialog saveDialog, Boolean aBoolean) {
        if (aBoolean) {//已授权
            saveDialog.show();
        }
    }

    /**
     * Local files are saved from their own path and device files from the cached copy that
     * findLocalFile returns. A false result from SaveUtils selects the system_ablum_exit_this_file
     * message.
     */
    private void saveVideo(SaveAlbumDialog saveDialog, View v) {
        boolean ret;
        ret = SaveUtils.saveVideoToAlbum(this, isLocal ? currentEntry.fpath : findLocalFile(currentEntry.name));
        if (!ret) {
            ToastUtil.show(this, getString(R.string.system_ablum_exit_this_file));
        } else { /*保存成功*/
            ToastUtil.show(this, getString(R.string.save_video_ok));
        }
        saveDialog.dismiss();
    }

    /**
     * Registers for screen on, screen off and user present, so ScreenStateReceiver can pause
     * playback.
     */
    public final void registerScreenReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, filter);
    }

    /**
     * Handles the screen broadcasts by pausing the current entry's player, unless that player has
     * finished.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        public String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is stored in lastAction and then matched against the three registered
            // actions.
            lastAction = intent.getAction();
            MyJzvdStd myJzvdStd;

            if (playerManager != null) {
                // Nothing is done when no player is mapped to currentEntry.
                myJzvdStd = playerManager.playerByEntry.get(currentEntry);
                //播放完了的情况下 不用管了
                if (myJzvdStd == null || myJzvdStd.state == Jzvd.STATE_AUTO_COMPLETE) {
                    return;
                }
                // Screen on and screen off both pause. User present does nothing.
                if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
                    Jzvd.goOnPlayOnPause();
                } else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
                    Jzvd.goOnPlayOnPause();
                } else if (Intent.ACTION_USER_PRESENT.equals(lastAction)) {
                }
            }
        }
    }

    /**
     * For videoType 2 the extension is dropped and "$" becomes ":"; for example, "12$30.mp4" gives
     * "12:30". Other names go through the underscore rules below.
     */
    public void showTitle(DeviceEntry entry) {
        if (videoType == 2) {
            viewDataBinding.headsBinding.titleText.setText(entry.name.replace(".MP4", "").replace(".mp4", "").replace("$", ":"));
            return;
        }
        // Names that begin with a digit and contain an underscore lose their first segment. When
        // "ZL" or "TNC" appears, everything after that segment is kept, so "123_ZL_a.mp4" gives
        // "ZL_a".
        if (entry.name.matches("^\\d+.*") && entry.name.contains("_")) {
            if (entry.name.contains("ZL") || entry.name.contains("TNC")) {
                viewDataBinding.headsBinding.titleText.setText((entry.name.replace((entry.name.split("_")[0] + "_"), "")).replace(".MP4", "").replace(".mp4", ""));
            } else {
                // Only the second segment is kept, so "123_x_y.mp4" gives "x".
                viewDataBinding.headsBinding.titleText.setText((entry.name.split("_")[1]).replace(".MP4", "").replace(".mp4", ""));
            }
        } else {
            viewDataBinding.headsBinding.titleText.setText(entry.name.replace(".MP4", "").replace(".mp4", ""));
        }
    }

    /**
     * Local files always get the share and save buttons. Device files get them only when a cached
     * copy exists; otherwise they get a download button and the save button is hidden.
     */
    public void bindCurrentEntry(DeviceEntry entry) {
        // the cached-copy lookups below read currentEntry.time
        this.currentEntry = entry;
        videoName = entry.name;
        filePath = entry.fpath;
        if (isLocal) {
            viewDataBinding.headsBinding.shareButton.setImageResource(R.mipmap.share);
            viewDataBinding.headsBinding.saveButton.setImageResource(R.mipmap.save);
            viewDataBinding.headsBinding.shareButton.setVisibility(View.VISIBLE);
            viewDataBinding.headsBinding.saveButton.setVisibility(View.VISIBLE);
            needDownload = false;

        } else { /*为设备文件*/
            if (findLocalFile(videoName) != null) {
                // The cached copy is looked up a second time here to take its path.
                filePath = findLocalFile(videoName);
                viewDataBinding.headsBinding.shareButton.setImageResource(R.mipmap.share);
                viewDataBinding.headsBinding.saveButton.setImageResource(R.mipmap.save);
                viewDataBinding.headsBinding.shareButton.setVisibility(View.VISIBLE);
                viewDataBinding.headsBinding.saveButton.setVisibility(View.VISIBLE);
                needDownload = false;
            } else {
                viewDataBinding.headsBinding.shareButton.setImageResource(R.mipmap.download);
                viewDataBinding.headsBinding.shareButton.setVisibility(View.VISIBLE);
                needDownload = true;
                viewDataBinding.headsBinding.saveButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The back button, the back key and an emptied list all exit here, so the caller receives
     * "delete" as "1" after a change and "" otherwise.
     */
    public void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("delete", deleteResult);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Deletion runs on a ThreadTask worker, and the UI update is posted back from there.
     */
    public void deleteInBackground(String url) {
        ThreadTask.getInstance().executorOtherThread(() -> deleteFileAndRefresh(url), 1);
    }

    public void deleteRemoteFile(String url) {
        // Deletes the file on the device by its path. On success the list is updated on the UI
        // thread.
        ApiService service = RetrofitClient.getInstance().getRetrofit().create(ApiService.class);
        service.deleteOneFile(1, 4003, url).compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(this) {
                    @Override
                    public void onSuccess(Function function) {
                        runOnUiThread(() -> removeAndRefresh());

                    }

                    @Override
                    public void onFailure(Throwable errorThrowable) {
                        // Failures are left to NetObserver's handling, and the entry stays in the
                        // list.
                        super.onFailure(errorThrowable);
                    }

                    // 删除时要重新设置当前显示哪一项
                    private void removeAndRefresh() {
                        // Follows the same steps as removeCurrentEntry, except that
                        // bindCurrentEntry sets currentEntry and the thumbnail adapter is also
                        // notified directly.
                        deleteResult = "1";
                        int position = indexOfCurrent();
                        if (position != -1) {
                            deviceList.remove(position);
                        }
                        thumbAdapter.setEntries(deviceList);
                        thumbAdapter.notifyDataSetChanged();

                        if (position < deviceList.size()) {
                            bindCurrentEntry(deviceList.get(position));
                            thumbAdapter.setSelectedPosition(position);
                            viewDataBinding.recyclerView.smoothScrollToPosition(position);
                        } else {
                            if (deviceList.size() == 0) { /*全部删除后退出当前页*/
                                finishActivity();
                                return;
                            }
                            bindCurrentEntry(deviceList.get(0));
                            thumbAdapter.setSelectedPosition(0);
                            viewDataBinding.recyclerView.smoothScrollToPosition(0);
                        }

                        showTitle(deviceList.get(thumbAdapter.getSelectedPosition()));
                        viewDataBinding.bannerViewPager.refreshData(deviceList);
                    }
                });
    }

    /**
     * Searches the external cache for a downloaded copy. Every subdirectory except "log" is
     * scanned, and the directory name joined with the file name must equal the network-name
     * prefix, the converted time of currentEntry, "_" and name. Returns null when nothing matches.
     */
    public String findLocalFile(String name) {
        String start;
        File cachefile = getExternalCacheDir().getAbsoluteFile();
        String prefix = WifiUtils.getWifiName(this).replace("\"", ""); /*获取当前SSID名字作为前缀*/
        for (File sunFile : cachefile.listFiles()) {
            if (sunFile.isDirectory()) {
                if (sunFile.getName().equals("log")) {
                    continue;
                }
                for (File sunSunFile : sunFile.listFiles()) {
                    start = sunFile.getName() + sunSunFile.getName();
                    // Only currentEntry.time is used, so name must belong to currentEntry for a
                    // match to be found.
                    if (start.equals(prefix + DateUtils.stringChangeLongtime(currentEntry.time) + "_" + name)) {
                        return sunSunFile.getAbsolutePath();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Back in portrait, the strip jumps and then smoothly scrolls to the current entry, and
        // the banner is redrawn with its player-position map cleared.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { /*竖屏状态*/
            /*切换回竖屏后，恢复RecyclerView的滚动状态*/
            viewDataBinding.recyclerView.scrollToPosition(indexOfCurrent());
            viewDataBinding.recyclerView.smoothScrollToPosition(indexOfCurrent());
            if (playerManager != null) {
                playerManager.notifyDataSetChanged();
                playerManager.positionByPlayer.clear();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the players and unregisters the screen receiver that initView registered.
        Jzvd.releaseAllVideos();
        unregisterReceiver(screenReceiver);
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also exits through finishActivity so the result is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Looked up by currentEntry, which must be the list's own instance.
        MyJzvdStd myJzvdStd = playerManager.playerByEntry.get(currentEntry);
        // Only a playing player is acted on. It is null when no player is mapped to
        // currentEntry.
        if (myJzvdStd != null && myJzvdStd.state == Jzvd.STATE_PLAYING) {
            Jzvd.goOnPlayOnPause();
        }
        // Disabled while paused and enabled again in onResume.
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        /*重新启动方向监听器*/
        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the flag that initView sets for local files.
        DeviceConnectStatusUtils.isLocalFile = false;
    }

    /**
     * Returns the duration in whole seconds; for example, 45500 ms gives 45. Any failure, such as
     * an unreadable path or missing metadata, returns 0.
     */
    public int getVideoDurationSeconds(String imgPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(imgPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int durationMs = Integer.parseInt(duration);
            int durationSec = durationMs / 1000;
            return durationSec;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // A failing release is caught here, so it can't replace the value already
                // returned.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Finds currentEntry in deviceList by fpath, so a copy with the same path matches. Returns 0
     * when the list is null or nothing matches, which makes the first entry the fallback.
     */
    public int indexOfCurrent() {
        if (deviceList == null) {
            return 0;
        }
        for (int i = 0; i < deviceList.size(); i++) {
            if (Objects.equals(currentEntry.fpath, deviceList.get(i).fpath)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 屏幕未处于横向旋转时锁定为竖屏
     */
    public void lockPortraitIfNeeded() {
        android.view.Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int rotation = display.getRotation();
        // The rotation is kept in lastRotation whether or not the screen is locked.
        lastRotation = rotation;
        // Rotations of 90 and 270 are left unlocked, while 0 and 180 force portrait.
        if (rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_270) {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }



    /**
     * Builds the thumbnail strip over deviceList and makes taps and snapped scrolls change the
     * current entry. deviceList and currentEntry must already be set.
     */
    public final void initVideoList() {

        CenterLayoutManager layoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        thumbAdapter = new VideoListAdapter(this, deviceList);

        // 设置是否使用网络加载
        boolean useNetworkLoading = !isLocal;
        // Device files load their thumbnails over the network; local files do not.
        thumbAdapter.setUseNetworkThumbs(useNetworkLoading);

        thumbAdapter.setListener(new VideoListAdapter.VideoClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                //currentIndex作用则为允许滚动视频列表时，视频列表和播放器的切换可以做到同步状态。
                if (currentIndex != position) {
                    // A tap selects the entry and scrolls the strip to it. Here the banner moves
                    // with animation, unlike in the scroll and page callbacks.
                    currentIndex = position;
                    viewDataBinding.recyclerView.smoothScrollToPosition(currentIndex);
                }

                currentEntry = deviceList.get(currentIndex);
                thumbAdapter.setSelectedPosition(currentIndex);
                bindCurrentEntry(currentEntry);
                viewDataBinding.bannerViewPager.setCurrentItem(currentIndex);
            }
        });

        // 设置滚动监听器
        viewDataBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the snapped item becomes current. For example, settling on
                // index 4 while currentIndex is 2 binds entry 4 and jumps the banner to 4 without
                // animation.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = snapHelper.findSnapView(layoutManager);
                    int pos = layoutManager.getPosition(view);
                    Log.i("onScrollStateChanged", pos + " " + currentIndex);
                    currentEntry = deviceList.get(pos);
                    thumbAdapter.setSelectedPosition(pos);
                    bindCurrentEntry(currentEntry);
                    if (currentIndex != pos) {
                        Log.i("onScrollStateChanged1", pos + " " + currentIndex);
                        currentIndex = pos;
                        Log.i("onScrollStateChanged2", pos + " " + currentIndex);
                        viewDataBinding.bannerViewPager.setCurrentItem(currentIndex, false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        viewDataBinding.recyclerView.setLayoutManager(layoutManager);
        viewDataBinding.recyclerView.setAdapter(thumbAdapter);
        viewDataBinding.recyclerView.addItemDecoration(new GridSpaceDecoration());

        // Created after the scroll listener is added, which reads it only once a scroll has
        // settled.
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(viewDataBinding.recyclerView);

        // The initial selection is the current entry's index, or 0 when it isn't found.
        int idx = indexOfCurrent();
        Log.i("initVideoList",""+idx);
        thumbAdapter.setSelectedPosition(idx);
        initialIndex = idx;

        viewDataBinding.recyclerView.scrollToPosition(idx);
        viewDataBinding.recyclerView.smoothScrollToPosition(idx);
    }
}
