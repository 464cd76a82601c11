/*
 * Shows files in a three-column grid grouped by date, switching between a device list and a local
 * list, with an edit mode for selecting, deleting, downloading and saving files to the album.
 * Presenter results arrive through the FileListView callbacks. showFileList sorts them newest
 * first, groups them by the date part of their time string into RootNode groups, and marks an
 * entry downloaded when presenter.collectFileKeys contains the Wi-Fi name, epoch time, "_" and
 * file name joined together. The groups go into rootNodes and, in device mode, into
 * cachedRootNodes. The selection methods rewrite RootNode.isSelect and DeviceEntry.ischeck and
 * then push rootNodes back into the adapter. EventBus registration in initView is paired with the
 * unregister call in onDestroy.
 */
package com.gallafen.device.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gallafen.base.libbase.base.BaseDataBindFragment;
import com.gallafen.base.libbase.bean.DeviceAllList;
import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.bean.evenbus.ConnectBean;
import com.gallafen.base.libbase.bean.evenbus.DeteleEvent;
import com.gallafen.base.libbase.bean.evenbus.FileVideoPicLoadEvenbus;
import com.gallafen.base.libbase.bean.node.RootNode;
import com.gallafen.base.libbase.dialog.DialogUtils;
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

import androidx.core.graphics.drawable.DrawableCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import device.video.DeviceListAdapter;

import app.binding.AbstractDeviceListBinding;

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

import per.goweii.anylayer.c_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements FileListView, whose callbacks such as showFileList and onDeleteEvent feed results
 * into the shared rootNodes list.
 */
public class PreviewFileFragment extends BaseDataBindFragment<FileManagePresenter, AbstractDeviceListBinding> implements FileListView {
    /**
     * Intent extra "isSdcard" seeds this flag in initData; onCardStatus overwrites it later.
     * Both the empty-list text and the buttons depend on it.
     */
    public static final String TAG = PreviewFileFragment.class.getName();
    /**
     * In device mode, while this is false, showEmptyMessage replaces any message with the
     * no-sdcard text.
     */
    public boolean isSdcard;//是否有内存卡 默认没有

    /**
     * Created lazily; onPause nulls it so that showLoading builds a new one on the next call.
     */
    public c_2 loadingDialog;

    public boolean autoLoad = true;
    /**
     * Read from the intent extra "value" and replaced by onCardStatus; shown as the empty-list
     * text when there is no card.
     */
    public String hintText;
    public DeviceListAdapter adapter;
    /**
     * Changed only by toggleEditMode, apart from initData setting it to true just before toggling
     * it.
     */
    public boolean isEditMode = false;
    /**
     * True for the device list and false for local files; switchToLocalMode clears it, while
     * loadDeviceFiles and onActivityResult set it.
     */
    public boolean isDeviceMode = true;
    /**
     * Cleared by toggleEditMode and whenever any group or entry is unchecked; refreshEditState
     * copies it into every check flag.
     */
    public boolean isAllSelected = false;
    /**
     * Stored by onFragmentVisible; connectNet reloads device files only while this is true.
     */
    public boolean needReconnect = false;
    public DownloadListDialog downloadDialog;
    /**
     * Set by showFileList in device mode, so loadDeviceFiles(false) can show an empty cache as a
     * real result instead of fetching again.
     */
    public boolean listLoaded; // 列表是否已成功加载过（区分"未加载"和"加载的就是空"）
    /**
     * Set by socket event 0x23 and consumed by the next onResume, which then opens MainActivity.
     */
    public boolean returnToMain;
    /**
     * Indexed by RootNode.currentPostion and DeviceEntry.parentPostion; showFileList replaces the
     * reference with its newly built list.
     */
    public List<RootNode> rootNodes = new ArrayList<>();
    /**
     * Before the player opens, this is filled with every DeviceEntry in the adapter data and
     * handed to DeviceAllListsInstance.
     */
    public ArrayList<DeviceEntry> selectedEntries = new ArrayList<>();
    /**
     * Written only in device mode; it holds the same RootNode objects as rootNodes, not copies.
     */
    public ArrayList<RootNode> cachedRootNodes = new ArrayList<>(); // 视频/图片列表缓存
    /**
     * Assigned only when toggleEditMode enters edit mode; selectAllEntries, toggleNodeCheck and
     * toggleEntryCheck read this snapshot.
     */
    public HashSet downloadedNames; // 编辑模式下已下载的文件集合缓存

