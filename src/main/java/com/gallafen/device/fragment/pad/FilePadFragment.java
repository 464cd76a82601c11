/*
 * Shows a date-grouped grid of media entries in three tabs: device files (tabType 0), local files
 * (1) and a download tab (2) filtered by currentFilter. The presenter loads each list and hands it
 * to showFileList, which sorts it, splits it into RootNode groups of DeviceEntry children and
 * stores the result in rootNodes, the list every selection method walks and pushes back into the
 * adapter. Edit mode adds per-entry and per-group checks plus delete, download (device tab) and
 * save-to-album (other tabs) actions. Device-mode results are also kept in cachedNodes so the
 * device tab can be redrawn without reloading. EventBus is registered in initView and unregistered
 * in onDestroy, and its delete and socket events drive reloads and dialog closing.
 */
package com.gallafen.device.fragment.pad;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallafen.base.libbase.base.BaseDataBindFragment;
import com.gallafen.base.libbase.bean.DeviceAllList;
import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.bean.evenbus.ConnectBean;
import com.gallafen.base.libbase.bean.evenbus.DeteleEvent;
import com.gallafen.base.libbase.bean.evenbus.FileVideoPicLoadEvenbus;
import com.gallafen.base.libbase.bean.node.RootNode;
import com.gallafen.base.libbase.dialog.DialogUtils;
import com.gallafen.base.libbase.iputils.CheckUtils;
import com.gallafen.base.libbase.listener.SaveLisener;
import com.gallafen.base.libbase.mvp.IPresenter;
import com.gallafen.base.libbase.socket.SocketEvent;
import com.gallafen.base.libbase.utils.DateUtils;
import com.gallafen.base.libbase.utils.DeviceAllListsInstance;
import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.base.libbase.utils.SaveUtils;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.base.libbase.utils.WifiUtils;
import com.gallafen.device.R;
import com.gallafen.device.main.MainActivity;

import device.video.DeviceListAdapter;

import app.binding.ClipFolderBinding;

import app.download.DownloadListDialog;
import app.download.MessageDialog;
import app.download.SaveAlbumDialog;

import app.cross.FileManagePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import rxpermissions.RxPermissionRequester;