    @Override
    public FileManagePresenter createPresenter() {
        return new FileManagePresenter(getActivity());
    }

    @Override
    public int  getLayoutResId() {
        return R.layout.fragment_file;
    }


    /**
     * Under the fragment's lock: when visible in device mode it forces a fetch; when hidden in
     * device mode it closes the download dialog and empties the adapter. Nothing happens in local
     * mode.
     */
    public void onFragmentVisible(boolean isVisibleToUser, boolean needFresh) {
        synchronized (this) {
            Log.i(TAG, "  " + isVisibleToUser + "  " + isDeviceMode);
            needReconnect = needFresh;
            if (isVisibleToUser && isDeviceMode) {
                loadDeviceFiles(true);
            } else {
                if (isDeviceMode) {
                    if (downloadDialog != null && downloadDialog.isVisible()) {
                        downloadDialog.dismiss();
                    }
                    // Only the adapter is emptied here; rootNodes and cachedRootNodes keep their
                    // groups.
                    adapter.setList(new ArrayList<RootNode>());
                    adapter.notifyDataSetChanged();

                }
            }
        }
    }

    /**
     * Makes the empty panel visible; in device mode without a card, the no-sdcard text wins over
     * msg.
     */
    public void showEmptyMessage(String msg) {
        viewDataBinding.relativeLayout6.setVisibility(View.VISIBLE);
        if (isDeviceMode && !isSdcard) {
            viewDataBinding.textView5.setText(R.string.toast_no_sdcard);
        } else {
            viewDataBinding.textView5.setText(msg);
        }
    }

    @Override
    public void initView(View view) {
        // Subscribes this fragment's @Subscribe methods; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showLoadingDialog(getContext());
        }
        viewDataBinding.imageView2.setVisibility(View.VISIBLE);
        viewDataBinding.imageView2.setOnClickListener(this::finishWithResult);
    }

    @Override
    public void initData() {
        // Card state and hint text start from the launching activity's intent and are later
        // updated by onCardStatus.
        isSdcard = getActivity().getIntent().getBooleanExtra("isSdcard", false);
        hintText = getActivity().getIntent().getStringExtra("value");
        viewDataBinding.layout2.setOnClickListener(this::onRefreshClick);
        viewDataBinding.layout4.setOnClickListener(this::onSwitchClick);
        viewDataBinding.relativeLayout3.setOnClickListener(this::showRedownloadDialog);
        viewDataBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new DeviceListAdapter();
        viewDataBinding.recyclerView.setAdapter(adapter);
        // Glide requests are paused while the grid scrolls and resumed once it is idle, so
        // thumbnails only load on a still list.
        viewDataBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i("onScrollStateChanged", "  " + newState);
                //当RecyclerView滑动停止的时候，加载图片
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getContext()).resumeRequests();
                } else {
                    //当RecyclerView滑动不停止的时候，禁止加载图片
                    Glide.with(getContext()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        viewDataBinding.imageView8.setOnClickListener(this::onEditCancel);
        viewDataBinding.relativeLayout5.setOnClickListener(this::toggleSelectAll);
        // In edit mode a tap toggles a group header or an entry through their stored positions;
        // otherwise tapping an entry opens the player.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter1, View view, int position) {
                if(isEditMode){
                    if (adapter1.getData().get(position) instanceof RootNode) {
                        RootNode rootNode = (RootNode) adapter1.getData().get(position);
                        // currentPostion is the group's index in rootNodes, assigned when
                        // showFileList built it.
                        toggleNodeCheck(rootNode.currentPostion);
                    } else if (adapter1.getData().get(position) instanceof DeviceEntry) {
                        DeviceEntry entry = (DeviceEntry) adapter1.getData().get(position);
                        toggleEntryCheck(entry.parentPostion, entry.curentPostion);
                    }
                }else {
                    if (adapter1.getData().get(position) instanceof DeviceEntry) {
                        // Collects every DeviceEntry in the adapter data, in display order, as the
                        // list the player can move through.
                        selectedEntries.clear();
                        for (BaseNode t : adapter.getData()) {
                            if (t instanceof DeviceEntry) {
                                selectedEntries.add((DeviceEntry) t);
                            }
                        }
                        DeviceEntry deviceEntry = (DeviceEntry) adapter1.getData().get(position);
                        DeviceAllListsInstance.getInstance().setDeviceAllList(selectedEntries);
                         // Request code 9999 is the one onActivityResult checks for the "delete"
                         // result.
                         ARouter.getInstance().build("/device/VideoPlayActivty")
                                .withString("url",deviceEntry.fpath)
                                .withString("name",deviceEntry.name)
                                 .withParcelable("DeviceAllList",deviceEntry)
                                 .withBoolean("isDeviceFile",isDeviceMode)
                                .navigation(getActivity(),9999);
                    }
                }

            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter1, View view, int position) {
                Log.i(TAG, "onItemChildClick: " + position + "   " + view.getId() + "  " + R.id.check);
                // Only the header's check view is handled, so the item at position is treated as a
                // RootNode.
                if (view.getId() == R.id.check) {
                    RootNode rootNode = (RootNode) adapter1.getData().get(position);
                    toggleNodeCheck(rootNode.currentPostion);

                }

            }
        });
        viewDataBinding.relativeLayout2.setOnClickListener(this::showDownloadDialog);
        viewDataBinding.relativeLayout4.setOnClickListener(this::showSaveDialog);
        // Setting true and then toggling runs the exit branch of toggleEditMode, which hides the
        // edit controls and clears every check, leaving edit mode off.
        isEditMode=true;
        toggleEditMode();
    }




    @Override
    public void onCardStatus(boolean isSdcard, String value) {
        this.isSdcard = isSdcard;
        hintText = value;
        //没有sd卡
        if (!this.isSdcard) {
            // Losing the card drops the player list collected by the last item click.
            if (selectedEntries != null) {
                selectedEntries.clear();
            }
        }
    }


    /**
     * With false, loadDeviceFiles does nothing while already in device mode; from local mode it
     * switches back and prefers the cached list.
     */
    private void onRefreshClick(View view) {
        loadDeviceFiles(false);
    }

    /**
     * 切换 设备模式
     */
    private void onSwitchClick(View view) {
        switchToLocalMode();
    }

    /**
     * 点击选择所有
     */
    private void toggleSelectAll(View view) {
        // Flips the select-all state and applies it to every group and entry.
        isAllSelected = !isAllSelected;
        selectAllEntries(isAllSelected);
    }

    /**
     * Device mode requires DeviceConnectStatusUtils.isNetWorkConnect, while local mode always
     * proceeds; confirming the message dialog runs downloadSelected on the checked entries.
     */
    private void showDownloadDialog(View v){
        if ((isDeviceMode && DeviceConnectStatusUtils.isNetWorkConnect) || (!isDeviceMode)) {
            List<DeviceEntry> list = getCheckedEntries();
            if (list.isEmpty()) {
                ToastUtil.show(getContext(), getString(R.string.please_select_at_least_one_file));
                return;
            }

            MessageDialog messageDialog = new MessageDialog(getContext());
            messageDialog.getBinding().cancelButton.setOnClickListener(v1 -> dismissSoftKeyDialog(messageDialog, v1));
            messageDialog.getBinding().confirmButton.setOnClickListener(v1 -> downloadSelected(list, messageDialog, v1));
            messageDialog.showSoftKey(true);
        }else {
            ToastUtil.show(getContext(), getString(R.string.Please_connect_the_device_wifi));
        }
    }

    /**
     * The loading dialog is built before the save dialog and passed through to SaveCallback. Below
     * API 30 storage permission is requested and the dialog is shown only if it is granted; from
     * API 30 it is shown at once.
     */
    private void showSaveDialog(View v) {
        List<DeviceEntry> list = getCheckedEntries();
        if (list.isEmpty()) {
            ToastUtil.show(getContext(), getString(R.string.please_select_at_least_one_file));
            return;
        }
        c_2 loadingDialog = DialogUtils.showNoBackLoadingDialog(getContext());
        SaveAlbumDialog dialog = new SaveAlbumDialog(getContext());
        dialog.getBinding().cancelButton.setOnClickListener(v1 -> dismissSaveDialog(dialog, v1));
        dialog.getBinding().confirmButton.setOnClickListener(v1 -> saveListToAlbum(dialog, loadingDialog, list, v1));
        if (Build.VERSION.SDK_INT < 30) {
            new RxPermissionRequester(requireActivity())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> showDialogIfGranted(dialog, granted));
        } else {
            dialog.show();
        }
    }

    /**
     * Device mode calls presenter.deleteEntries and local mode calls deleteAsync. The loading
     * dialog stays shown until a DeteleEvent with pos -1 arrives, and toggleEditMode takes the
     * screen out of edit mode.
     */
    private void downloadSelected(List<DeviceEntry> list, MessageDialog messageDialog, View v) {
        if (isDeviceMode) {
            presenter.deleteEntries(list);
        } else {
            presenter.deleteAsync(list);
        }
        showLoading();
        toggleEditMode();
        messageDialog.dismiss();
    }

    /**
     * SaveCallback keeps the fragment and this loading dialog and completes the work once the
     * album save reports back.
     */
    private void saveListToAlbum(SaveAlbumDialog dialog, c_2 loadingDialog, List<DeviceEntry> list, View v) {
        dialog.dismiss();

        loadingDialog.y();

        SaveUtils.saveListVideoToAlbum(getContext(), list, new SaveCallback(PreviewFileFragment.this, loadingDialog));
    }

    /**
     * Checks whether every checked entry already exists in the app's external cache; if so it only
     * shows a toast and leaves edit mode, otherwise it opens the download list dialog.
     */
    private void showRedownloadDialog(View v) {
        if ((isDeviceMode && DeviceConnectStatusUtils.isNetWorkConnect) || (!isDeviceMode)) {
            List<DeviceEntry> list = getCheckedEntries();
            if (list.isEmpty()) {
                ToastUtil.show(getContext(), getString(R.string.please_select_at_least_one_file));
                return;
            }
            int num = 0;
            HashMap map = new HashMap();
            // Every file name in every cache subdirectory except "log" becomes a key; the value -1
            // is only a placeholder.
            for (File fold : getContext().getExternalCacheDir().getAbsoluteFile().listFiles()) {
                if (fold.isDirectory() && (!fold.getName().equals("log"))) {
                    for (File subFile : fold.listFiles()) {
                        map.put(subFile.getName(), -1);
                    }
                }
            }
            for (DeviceEntry entry : list) {

                // Key is the epoch value of entry.time, then "_" and the name; for example, time
                // converting to 1000 and name "a.mp4" give "1000_a.mp4".
                String fileName = DateUtils.stringChangeLongtime(entry.time) + "_" + entry.name;
                if (map.containsKey(fileName) || map.containsKey("_33$" + entry.name)) {
                    num++;
                }

            }
            // Example: with 3 entries checked and 3 found in the cache, nothing is downloaded;
            // with 2 found, the dialog opens for all 3.
            if (num==list.size()) {
                ToastUtil.show(getActivity(), getContext().getString(R.string.no_download_again));
                toggleEditMode();
                refreshEditState(false);
                return;
            }
            downloadDialog = new DownloadListDialog();
            // onDownloadFinished receives pos from the dialog; pos 0 clears the check state after
            // 300 ms.
            downloadDialog.showWithEntries(getActivity().getSupportFragmentManager(), "0", list, pos -> onDownloadFinished(pos));
            toggleEditMode();
        }else {
            ToastUtil.show(getContext(), getString(R.string.Please_connect_the_device_wifi));
        }
    }

    public void switchToLocalMode() {
        // Leaves edit mode only when the device list is being edited; edit mode on the local list
        // stays as it is.
        if(isEditMode && isDeviceMode) toggleEditMode();

        viewDataBinding.textView11.setTextColor(getResources().getColor(R.color._4A97F7));
        viewDataBinding.view3.setVisibility(View.VISIBLE);
        viewDataBinding.textView9.setTextColor(getResources().getColor(R.color.white));
        viewDataBinding.view1.setVisibility(View.INVISIBLE);
        // Reloads only on an actual switch from device mode, so repeated taps do not fetch local
        // files again.
        if (isDeviceMode) {
            isDeviceMode = false;
            rootNodes.clear();
            adapter.setList(rootNodes);
            adapter.notifyDataSetChanged();
            presenter.loadLocalFiles(isEditMode);
        }
    }

    /**
     * 加载设备文件
     *
     * @param isNetConnect
     */
    public void loadDeviceFiles(boolean isNetConnect) {
        Log.i(TAG, "" + isNetConnect);
        // The binding is null until the view exists, for example when a visibility or connect
        // event comes in early.
        if (viewDataBinding == null) {
            return;
        }
        Log.i(TAG, "" + isNetConnect + " " + isDeviceMode);
        // Coming from an edited local list, edit mode is closed before switching.
        if(isEditMode && !isDeviceMode) toggleEditMode();
        if (isDeviceMode && !isNetConnect) {
            return;
        }
        isDeviceMode = true;
        if(!isSdcard) {
          showEmptyMessage("");
        }
        viewDataBinding.textView9.setTextColor(getResources().getColor(R.color._4A97F7));
        viewDataBinding.view1.setVisibility(View.VISIBLE);
        viewDataBinding.textView11.setTextColor(getResources().getColor(R.color.white));
        viewDataBinding.view3.setVisibility(View.INVISIBLE);
        if (DeviceConnectStatusUtils.isNetWorkConnect) {
            rootNodes.clear();
            // isNetConnect true fetches. false with an empty cache fetches, unless listLoaded
            // shows the last load was itself empty. false with a non-empty cache hides the empty
            // panel and shows the cache.
            if (isNetConnect || cachedRootNodes.size() == 0) {
                if(listLoaded  && !isNetConnect){
                    rootNodes.addAll(cachedRootNodes);
                    refreshEditState(false);
                }else {
                    showLoading();
                    // The loading dialog stays up until hideLoading is called.
                    presenter.changeMode(false);
                }

            } else {
                viewDataBinding.relativeLayout6.setVisibility(View.GONE);
                rootNodes.addAll(cachedRootNodes);
                refreshEditState(false);

            }
            adapter.setList(rootNodes);
            adapter.notifyDataSetChanged();
        } else {
            // Without the device network flag the list is emptied and the Wi-Fi prompt is shown in
            // place of the files.
            rootNodes.clear();
            adapter.setList(rootNodes);
            adapter.notifyDataSetChanged();
            viewDataBinding.relativeLayout6.setVisibility(View.VISIBLE);
            viewDataBinding.textView5.setText(R.string.Please_connect_the_device_wifi);
            hideLoading();

        }

    }

    /**
     * 取消编辑模式
     */
    private void onEditCancel(View v) {
        toggleEditMode();
    }

    /**
     * 获取选中的列表
     */
    public List<DeviceEntry> getCheckedEntries() {
        List<DeviceEntry> checkedEntries = new ArrayList<>();
        List<?> value = adapter.getData();
        for (Object o : value) {
            if (o instanceof DeviceEntry) {
                DeviceEntry entry = (DeviceEntry) o;
                if (entry.ischeck) {
                    checkedEntries.add(entry);
                }

            }
        }
        return checkedEntries;
    }

    /**
     * 刷新 文件编辑状态
     */
    public final void toggleEditMode() {
        isEditMode = !isEditMode;
        isAllSelected = false;
        if (isEditMode) {
            viewDataBinding.layout6.setVisibility(View.VISIBLE);
            // The device list shows the relativeLayout3/imageView5 controls and the local list
            // shows relativeLayout4/imageView9, never both.
            if (isDeviceMode) {
                viewDataBinding.relativeLayout4.setVisibility(View.GONE);
                viewDataBinding.imageView9.setVisibility(View.GONE);
                viewDataBinding.relativeLayout3.setVisibility(View.VISIBLE);
                viewDataBinding.imageView5.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.relativeLayout3.setVisibility(View.GONE);
                viewDataBinding.imageView5.setVisibility(View.GONE);
                viewDataBinding.relativeLayout4.setVisibility(View.VISIBLE);
                viewDataBinding.imageView9.setVisibility(View.VISIBLE);
            }
            viewDataBinding.imageView1.setImageResource(R.mipmap.selectall_nor);
            viewDataBinding.imageView1.setVisibility(View.VISIBLE);
            viewDataBinding.textView8.setTextColor(getResources().getColor(R.color.white));
            viewDataBinding.imageView4.setVisibility(View.VISIBLE);
            //替换底部图标背景
            Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.mipmap.more, requireActivity().getTheme()));
            DrawableCompat.setTint(drawable, Color.parseColor("#4A97F7"));
            viewDataBinding.imageView8.setImageDrawable(drawable);
            // Snapshot of downloaded-file keys used by the selection methods until the next time
            // edit mode is entered.
            downloadedNames = presenter.collectFileKeys();
        } else {
            viewDataBinding.layout6.setVisibility(View.GONE);
            viewDataBinding.imageView5.setVisibility(View.GONE);
            viewDataBinding.imageView4.setVisibility(View.GONE);
            viewDataBinding.imageView1.setVisibility(View.GONE);
            viewDataBinding.imageView9.setVisibility(View.GONE);
            Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.mipmap.more, requireActivity().getTheme()));
            DrawableCompat.setTint(drawable, Color.parseColor("#ffffff"));
            viewDataBinding.imageView8.setImageDrawable(drawable);
        }
        refreshEditState(isEditMode);

    }

    /**
     * Arguments are reversed to sort newest first by each item's first entry: o = 100 and t1 = 200
     * give compare(200, 100) = 1, so o sorts after t1.
     */
    public static int compareByTime(DeviceAllList o, DeviceAllList t1) {
        return Long.compare(DateUtils.stringChangeLongtime(t1.entries.get(0).time),
                DateUtils.stringChangeLongtime(o.entries.get(0).time));
    }

    @Override
    public void showFileList(List<DeviceAllList> entries) {
        this.selectedEntries.clear();

        if (isDeviceMode) {
            listLoaded = true;
        }
        if (entries == null || entries.isEmpty()) {
            rootNodes.clear();
            adapter.setList(rootNodes);
            if (isDeviceMode) {
                cachedRootNodes.clear();
            }

            // Without a card the hint text is shown directly; with a card showEmptyMessage shows
            // the no-file text.
            if (!isSdcard) {
                viewDataBinding.relativeLayout6.setVisibility(View.VISIBLE);
                viewDataBinding.textView5.setText(
                        hintText);
            } else {
                showEmptyMessage(getString(R.string.no_file));
            }

        } else {
            viewDataBinding.relativeLayout6.setVisibility(View.GONE);
            Collections.sort(entries, PreviewFileFragment::compareByTime);
            String currentDate = null;
            List<RootNode> pendingRootNodes = new ArrayList<>();
            List<BaseNode> currentGroup = new ArrayList<>();
            HashSet fileExisted=presenter.collectFileKeys();
            // The Wi-Fi name is used with its quotes removed, matching the key prefix checked
            // below.
            String wifiName= WifiUtils.getWifiName(getContext()).replace("\"", "");
            for (DeviceAllList batchData : entries) {
                DeviceEntry entry = batchData.entries.get(0);
                // Takes the date part before the first space of the time string; because the list
                // is sorted, equal dates sit next to each other.
                String entryDate = entry.time.split(" ")[0];
                // Each change of date closes the current group. Dates A, A, B give group 0 with
                // children 0 and 1, and group 1 with child 0.
                if (currentDate == null) {
                    currentDate = entryDate;
                } else if (!currentDate.equals(entryDate)) {
                    pendingRootNodes.add(new RootNode(currentGroup, currentDate, pendingRootNodes.size()));
                    currentGroup = new ArrayList<>();
                    currentDate = entryDate;
                }
                // These indices let toggleEntryCheck find the entry again as
                // rootNodes.get(parentPostion).getChildNode().get(curentPostion).
                entry.parentPostion = pendingRootNodes.size();
                entry.curentPostion = currentGroup.size();

                if (isDeviceMode && fileExisted.contains(wifiName+ DateUtils.stringChangeLongtime(entry.time) + "_" + entry.name)) {
                    entry.isDownloaded = true;
                } else {
                    entry.isDownloaded = false;
                }
                currentGroup.add(entry);


            }
            // Closes the last group; entries is non-empty here, so this group has at least one
            // child.
            pendingRootNodes.add(new RootNode(currentGroup, currentDate, pendingRootNodes.size()));
            if (isDeviceMode && !cachedRootNodes.equals(entries)) {
                cachedRootNodes.clear();
                // Refreshing the cache lets a later loadDeviceFiles(false) show these groups
                // without fetching.
                cachedRootNodes.addAll(pendingRootNodes);
            }
            adapter.setList(pendingRootNodes);
            rootNodes = pendingRootNodes;
            viewDataBinding.recyclerView.scheduleLayoutAnimation();
        }
    }


    public static void showDialogIfGranted(SaveAlbumDialog dialog, Boolean granted) {
        // Nothing is shown when permission is refused.
        if (granted) {
            dialog.show();
        }

    }

    public static void dismissSoftKeyDialog(MessageDialog dlg, View v) {
        dlg.dismiss();
    }

    public static void dismissSaveDialog(SaveAlbumDialog dlg, View v) {
        dlg.dismiss();
    }

    @Override
    public void onDeleteEvent(DeteleEvent event) {
        if (event.pos == -1) {
            hideLoading();
            if (isDeviceMode) {
                removeDeletedEntries(new HashSet(event.name));
                Log.i(TAG, "onDeleteEvent: " + event.name);
            } else {
                presenter.loadLocalFiles(false);
            }
        }
    }

    private void onDownloadFinished(int pos) {
        // The 300 ms delay defers the check reset through the main looper instead of running it
        // inside the dialog callback.
        if (pos == 0) {
            new Handler(Looper.getMainLooper()).postDelayed(this::resetEditState, 300);
        }
    }

    private void finishWithResult(View v) {
        // Returns RESULT_OK to the caller before closing the host activity.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * 退出编辑  设置所有文件为不选中
     */
    private void resetEditState() {
        // Resets the per-item edit and check flags but leaves isEditMode as it is.
        refreshEditState(false);
    }


    @Override
    public void showLoading() {
        // Rebuilt here when onPause has nulled it.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showLoadingDialog(getContext());
        }
        loadingDialog.y();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.g();
        }
    }

    /**
     * Sets every group and entry to the given check state and refreshes the downloaded flags from
     * the downloadedNames snapshot, then updates the select-all icon and text.
     */
    public void selectAllEntries(boolean selected) {
        String wifiName=WifiUtils.getWifiName(getContext()).replace("\"", "");
        for (RootNode node : rootNodes) {
            node.isSelect = selected;
            for (BaseNode entry : node.getChildNode()) {
                DeviceEntry deviceEntry = (DeviceEntry) entry;
                deviceEntry.ischeck = selected;
                if (isDeviceMode && downloadedNames.contains(wifiName+ DateUtils.stringChangeLongtime(deviceEntry.time) + "_" + deviceEntry.name)) {
                    deviceEntry.isDownloaded = true;
                } else {
                    deviceEntry.isDownloaded = false;
                }
            }
        }
        if (selected) {
            viewDataBinding.imageView1.setImageResource(R.mipmap.selectall_sel);
            viewDataBinding.textView8.setTextColor(getResources().getColor(R.color._4A97F7));
        } else {
            viewDataBinding.imageView1.setImageResource(R.mipmap.selectall_nor);
            viewDataBinding.textView8.setTextColor(getResources().getColor(R.color.white));
        }
        adapter.setList(rootNodes);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets isEdit on every group and entry and copies isAllSelected into their check flags.
     * Downloaded flags come from a fresh collectFileKeys, not the snapshot.
     */
    public void refreshEditState(boolean isEdit) {
        HashSet fileExisted=presenter.collectFileKeys();
        String wifiName=WifiUtils.getWifiName(getContext()).replace("\"", "");
        for (RootNode node : rootNodes) {
            node.isEdit = isEdit;
            node.isSelect = isAllSelected;
            for (BaseNode entry : node.getChildNode()) {
                DeviceEntry deviceEntry = (DeviceEntry) entry;
                deviceEntry.isEdit = isEdit;
                deviceEntry.ischeck = isAllSelected;
                if (isDeviceMode && fileExisted.contains(wifiName+ DateUtils.stringChangeLongtime(deviceEntry.time) + "_" + deviceEntry.name)) {
                    deviceEntry.isDownloaded = true;
                } else {
                    deviceEntry.isDownloaded = false;
                }
            }
        }
        adapter.setList(rootNodes);
        adapter.notifyDataSetChanged();
    }


    /**
     * 点击选择整组
     *
     * @param pos
     */
    public void toggleNodeCheck(int pos) {
        // Flips one group; every child follows its state, and unchecking a group also clears
        // select-all.
        String wifiName=WifiUtils.getWifiName(getContext()).replace("\"", "");
        RootNode rootNode = rootNodes.get(pos);
        rootNode.isSelect = !rootNode.isSelect;
        if (!rootNode.isSelect) {
            viewDataBinding.imageView1.setImageResource(R.mipmap.selectall_nor);
            viewDataBinding.textView8.setTextColor(getResources().getColor(R.color.white));
            isAllSelected = false;
        }
        for (BaseNode child : rootNode.getChildNode()) {
            DeviceEntry entry = (DeviceEntry) child;
            entry.ischeck = rootNode.isSelect;
            if (isDeviceMode && downloadedNames.contains(wifiName +DateUtils.stringChangeLongtime(entry.time) + "_" + entry.name)) {
                entry.isDownloaded = true;
            } else {
                entry.isDownloaded = false;
            }
        }
        rootNodes.set(pos, rootNode);
        adapter.setList(rootNodes);
        adapter.notifyDataSetChanged();
    }


    /**
     * 点击 子item
     *
     * @param rootPos
     * @param pos
     */
    public void toggleEntryCheck(int rootPos, int pos) {
        // Flips one entry; the group counts as selected only when all its children are checked.
        // Example: with two of three checked, checking the third sets isSelect true.
        String wifiName=WifiUtils.getWifiName(getContext()).replace("\"", "");
        RootNode rootNode = rootNodes.get(rootPos);
        DeviceEntry entry = (DeviceEntry) rootNode.getChildNode().get(pos);
        entry.ischeck = !entry.ischeck;
        if (!entry.ischeck) {
            viewDataBinding.imageView1.setImageResource(R.mipmap.selectall_nor);
            viewDataBinding.textView8.setTextColor(getResources().getColor(R.color.white));
            isAllSelected = false;
        }
        rootNode.getChildNode().set(pos, entry);
        boolean ischeck = true;
        for (BaseNode child : rootNode.getChildNode()) {
            DeviceEntry entry1 = (DeviceEntry) child;
            if (!entry1.ischeck) {
                ischeck = false;
            }
            if (isDeviceMode&& downloadedNames.contains(wifiName + DateUtils.stringChangeLongtime(entry1.time) + "_" + entry1.name)) {
                entry1.isDownloaded = true;
            } else {
                entry1.isDownloaded = false;
            }
        }
        rootNode.isSelect = ischeck;
        rootNodes.set(rootPos, rootNode);
        adapter.setList(rootNodes);
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps each entry whose fpath is not in deleteList as a single-entry DeviceAllList and passes
     * them to showFileList, which regroups and renumbers them. Example: 5 shown and 2 deleted
     * leave 3 items.
     */
    public void removeDeletedEntries(HashSet deleteList) {
        List<DeviceAllList> actualList = new ArrayList<>();
        for (RootNode node : rootNodes) {
            for (BaseNode entry : node.getChildNode()) {
                DeviceEntry deviceEntry = (DeviceEntry) entry;
                if (deleteList.contains(deviceEntry.fpath)) {
                    selectedEntries.remove(deviceEntry);
                } else {
                    DeviceAllList deviceAllList = new DeviceAllList();
                    List<DeviceEntry> entries = new ArrayList<DeviceEntry>() {{
                        add(deviceEntry);
                    }};
                    deviceAllList.entries = entries;
                    actualList.add(deviceAllList);
                }
            }
        }
        showFileList(actualList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FileVideoPicLoadEvenbus event) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 9999 from the player with delete = "1" triggers a reload of the current
        // list.
        if (requestCode == 9999 && data != null) {
            String stringExtra = data.getStringExtra("delete");
            if (stringExtra != null && stringExtra.equals("1")) {
                if (isDeviceMode) {
                    loadDeviceFiles(true);
                } else {
                    // 先置为设备模式，切换到本地模式时会重新加载本地文件
                    isDeviceMode = true;
                    switchToLocalMode();
                }
            }
        }
    }

    /**
     * app 退到后台时调用
     */
    @Override
    public void onPause() {
        super.onPause();
        if(loadingDialog!=null){
            loadingDialog.g();
            loadingDialog = null; // 彻底清空，避免复用死对象
        }

    }

    /**
     * app 回到前台时调用
     */
    @Override
    public void onResume() {
        super.onResume();
        // Cleared before use, so MainActivity is started once per socket event 0x23.
        if(returnToMain) {
            returnToMain = false;
            startActivity(new Intent(getContext(),MainActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles DeteleEvent from EventBus in the same way as onDeleteEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeteleEvent event) {
        if (event.pos == -1) {
            hideLoading();
            if (isDeviceMode) {
                removeDeletedEntries(new HashSet(event.name));
            } else {
                presenter.loadLocalFiles(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent event) {
        // 0x24 clears DeviceConnectStatusUtils.sleepUpdate and opens MainActivity at once. 0x23
        // closes a visible download dialog and defers opening MainActivity to the next onResume.
        if (event.open == 0x24) {
            DeviceConnectStatusUtils.sleepUpdate = false;
            startActivity(new Intent(getContext(),MainActivity.class));
        } else if (event.open == 0x23) {
            if(downloadDialog != null && !downloadDialog.isHidden())downloadDialog.dismiss();
            returnToMain=true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectNet(ConnectBean connectBean) {
        // Reloads only when the last onFragmentVisible call requested it and the device list is
        // active.
        if (isDeviceMode && needReconnect) {
            loadDeviceFiles(true);
        }
    }

    @Override
    public void onModeChanged(boolean success) {
    }

    public static DeviceListAdapter getAdapter(PreviewFileFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Static access used by SaveCallback; this flips edit mode like any other toggleEditMode call.
     */
    public static void refreshEditMode(PreviewFileFragment fragment) {
        fragment.toggleEditMode();
    }

    public static IPresenter getPresenter(PreviewFileFragment fragment) {
        return fragment.presenter;
    }

}