import view.FileListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/device/FilePadFragment")
public class FilePadFragment extends BaseDataBindFragment<FileManagePresenter, ClipFolderBinding> implements FileListView {
    /**
     * Log tag for the fragment's own messages.
     */
    public static final String TAG = FilePadFragment.class.getName();
    /**
     * Last display rotation read in initView or onConfigurationChanged and passed to
     * onOrientationChanged.
     */
    public int rotation;
    /**
     * Loading dialog reused across calls: initView or showLoading create it once, later calls keep
     * the same instance.
     */
    public per.goweii.anylayer.c_2 loadingDialog;
    /**
     * Created in initData; most methods below dereference it, so they must not run before
     * initData.
     */
    public DeviceListAdapter adapter;
    /**
     * Created in initData and reused for every download; the sleep and socket handlers close it if
     * it is showing.
     */
    public DownloadListDialog dialogFragment;
    /**
     * Set by onCardStatus; while false, showEmptyHint shows the stored emptyHint in device mode
     * instead of its argument.
     */
    public boolean isSearch;
    /**
     * Hint text stored by onCardStatus, and only when that call is not a search.
     */
    public String emptyHint;
    /**
     * Becomes true once a device-mode list arrives and is reset by refreshDeviceState; lets
     * loadDeviceFiles redraw from cachedNodes even when the cache is empty.
     */
    public boolean isFileLoaded;
    public boolean isPageVisible;
    /**
     * Keys of files already downloaded, from presenter.collectFileKeys. Every device-mode pass
     * over entries calls contains on it, so it must be filled before any such pass.
     */
    public HashSet downloadedFiles;
    public boolean isInitial = true;
    public boolean isEditMode = false;
    public boolean isDeviceMode = false;
    public boolean isAllSelected = false;
    public boolean isNetReady = false;
    /**
     * Groups currently shown. The parentPostion, curentPostion and currentPostion values stored on
     * nodes are indexes into this list, so it is only rebuilt through showFileList, which
     * renumbers them.
     */
    public List<RootNode> rootNodes = new ArrayList<>();
    /**
     * Despite its name, filled with every DeviceEntry row in the adapter just before the player
     * opens; cleared whenever a new list is shown.
     */
    public ArrayList<DeviceEntry> selectedEntries = new ArrayList<>();
    /**
     * Copy of the last device-tab groups, restored by loadDeviceFiles when it is not asked to
     * reload.
     */
    public ArrayList<RootNode> cachedNodes = new ArrayList<>();
    /**
     * 0 is the device tab, 1 local, 2 download, matching the cases in updateTabVisibility and
     * showFileList.
     */
    public int tabType = 0;
    /**
     * Download-tab filter passed to loadEditFiles: 0 all, 1 video, 2 picture; -1 until selectTab
     * first runs, where it is handled like 0.
     */
    public int currentFilter = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_file_pad;
    }

    @Override
    public void setVisibleToUser(boolean isPageVisible) {
        this.isPageVisible = isPageVisible;
    }

    /**
     * 切换编辑模式
     */
    public final void toggleEditMode() {
        // Resetting isAllSelected here means the applyEditState call at the end unchecks every
        // entry, on entering and on leaving edit mode.
        isEditMode = !isEditMode;
        isAllSelected = false;
        if (isEditMode) {
            viewDataBinding.rlMore.setVisibility(View.VISIBLE);
            // The device tab offers download and the other tabs offer save, so only one of the two
            // buttons is shown.
            if (isDeviceMode) {
                viewDataBinding.rlSave.setVisibility(View.GONE);
                viewDataBinding.save.setVisibility(View.GONE);
                viewDataBinding.rlDownload.setVisibility(View.VISIBLE);
                viewDataBinding.download.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.rlDownload.setVisibility(View.GONE);
                viewDataBinding.download.setVisibility(View.GONE);
                viewDataBinding.rlSave.setVisibility(View.VISIBLE);
                viewDataBinding.save.setVisibility(View.VISIBLE);
            }
            viewDataBinding.allSelect.setImageResource(R.mipmap.selectall_nor);
            viewDataBinding.allSelect.setVisibility(View.VISIBLE);
            viewDataBinding.tvAllSelect.setTextColor(getResources().getColor(R.color.white));
            // 判断是否为dcp225r
            if (WifiUtils.isDCP225R(WifiUtils.getWifiName(getContext())) && tabType == 0) {
                viewDataBinding.rlDelete.setVisibility(View.GONE);
            } else {
                viewDataBinding.rlDelete.setVisibility(View.VISIBLE);
                viewDataBinding.delete.setVisibility(View.VISIBLE);
            }
            // The more icon is tinted blue while editing and white otherwise, the only visual cue
            // of the mode on that button.
            Drawable iconCollect = DrawableCompat.wrap(getResources().getDrawable(R.mipmap.more, requireActivity().getTheme()));
            DrawableCompat.setTint(iconCollect, Color.parseColor("#4A97F7"));
            viewDataBinding.more.setImageDrawable(iconCollect);
            // Refreshed before applyEditState below reads it, so downloaded badges match the files
            // on disk at the moment edit mode opens.
            downloadedFiles = presenter.collectFileKeys();
        } else {
            viewDataBinding.rlMore.setVisibility(View.GONE);
            viewDataBinding.download.setVisibility(View.GONE);
            viewDataBinding.delete.setVisibility(View.GONE);
            viewDataBinding.allSelect.setVisibility(View.GONE);
            viewDataBinding.save.setVisibility(View.GONE);
            Drawable iconCollect = DrawableCompat.wrap(getResources().getDrawable(R.mipmap.more, requireActivity().getTheme()));
            DrawableCompat.setTint(iconCollect, Color.WHITE);
            viewDataBinding.more.setImageDrawable(iconCollect);
        }
        applyEditState(isEditMode);
    }

    /**
     * 全选点击
     *
     * @param v
     */
    private void toggleSelectAll(View v) {
        // Flips the flag, then applies it to every group and entry through selectAll.
        isAllSelected = !isAllSelected;
        selectAll(isAllSelected);
    }

    private void confirmAction(List selectedFiles, MessageDialog dialog, View it) {
        // The device tab deletes through deleteEntries and tabs 1 and 2 through deleteAsync; any
        // other tabType deletes nothing but still shows the loading dialog, which a DeteleEvent
        // with pos -1 later hides.
        if (tabType == 0) {
            presenter.deleteEntries(selectedFiles);
        } else if (tabType == 1 || tabType == 2) {
            presenter.deleteAsync(selectedFiles);
        }
        showLoading();
        // 退出编辑模式
        toggleEditMode();
        dialog.dismiss();
    }

    /**
     * Sorts newest first by the time of each list's first entry only. For o1 at 1000 and o2 at
     * 2000 it returns a positive number, so o1 goes after o2. Every DeviceAllList passed in needs
     * at least one entry.
     */
    public static int compareByTime(DeviceAllList o1, DeviceAllList o2) {
        // Reading o2 into the first value and o1 into the second is what turns the ascending
        // Long.compare into newest first.
        long o1Time = DateUtils.stringChangeLongtime(o2.entries.get(0).time);
        long o2Time = DateUtils.stringChangeLongtime(o1.entries.get(0).time);
        return Long.compare(o1Time, o2Time);
    }

    /**
     * Listener helper for the delete dialog's cancel button; the view argument is not used.
     */
    public static void dismissDeleteDialog(MessageDialog messageDialog, View view) {
        messageDialog.dismiss();
    }

    /**
     * Static accessors used from the anonymous item listener and from SaveCallback to reach
     * fragment members.
     */
    public static DeviceListAdapter getAdapter(FilePadFragment filePadFragment) {
        return filePadFragment.adapter;
    }

    public static void toggleEdit(FilePadFragment filePadFragment) {
        filePadFragment.toggleEditMode();
    }

    public static IPresenter getPresenter(FilePadFragment filePadFragment) {
        return filePadFragment.presenter;
    }

    /**
     * Offers a download of the checked entries, skipping the dialog when every one of them is
     * already in the local cache.
     */
    private void downloadData1(View view) {
        // 设备模式下需连接设备网络
        if (isDeviceMode && !DeviceConnectStatusUtils.isNetWorkConnect) {
            ToastUtil.show(getContext(), getString(R.string.Please_connect_the_device_wifi));
            return;
        }

        // 获取当前选中的条目
        List<DeviceEntry> selectedFiles = getCheckedEntries();
        if (selectedFiles.isEmpty()) {
            ToastUtil.show(getContext(), getString(R.string.please_select_at_least_one_file));
            return;
        }

        // 初始化下载文件的唯一标识集合
        HashMap<String, Integer> existingFilesMap = new HashMap<>();

        // 遍历本地目录，构建文件的唯一标识集合
        File externalDir = getContext().getExternalCacheDir().getAbsoluteFile();
        for (File deviceDir : externalDir.listFiles()) {
            // The log directory is skipped, so files in it never count as downloaded.
            if (deviceDir.isDirectory() && !deviceDir.getName().equals("log")) {
                for (File file : deviceDir.listFiles()) {
                    String key = deviceDir.getName() + file.getName();
                    existingFilesMap.put(key, -1);
                }
            }
        }

        // 获取当前 WiFi 名称
        String currentWifiName = WifiUtils.getWifiName(getContext());

        // 统计已存在的文件数量
        int existingFileCount = 0;
        for (DeviceEntry entry : selectedFiles) {
            // Built to match the cache keys above: on network CamA an entry whose time parses to
            // 5000 and whose name is a.mp4 gives CamA5000_a.mp4, which matches file 5000_a.mp4 in
            // directory CamA.
            String fileKey1 = currentWifiName + DateUtils.stringChangeLongtime(entry.time) + "_" + entry.name;
            // A second form, a fixed prefix plus the name, also counts as present.
            String fileKey2 = "_33$" + entry.name;

            if (existingFilesMap.containsKey(fileKey1) || existingFilesMap.containsKey(fileKey2)) {
                existingFileCount++;
            }
        }

        // 如果所有选中文件都已存在
        if (existingFileCount == selectedFiles.size()) {
            ToastUtil.show(getActivity(), getContext().getString(R.string.no_download_again));
            toggleEditMode();
            applyEditState(false);
            return;
        }

        // 显示下载弹窗
        dialogFragment.showWithEntries(getActivity().getSupportFragmentManager(), "0", selectedFiles, this::onDeleteFinished);

        // 切换编辑模式
        toggleEditMode();
    }


    private void onEditClick(View v) {
        toggleEditMode();
    }

    /**
     * Tab clicks forward to selectTab with a filter or to the tab switch methods.
     */
    private void onVideoTabClick(View v) {
        selectTab(1);
    }

    private void onPhotoTabClick(View v) {
        selectTab(2);
    }

    private void onLocalTabClick(View v) {
        switchToLocalTab();
    }

    /**
     * Shows the save dialog only when permission was granted; a denial does nothing and gives no
     * message.
     */
    public static void showDialogIfGranted(SaveAlbumDialog saveDialog, Boolean granted) {
        if (granted) {
            saveDialog.show();
        }
    }

    public static void dismissSaveDialog(SaveAlbumDialog saveDialog, View view) {
        saveDialog.dismiss();
    }

    private void onDownloadTabClick(View v) {
        switchToDownloadTab();
    }

    private void onAllTabClick(View v) {
        selectTab(0);
    }

    /**
     * 批量删除功能
     *
     * @param v
     */
    private void onDeleteClick(View v) {
        // 设备模式下需连接设备网络
        if (isDeviceMode && !DeviceConnectStatusUtils.isNetWorkConnect) {
            ToastUtil.show(getContext(), getString(R.string.Please_connect_the_device_wifi));
            return;
        }
        // 获取当前选中的条目
        List<DeviceEntry> selectedFiles = getCheckedEntries();
        if (selectedFiles.isEmpty()) {
            ToastUtil.show(getContext(), getString(R.string.please_select_at_least_one_file));
            return;
        }
        // 弹出确认
        MessageDialog dialog = new MessageDialog(getContext());
        dialog.getBinding().cancelButton.setOnClickListener(c -> dismissDeleteDialog(dialog, c));
        dialog.getBinding().confirmButton.setOnClickListener(c -> confirmAction(selectedFiles, dialog, c));
        dialog.showSoftKey(true);
    }

    /**
     * 获取当前已选的数据项
     */
    public List<DeviceEntry> getCheckedEntries() {
        // Only DeviceEntry rows whose ischeck is set are collected, in adapter order; RootNode
        // rows are skipped and an empty list means nothing is checked.
        List<DeviceEntry> checkedEntries = new ArrayList<>();
        for (BaseNode item : adapter.getData()) {
            if (item instanceof DeviceEntry) {
                DeviceEntry entry = (DeviceEntry) item;
                if (entry.ischeck) {
                    checkedEntries.add(entry);
                }
            }
        }
        return checkedEntries;
    }

    /**
     * Hands the checked DeviceEntry list to SaveUtils; SaveCallback later closes loadingDialog1,
     * leaves edit mode and reloads local files.
     */
    private void saveVideosToAlbum(SaveAlbumDialog dialog, per.goweii.anylayer.c_2 loadingDialog1, List fileNames, View v) {
        dialog.dismiss();
        loadingDialog1.y();
        SaveLisener saveCallback = new FilePadFragment.SaveCallback(this, loadingDialog1);
        SaveUtils.saveListVideoToAlbum(getContext(), fileNames, saveCallback);
    }

    private void showSaveDialog(View v) {
        // 获取当前选中的条目
        List<DeviceEntry> checkedEntries = getCheckedEntries();
        if (checkedEntries.isEmpty()) {
            ToastUtil.show(getContext(), getString(R.string.please_select_at_least_one_file));
            return;
        }
        // Obtained before the user confirms so the confirm lambda can pass the same instance to
        // SaveCallback.
        per.goweii.anylayer.c_2 loadingDialog1 = DialogUtils.showNoBackLoadingDialog(getContext());
        SaveAlbumDialog saveDialog = new SaveAlbumDialog(getContext());
        saveDialog.getBinding().cancelButton.setOnClickListener(c -> dismissSaveDialog(saveDialog, c));
        saveDialog.getBinding().confirmButton.setOnClickListener(c -> {
            saveVideosToAlbum(saveDialog, loadingDialog1, checkedEntries, c);
        });
        // Below API 30 the storage permissions are requested first and the dialog appears only
        // once they are granted; on API 30 and up it shows straight away.
        if (Build.VERSION.SDK_INT < 30) {
            RxPermissionRequester rxPermissions = new RxPermissionRequester(requireActivity());
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean ->
                    showDialogIfGranted(saveDialog, aBoolean));
        } else {
            saveDialog.show();
        }
    }

    /**
     * Only pos 0 triggers a refresh, posted 300 ms later on the main looper; any other value is
     * ignored.
     */
    private void onDeleteFinished(int pos) {
        if (pos == 0) {
            new Handler(Looper.getMainLooper()).postDelayed(this::refreshDownloadState, 300);
        }
    }

    private void refreshDownloadState() {
        // Re-reads the key set and redraws with edit mode off, so new downloads show as
        // downloaded.
        downloadedFiles = presenter.collectFileKeys();
        applyEditState(false);
    }

    /**
     * Landscape spacing: the action bar gets the dp_140 dimension on both sides; setNarrowMargins
     * uses dp_40 for portrait.
     */
    public void setWideMargins() {
        // 获取 RelativeLayout 的布局参数
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewDataBinding.rlMore.getLayoutParams();

        // 设置左右边距
        layoutParams.leftMargin = (int) getResources().getDimension(com.gallafen.my.R.dimen.dp_140);  // 设置左边距
        layoutParams.rightMargin = (int) getResources().getDimension(com.gallafen.my.R.dimen.dp_140); // 设置右边距
    }

    public void selectAll(boolean ischeck) {
        // 检测当前连接的 WiFi 名称
        String wifiName = WifiUtils.getWifiName(getContext()).replace("\"", "");
        // Every group and every child takes the same flag, and each child's downloaded badge is
        // recomputed in the same pass.
        for (RootNode item : rootNodes) {
            item.isSelect = ischeck;
            for (BaseNode child : item.getChildNode()) {
                DeviceEntry entry = (DeviceEntry) child;
                entry.ischeck = ischeck;
                if (isDeviceMode
                        && downloadedFiles.contains(wifiName + DateUtils.stringChangeLongtime(entry.time) + "_" + entry.name)) {
                    entry.isDownloaded = true;
                } else {
                    entry.isDownloaded = false;
                }
            }
        }
        if (ischeck) {
            viewDataBinding.allSelect.setImageResource(R.mipmap.selectall_sel);
            viewDataBinding.tvAllSelect.setTextColor(getResources().getColor(R.color._4A97F7));
        } else {
            viewDataBinding.allSelect.setImageResource(R.mipmap.selectall_nor);
            viewDataBinding.tvAllSelect.setTextColor(getResources().getColor(R.color.white));
        }
        // Re-sets the whole list and notifies, so all rows redraw rather than only the changed
        // ones.
        adapter.setList(rootNodes);
        adapter.notifyDataSetChanged();
    }

    /**
     * Entry checks are not kept: each one is overwritten with isAllSelected, so calling this after
     * single checks were made clears them unless all-select is on.
     */
    public void applyEditState(boolean isEditMode) {
        // 检测当前连接的 WiFi 名称
        String wifiName = WifiUtils.getWifiName(getContext()).replace("\"", "");
        for (RootNode item : rootNodes) {
            item.isEdit = isEditMode;
            item.isSelect = isAllSelected; // 设置父节点与当前的全选状态一致
            for (BaseNode child : item.getChildNode()) {
                DeviceEntry entry = (DeviceEntry) child;
                entry.isEdit = isEditMode;
                entry.ischeck = isAllSelected; // 设置子节点与当前的全选状态一致
                if (isDeviceMode
                        && downloadedFiles.contains(wifiName + DateUtils.stringChangeLongtime(entry.time) + "_" + entry.name)) {
                    entry.isDownloaded = true;
                } else {
                    entry.isDownloaded = false;
                }
            }
        }
        adapter.setList(rootNodes);
        adapter.notifyDataSetChanged();
    }

    /**
     * 子选项点击
     *
     * @param parentPosition 父节点的位置
     * @param childPosition  子项的位置
     */
    public void onChildItemChecked(int parentPosition, int childPosition) {
        // 检测当前连接的 WiFi 名称
        String wifiName = WifiUtils.getWifiName(getContext()).replace("\"", "");
        // Both indexes come from the entry itself, written by showFileList, so they stay valid
        // only until rootNodes is rebuilt.
        RootNode parentNode = rootNodes.get(parentPosition);
        DeviceEntry entry = (DeviceEntry) parentNode.getChildNode().get(childPosition);
        entry.ischeck = !entry.ischeck;
        // Unchecking any entry clears the all-select state at once, without scanning the other
        // groups.
        if (!entry.ischeck) {
            viewDataBinding.allSelect.setImageResource(R.mipmap.selectall_nor);
            viewDataBinding.tvAllSelect.setTextColor(getResources().getColor(R.color.white));
            isAllSelected = false;
        }

        parentNode.getChildNode().set(childPosition, entry);
        // 判断父节点是否全选
        boolean allChildrenSelected = true;
        for (BaseNode child : parentNode.getChildNode()) {
            DeviceEntry childEntry = (DeviceEntry) child;
            if (!childEntry.ischeck) {
                allChildrenSelected = false;
            }
            if (isDeviceMode
                    && downloadedFiles.contains(wifiName + DateUtils.stringChangeLongtime(childEntry.time) + "_" + childEntry.name)) {
                childEntry.isDownloaded = true;
            } else {
                childEntry.isDownloaded = false;
            }
        }
        parentNode.isSelect = allChildrenSelected;
        rootNodes.set(parentPosition, parentNode);
        adapter.setList(rootNodes);
        adapter.notifyDataSetChanged();
        // 判断是否全选
        boolean allSelected = true;
        // All-select is turned on only when every group is selected; turning it off was already
        // handled above.
        for (RootNode group : rootNodes) {
            if (!group.isSelect) {
                allSelected = false;
                break;
            }
        }
        if (allSelected) {
            viewDataBinding.allSelect.setImageResource(R.mipmap.selectall_sel);
            viewDataBinding.tvAllSelect.setTextColor(getResources().getColor(R.color._4A97F7));
            isAllSelected = true;
        }
    }

    /**
     * Toggles one group, copies its new state to each of its children and then recomputes the
     * global all-select flag the same way onChildItemChecked does.
     */
    public void onGroupChecked(int groupPosition) {
        // 检测当前连接的 WiFi 名称
        String wifiName = WifiUtils.getWifiName(getContext()).replace("\"", "");
        RootNode node = rootNodes.get(groupPosition);
        // The group flag decides the children, so a partly checked group becomes fully checked on
        // its first tap.
        node.isSelect = !node.isSelect; // 切换父节点状态
        if (!node.isSelect) {
            viewDataBinding.allSelect.setImageResource(R.mipmap.selectall_nor);
            viewDataBinding.tvAllSelect.setTextColor(getResources().getColor(R.color.white));
            isAllSelected = false;
        }

        // 更新子节点状态
        for (BaseNode child : node.getChildNode()) {
            DeviceEntry childEntry = (DeviceEntry) child;
            childEntry.ischeck = node.isSelect;
            if (isDeviceMode
                    && downloadedFiles.contains(wifiName + DateUtils.stringChangeLongtime(childEntry.time) + "_" + childEntry.name)) {
                childEntry.isDownloaded = true;
            } else {
                childEntry.isDownloaded = false;
            }
        }
        // 更新数据和适配器
        rootNodes.set(groupPosition, node);
        adapter.setList(rootNodes);
        adapter.notifyDataSetChanged();
        // 判断是否全选
        boolean allSelected = true;
        // Scan stops at the first unselected group; an empty rootNodes counts as all selected.
        for (RootNode group : rootNodes) {
            if (!group.isSelect) {
                allSelected = false;
                break;
            }
        }
        if (allSelected) {
            viewDataBinding.allSelect.setImageResource(R.mipmap.selectall_sel);
            viewDataBinding.tvAllSelect.setTextColor(getResources().getColor(R.color._4A97F7));
            isAllSelected = true;
        }
    }

    /**
     * Restyles the header for the local tab and loads local files unless that tab is already
     * showing. Callers that need a reload first set tabType to another value, as onActivityResult
     * does.
     */
    public void switchToLocalTab() {
        // Edit mode is left only when coming from another tab, so editing on the local tab
        // survives a repeat tap.
        if (isEditMode && tabType != 1) {
            // 退出编辑模式
            toggleEditMode();
        }
        if (viewDataBinding == null || viewDataBinding.tvLocal == null) {
            return;
        }
        viewDataBinding.tvLocal.setTextColor(getResources().getColor(R.color.white));
        viewDataBinding.viewLineLocal.setVisibility(View.VISIBLE);
        viewDataBinding.tvDevice.setTextColor(getResources().getColor(R.color._A9A8AC));
        viewDataBinding.viewLineDevice.setVisibility(View.INVISIBLE);
        viewDataBinding.tvEdit.setTextColor(getResources().getColor(R.color._A9A8AC));
        viewDataBinding.viewLineEdit.setVisibility(View.INVISIBLE);
        viewDataBinding.llClipHead.setVisibility(View.GONE);
        // Already on the local tab: the header is restyled but nothing is reloaded.
        if (tabType == 1) return;
        isDeviceMode = false;
        tabType = 1;
        // The old tab's rows are cleared before the asynchronous load so they do not stay visible
        // while it runs.
        rootNodes.clear();
        adapter.setList(rootNodes);
        adapter.notifyDataSetChanged();
        presenter.loadLocalFiles(isEditMode);
    }

    /**
     * 设备 wifi 与 socket 连接状态变化
     */
    public synchronized void onWifiStateChanged(boolean isConnected, boolean isSocketConnected) {
        Log.i(TAG, "  " + isConnected + "  " + isDeviceMode);
        isNetReady = isSocketConnected;
        // Reloads only when the network is up, the device tab is open and the socket is connected;
        // on the device tab any other combination closes the download dialog and empties the
        // adapter.
        if (isConnected && isDeviceMode && isSocketConnected) {
            loadDeviceFiles(true);
        } else if (isDeviceMode) {
            // 断开链接，清空adapter的数据
            if (dialogFragment != null && dialogFragment.isVisible()) {
                dialogFragment.dismiss();
            }
            adapter.setList(new ArrayList<>());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The device tab always hides the no-data views because it reports emptiness through the tip
     * bar instead; tabs 1 and 2 show their own image and text when isDevEmpty is true. Other
     * tabType values change nothing.
     */
    private void updateTabVisibility(boolean isDevEmpty) {
        switch (tabType) {
            case 0: // 设备
                viewDataBinding.llNodata.setVisibility(View.GONE);
                viewDataBinding.bg.setVisibility(View.GONE);
                break;
            case 1: // 本地
                viewDataBinding.llNodata.setVisibility(isDevEmpty ? View.VISIBLE : View.GONE);
                viewDataBinding.bg.setVisibility(isDevEmpty ? View.VISIBLE : View.GONE);
                viewDataBinding.bg.setImageResource(R.mipmap.bg_nodata_local);
                viewDataBinding.tv.setText(R.string.download_file_location);
                viewDataBinding.tv1.setVisibility(View.VISIBLE);
                break;
            case 2: // 下载
                viewDataBinding.llNodata.setVisibility(isDevEmpty ? View.VISIBLE : View.GONE);
                viewDataBinding.bg.setVisibility(isDevEmpty ? View.VISIBLE : View.GONE);
                viewDataBinding.bg.setImageResource(R.mipmap.bg_edit_bg);
                viewDataBinding.tv.setText(R.string.download_file_in_this);
                viewDataBinding.tv1.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showFileList(List<DeviceAllList> list) {
        // Any previous player list is dropped because its entries belong to the list being
        // replaced.
        selectedEntries.clear();
        // 设备模式首次加载完文件
        if (isDeviceMode) {
            isFileLoaded = true;
        }
        // 处理文件列表同步
        if (tabType == 0) {
            viewDataBinding.llNodata.setVisibility(View.GONE);
            viewDataBinding.imageNodata.setVisibility(View.GONE);
            // On the device tab an empty result clears the groups, drops the cache in device mode
            // and shows the no-file hint through the tip bar.
            if (list == null || list.isEmpty()) {
                rootNodes.clear();
                adapter.setList(rootNodes);
                if (isDeviceMode) {
                    cachedNodes.clear();
                }
                showEmptyHint(getString(R.string.no_file));
                return;
            }
            viewDataBinding.rlTip.setVisibility(View.GONE);
        } else if (tabType == 1) {
            viewDataBinding.rlTip.setVisibility(View.GONE);
            if (list == null || list.isEmpty()) {
                rootNodes.clear();
                adapter.setList(rootNodes);
                if (isDeviceMode) {
                    cachedNodes.clear();
                }
                updateTabVisibility(true);
                return;
            }
            updateTabVisibility(false);
        } else if (tabType == 2) {
            viewDataBinding.rlTip.setVisibility(View.GONE);
            if (list == null || list.isEmpty()) {
                rootNodes.clear();
                adapter.setList(rootNodes);
                if (isDeviceMode) {
                    cachedNodes.clear();
                }
                updateTabVisibility(true);
                return;
            }
            updateTabVisibility(false);
        }

        // A failed sort is only logged; grouping then runs on the unsorted order and can split one
        // day into several groups, since it only merges neighbours.
        try {
            Collections.sort(list, (o1, o2) -> compareByTime(o1, o2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 按日期分组
        String previousTimeGroup = null;
        List<RootNode> processedList = new ArrayList<>();
        List<BaseNode> items = new ArrayList<>();
        // 下载的文件中是否存在这个
        downloadedFiles = presenter.collectFileKeys();
        // 检测当前连接的 WiFi 名称
        String wifiName = WifiUtils.getWifiName(getContext()).replace("\"", "");
        // Only the first entry of each DeviceAllList is shown. Entries with times d1 08:00, d1
        // 09:00, d2 07:00 give group d1 with two children and group d2 with one; the third entry
        // gets parentPostion 1 and curentPostion 0.
        for (DeviceAllList deviceAllList : list) {
            DeviceEntry entry = deviceAllList.entries.get(0);
            String timeGroup = null;
            // On a network that WifiUtils.isDCP225R matches, every entry gets the same fixed
            // label, so the whole list forms a single group.
            if (WifiUtils.isDCP225R(WifiUtils.getWifiName(getContext()))) {
                timeGroup = "2023/12/20 12:11:20";
            } else {
                // The group label is the time text before the first space.
                timeGroup = entry.time.split(" ")[0];
            }
            // A group is closed only when the label changes; its index is the number of groups
            // already built, matching the parentPostion its children received.
            if (previousTimeGroup != null) {
                if (!previousTimeGroup.equals(timeGroup)) {
                    processedList.add(new RootNode(items, previousTimeGroup, processedList.size()));
                    items = new ArrayList<>();
                    previousTimeGroup = timeGroup;
                }
            } else {
                previousTimeGroup = timeGroup;
            }
            // 对应的父节点信息封装到子节点中
            entry.parentPostion = processedList.size();
            entry.curentPostion = items.size();
            if (isDeviceMode
                    && downloadedFiles.contains(wifiName + DateUtils.stringChangeLongtime(entry.time) + "_" + entry.name)) {
                entry.isDownloaded = true;
            } else {
                entry.isDownloaded = false;
            }
            items.add(entry);
        }
        // The last open group is added after the loop; the list is non-empty here, so at least one
        // group always exists.
        processedList.add(new RootNode(items, previousTimeGroup, processedList.size()));
        // Only device-mode lists are cached, for loadDeviceFiles to restore later.
        if (isDeviceMode && !cachedNodes.equals(list)) {
            cachedNodes.clear();
            cachedNodes.addAll(processedList);
        }
        adapter.setList(processedList);
        // rootNodes now refers to the new list, so later selection passes edit these groups.
        rootNodes = processedList;
        viewDataBinding.recyclerView.scheduleLayoutAnimation();
    }

    /**
     * pad 的横竖屏切换的处理
     *
     * @param newRotationAngle
     */
    public void onOrientationChanged(int newRotationAngle) {
        // Rotations 0 and 180 get portrait spacing and 90 and 270 landscape spacing; any other
        // value leaves the margins as they are.
        switch (newRotationAngle) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                // 当平板竖向放置的，和手机竖屏一样的
                setNarrowMargins();
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                // 平板横向放置
                setWideMargins();
                break;
        }
    }

    public void setNarrowMargins() {
        // 获取 RelativeLayout 的布局参数
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewDataBinding.rlMore.getLayoutParams();

        // 设置左右边距
        layoutParams.leftMargin = (int) getResources().getDimension(com.gallafen.my.R.dimen.dp_40);  // 设置左边距
        layoutParams.rightMargin = (int) getResources().getDimension(com.gallafen.my.R.dimen.dp_40); // 设置右边距
    }

    public void showEmptyHint(String hint) {
        viewDataBinding.rlTip.setVisibility(View.VISIBLE);
        // In device mode outside a search, the hint stored by onCardStatus wins over the argument.
        if (isDeviceMode && !isSearch) {
            viewDataBinding.text.setText(emptyHint);
        } else {
            viewDataBinding.text.setText(hint);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showLoadingDialog(getContext());
        }
        loadingDialog.y();
    }

    @Override
    public void hideLoading() {
        // Does nothing before a dialog has been created.
        if (loadingDialog != null) {
            loadingDialog.g();
        }
    }

    /**
     * Colours the filter buttons and loads the download list for pos. Setting isEditMode to true
     * before toggleEditMode means the toggle always ends with edit mode off, whatever it was.
     */
    public void selectTab(int pos) {
        switch (pos) {
            case -1:
            case 0: // 综合
                viewDataBinding.synthesis.setTextColor(getResources().getColor(R.color.white));
                viewDataBinding.clip.setTextColor(getResources().getColor(R.color._A9A8AC));
                viewDataBinding.slow.setTextColor(getResources().getColor(R.color._A9A8AC));
                // Re-choosing the active filter on the download tab reloads nothing.
                // switchToDownloadTab calls this before setting tabType to 2, so that call always
                // reloads.
                if (currentFilter == 0 && tabType == 2) {
                    break;
                }
                // The current edit flag is passed before it is forced off on the next lines.
                presenter.loadEditFiles(isEditMode, 0);
                isEditMode = true;
                toggleEditMode();
                currentFilter = 0;
                break;
            case 1: // 视频
                viewDataBinding.synthesis.setTextColor(getResources().getColor(R.color._A9A8AC));
                viewDataBinding.clip.setTextColor(getResources().getColor(R.color.white));
                viewDataBinding.slow.setTextColor(getResources().getColor(R.color._A9A8AC));
                if (currentFilter == 1 && tabType == 2) {
                    break;
                }
                presenter.loadEditFiles(isEditMode, 1);
                isEditMode = true;
                toggleEditMode();
                currentFilter = 1;
                break;
            case 2: // 图片
                viewDataBinding.synthesis.setTextColor(getResources().getColor(R.color._A9A8AC));
                viewDataBinding.clip.setTextColor(getResources().getColor(R.color._A9A8AC));
                viewDataBinding.slow.setTextColor(getResources().getColor(R.color.white));
                if (currentFilter == 2 && tabType == 2) {
                    break;
                }
                presenter.loadEditFiles(isEditMode, 2);
                isEditMode = true;
                toggleEditMode();
                currentFilter = 2;
                break;
        }
    }

    @Override
    public FileManagePresenter createPresenter() {
        return new FileManagePresenter(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectNet(ConnectBean connectBean) {
        if (isDeviceMode && isNetReady) {
            loadDeviceFiles(true);
        }
    }

    @Override
    public void initData() {
        viewDataBinding.llDevice.setOnClickListener(this::onDevTabClick);
        viewDataBinding.llLocal.setOnClickListener(this::onLocalTabClick);
        viewDataBinding.llEdit.setOnClickListener(this::onDownloadTabClick);
        dialogFragment = new DownloadListDialog();
        viewDataBinding.rlDownload.setOnClickListener(this::downloadData1);
        viewDataBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new DeviceListAdapter();
        viewDataBinding.recyclerView.setAdapter(adapter);
        //注册滑动事件
        viewDataBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i("onScrollStateChanged", "  " + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //继续加载
                    Glide.with(getContext()).resumeRequests();
                } else {
                    //暂停
                    Glide.with(getContext()).pauseRequests();
                }
            }
        });
        viewDataBinding.more.setOnClickListener(this::onEditClick);
        viewDataBinding.rlSelect.setOnClickListener(this::toggleSelectAll);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // In edit mode a tap toggles selection: group rows by their stored index, entry
                // rows by the parent and child indexes set in showFileList.
                if (isEditMode) {
                    if (baseQuickAdapter.getData().get(i) instanceof RootNode) {
                        RootNode node = (RootNode) baseQuickAdapter.getData().get(i);
                        onGroupChecked(node.currentPostion);
                    } else if (baseQuickAdapter.getData().get(i) instanceof DeviceEntry) {
                        DeviceEntry entry = (DeviceEntry) baseQuickAdapter.getData().get(i);
                        onChildItemChecked(entry.parentPostion, entry.curentPostion);
                    }
                } else {
                    if (baseQuickAdapter.getData().get(i) instanceof DeviceEntry) {
                        // Outside edit mode, tapping an entry hands every entry row to the shared
                        // DeviceAllListsInstance and opens the player; request code 9999 is the
                        // one onActivityResult checks.
                        selectedEntries.clear();
                        for (BaseNode item : getAdapter(FilePadFragment.this).getData()) {
                            if (item instanceof DeviceEntry) {
                                selectedEntries.add((DeviceEntry) item);
                            }
                        }
                        DeviceEntry entry = (DeviceEntry) baseQuickAdapter.getData().get(i);
                        // 播放视频
                        DeviceAllListsInstance.getInstance().setDeviceAllList(selectedEntries);
                        ARouter.getInstance().build("/device/VideoPlayActivty")
                                .withString("url", entry.fpath)
                                .withString("name", entry.name)
                                .withParcelable("DeviceAllList", entry)
                                .withInt("type", tabType)
                                .withInt("pos", currentFilter)
                                .withBoolean("isDeviceFile", isDeviceMode)
                                .navigation(getActivity(), 9999);
                    }
                }

            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                Log.i(TAG, "onItemChildClick: " + i + "   " + view.getId() + "  " + R.id.check);
                // Only the check view is handled, and its row is cast to RootNode, so that view
                // must only appear on group rows.
                if (view.getId() == R.id.check) {
                    RootNode node = (RootNode) baseQuickAdapter.getData().get(i);
                    // 多选事件触发
                    onGroupChecked(node.currentPostion);
                }
            }
        });
        // loadDeviceFiles(true) forces a request instead of using the empty cache.
        if (DeviceConnectStatusUtils.isConnectDevice && !DeviceConnectStatusUtils.isSleep) {
            // 加载设备文件
            loadDeviceFiles(true);
        } else {
            // 切换本地
            this.isDeviceMode = true;
            switchToLocalTab();
        }
        viewDataBinding.rlDelete.setOnClickListener(this::onDeleteClick);
        viewDataBinding.rlSave.setOnClickListener(this::showSaveDialog);
        // 综合
        viewDataBinding.synthesis.setOnClickListener(this::onAllTabClick);
        // 视频
        viewDataBinding.clip.setOnClickListener(this::onVideoTabClick);
        // 图片
        viewDataBinding.slow.setOnClickListener(this::onPhotoTabClick);
    }

    @Override
    public void initView(View v) {
        // 注册 EventBus
        EventBus.getDefault().register(this);
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showLoadingDialog(getContext());
        }
        if (CheckUtils.isPadRes(getContext())) {
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            rotation = wm.getDefaultDisplay().getRotation();
            onOrientationChanged(rotation);
        }
    }

    /**
     * On the device network while it sleeps, only a message is shown. Otherwise
     * loadDeviceFiles(false) is called, which reuses cached groups and returns early when the
     * device tab is already open.
     */
    private void onDevTabClick(View v) {
        // 检测当前连接的 WiFi 名称
        String wifiName = WifiUtils.getWifiName(getContext()).replace("\"", "");
        if (WifiUtils.isDeviceWifi(wifiName) && DeviceConnectStatusUtils.isSleep) {
            ToastUtil.show(getContext(), getString(R.string.device_sleep));
            return;
        }
        loadDeviceFiles(false);
    }

    /**
     * isListen true always requests a fresh list when the device network is present; false redraws
     * from cachedNodes when that is possible.
     */
    public void loadDeviceFiles(boolean isListen) {
        tabType = 0;
        // 切换到设备标签
        viewDataBinding.tvDevice.setTextColor(getResources().getColor(R.color.white));
        viewDataBinding.viewLineDevice.setVisibility(View.VISIBLE);
        viewDataBinding.tvLocal.setTextColor(getResources().getColor(R.color._A9A8AC));
        viewDataBinding.viewLineLocal.setVisibility(View.INVISIBLE);
        viewDataBinding.tvEdit.setTextColor(getResources().getColor(R.color._A9A8AC));
        viewDataBinding.viewLineEdit.setVisibility(View.INVISIBLE);
        viewDataBinding.llClipHead.setVisibility(View.GONE);
        // Edit mode is left only when coming from a non-device tab.
        if (isEditMode && !isDeviceMode) {
            // 退出编辑模式
            toggleEditMode();
        }
        // 已在设备模式且非监听触发时，不重新加载
        if (isDeviceMode && !isListen) {
            return;
        }
        updateTabVisibility(false);
        this.isDeviceMode = true;
        if (!isSearch) {
            showEmptyHint("");
        }
        // When the activity's socketConnected flag is set, the list is emptied and the
        // device-sleep text is shown in the tip bar, with no request.
        if (((MainActivity) requireActivity()).socketConnected) {
            rootNodes.clear();
            adapter.setList(rootNodes);
            adapter.notifyDataSetChanged();
            viewDataBinding.rlTip.setVisibility(View.VISIBLE);
            viewDataBinding.text.setText(getString(R.string.device_sleep));
            hideLoading();
            return;
        }
        // 检测当前连接的 WiFi 名称
        String wifiName = WifiUtils.getWifiName(getContext()).replace("\"", "");
        // Off the device network the list is emptied and the user is asked to connect.
        if (!WifiUtils.isDeviceWifi(wifiName)) {
            rootNodes.clear();
            adapter.setList(rootNodes);
            adapter.notifyDataSetChanged();
            viewDataBinding.rlTip.setVisibility(View.VISIBLE);
            viewDataBinding.text.setText(R.string.Please_connect_the_device_wifi);
            hideLoading();
        } else if (viewDataBinding != null) {
            rootNodes.clear();
            // Not a reload and the cache has groups: they are redrawn with the current edit mode.
            if (!isListen && cachedNodes.size() != 0) {
                viewDataBinding.rlTip.setVisibility(View.GONE);
                rootNodes.addAll(cachedNodes);
                applyEditState(isEditMode);
            } else if (!isListen && isFileLoaded) {
                rootNodes.addAll(cachedNodes);
                applyEditState(false);
                if (rootNodes.size() == 0) {
                    showEmptyHint(getString(R.string.no_file));
                }
            } else {
                // Otherwise the list is requested from the presenter; rootNodes stays empty until
                // showFileList replaces it.
                showLoading();
                presenter.changeMode(true);
            }
            adapter.setList(rootNodes);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Restyles the header for the download tab and loads its list with the current filter; a
     * repeat tap returns early after leaving edit mode.
     */
    public void switchToDownloadTab() {
        if (isEditMode && tabType != 2) {
            // 退出编辑模式
            toggleEditMode();
        }
        if (tabType == 2) {
            return;
        }
        viewDataBinding.tvLocal.setTextColor(getResources().getColor(R.color._A9A8AC));
        viewDataBinding.viewLineLocal.setVisibility(View.INVISIBLE);
        viewDataBinding.tvDevice.setTextColor(getResources().getColor(R.color._A9A8AC));
        viewDataBinding.viewLineDevice.setVisibility(View.INVISIBLE);
        viewDataBinding.tvEdit.setTextColor(getResources().getColor(R.color.white));
        viewDataBinding.viewLineEdit.setVisibility(View.VISIBLE);
        viewDataBinding.llClipHead.setVisibility(View.VISIBLE);
        isDeviceMode = false;
        rootNodes.clear();
        adapter.setList(rootNodes);
        adapter.notifyDataSetChanged();
        // Runs before tabType becomes 2, so selectTab always reloads here, with -1 treated as
        // filter 0.
        selectTab(currentFilter);
        tabType = 2;
        // The list came back while tabType was still the old tab's: the empty hint is this tab's.
        updateTabVisibility(rootNodes.isEmpty());
    }

    /**
     * 清空设备文件缓存并按设备状态重新加载
     */
    public void refreshDeviceState() {
        // Both are reset so the next loadDeviceFiles requests a fresh list instead of reusing
        // stale groups.
        cachedNodes.clear();
        isFileLoaded = false;
        if (viewDataBinding != null && isEditMode) {
            toggleEditMode();
        }
        // A sleeping device sends the user to the local tab; otherwise the list reloads only if
        // the device tab is open.
        if (DeviceConnectStatusUtils.isSleep) {
            switchToLocalTab();
            return;
        }
        if (isDeviceMode) {
            loadDeviceFiles(true);
        }
    }

    @Override
    public void onCardStatus(boolean isSearch, String hint) {
        this.isSearch = isSearch;
        if (!isSearch) {
            if (selectedEntries != null) {
                selectedEntries.clear();
            }
            this.emptyHint = hint;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result of 9999 with delete set to 1 means the player removed a file, so the current
        // tab reloads. For tabs 1 and 2 tabType is first set to another value so the early returns
        // in the switch methods do not skip the reload.
        if (requestCode == 9999 && data != null) {
            String delete = data.getStringExtra("delete");
            if (delete != null && delete.equals("1")) {
                switch (tabType) {
                    case 0:
                        loadDeviceFiles(true);
                        break;
                    case 1:
                        isDeviceMode = true;
                        tabType = 0;
                        switchToLocalTab();
                        break;
                    case 2:
                        isDeviceMode = true;
                        tabType = 1;
                        switchToDownloadTab();
                        break;
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Rotation is re-read on every configuration change, so margins follow the new
        // orientation.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        rotation = wm.getDefaultDisplay().getRotation();
        onOrientationChanged(rotation);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Rebuilds the list locally after a device delete: entries whose fpath is in deleteIds are
     * dropped, each remaining entry becomes its own one-entry DeviceAllList, and showFileList
     * sorts and regroups them. If every entry was deleted, showFileList takes its empty-list path.
     */
    public void removeDeletedEntries(HashSet<String> deleteIds) {
        List<DeviceAllList> deviceAllLists = new ArrayList<>();
        for (RootNode rootNode : rootNodes) {
            List<BaseNode> list = rootNode.getChildNode();
            for (BaseNode item : list) {
                DeviceEntry deviceEntry = (DeviceEntry) item;
                if (deleteIds.contains(deviceEntry.fpath)) {
                    selectedEntries.remove(deviceEntry);
                } else {
                    DeviceAllList allList1 = new DeviceAllList();
                    allList1.entries = new ArrayList<DeviceEntry>() {{
                        add(deviceEntry);
                    }};
                    deviceAllLists.add(allList1);
                }

            }
        }
        showFileList(deviceAllLists);
    }

    @Override
    public void onDeleteEvent(DeteleEvent event) {
        // Only pos -1 is acted on. The device tab drops deleted entries without asking the device
        // again; the download and local tabs reload and refresh the downloaded key set.
        if (event.pos == -1) {
            if (isDeviceMode) {
                removeDeletedEntries(new HashSet<>(event.name));
            } else if (tabType == 2) {
                presenter.loadEditFiles(false, currentFilter);
                downloadedFiles = presenter.collectFileKeys();
            } else {
                presenter.loadLocalFiles(false);
                downloadedFiles = presenter.collectFileKeys();
            }
            hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消注册 EventBus
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeteleEvent event) {
        if (event.pos == -1) {
            hideLoading();
            if (isDeviceMode) {
                removeDeletedEntries(new HashSet<>(event.name));
            } else if (tabType == 2) {
                presenter.loadEditFiles(false, currentFilter);
                downloadedFiles = presenter.collectFileKeys();
            } else {
                presenter.loadLocalFiles(false);
                downloadedFiles = presenter.collectFileKeys();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FileVideoPicLoadEvenbus fileVideoPicLoadEvenbus) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // While the device sleeps on the device tab the download dialog is closed; any exception
        // is only logged.
        if (DeviceConnectStatusUtils.isSleep && isDeviceMode) {
            try {
                if (dialogFragment.isVisible()) {
                    dialogFragment.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Besides closing the download dialog, the host activity is asked to go back to its device
        // tab.
        if (DeviceConnectStatusUtils.isSleep && isDeviceMode) {
            try {
                if (dialogFragment.isVisible()) {
                    dialogFragment.dismiss();
                }
                ((MainActivity) requireActivity()).resetToDeviceTab();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent socketEvent) {
        // Code 36 clears sleepUpdate and starts MainActivity; codes 35 and 12 close the download
        // dialog unless it is hidden; other codes are ignored.
        if (socketEvent.open == 36) {
            DeviceConnectStatusUtils.sleepUpdate = false;
            startActivity(new Intent(getContext(), MainActivity.class));
        } else if (socketEvent.open == 35 || socketEvent.open == 12) {
            if (!dialogFragment.isHidden()) {
                dialogFragment.dismiss();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (DeviceConnectStatusUtils.isSleep && isDeviceMode) {
            try {
                if (dialogFragment.isVisible()) {
                    dialogFragment.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static class holding the fragment and its loading dialog, so the save result can close the
     * dialog and update the fragment.
     */
    private static class SaveCallback implements SaveLisener {
        private final FilePadFragment fragment;
        private final per.goweii.anylayer.c_2 loadingDialog1;

        public SaveCallback(FilePadFragment fragment, per.goweii.anylayer.c_2 loadingDialog1) {
            this.fragment = fragment;
            this.loadingDialog1 = loadingDialog1;
        }

        @Override
        public void callBack(String str) {
            Log.i("callBack", "保存成功");
            new Handler(Looper.getMainLooper()).post(() -> {
                loadingDialog1.g();
                // The dialog is closed first; a fragment with no context then skips the toast, the
                // edit mode change and the reload.
                if (fragment.getContext() == null) return;
                ToastUtil.show(fragment.getContext(), fragment.getContext().getString(R.string.save_video_ok));
                toggleEdit(fragment);
                ((FileManagePresenter) getPresenter(fragment)).loadLocalFiles(false);
            });
        }
    }
}
