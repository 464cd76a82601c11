/*
 * Shows the files of a connected camera device, of the phone, and of a three-sub-tab edit area as
 * a 3-column grid. The grid groups entries by date: each RootNode header holds DeviceEntry
 * children. The presenter sends lists to showFileList, which sorts them newest first, groups them,
 * marks already-downloaded entries, and stores the result in list3 (and in cachelist in device
 * mode). toggleEditMode, selectAll and both checkRootNode overloads change selection flags on
 * those same node objects, and the actions (download, save, delete) read them back through
 * getSelectedEntries. The fragment registers with EventBus in initView and unregisters in
 * onDestroy, and the main-thread subscribers reload or prune the list after connection, socket and
 * delete events.
 */
package com.gallafen.device.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.gallafen.base.libbase.base.BaseDataBindFragment;
import com.gallafen.base.libbase.bean.DeviceAllList;
import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.bean.evenbus.ConnectBean;
import com.gallafen.base.libbase.bean.evenbus.DeteleEvent;
import com.gallafen.base.libbase.bean.evenbus.FileVideoPicLoadEvenbus;
import com.gallafen.base.libbase.bean.node.RootNode;
import com.gallafen.base.libbase.dialog.DialogUtils;
import com.gallafen.base.libbase.listener.SaveLisener;
import com.gallafen.base.libbase.socket.SocketEvent;
import com.gallafen.base.libbase.utils.DateUtils;
import com.gallafen.base.libbase.utils.DeviceAllListsInstance;
import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.base.libbase.utils.SaveUtils;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.base.libbase.utils.WifiUtils;
import com.gallafen.device.R;
import com.gallafen.device.main.MainActivity;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 文件主页
 */
@Route(path = "/device/FileFragment")
public class FileFragment extends BaseDataBindFragment<FileManagePresenter, AbstractDeviceListBinding> implements FileListView {
    public boolean isffist=true;
    /**
     * Holds headers and children side by side in getData(), so every click handler checks
     * instanceof before casting an item.
     */
    public DeviceListAdapter adapter;
    /**
     * Built once in initData and reused for every download; the lifecycle and socket handlers
     * dismiss it, so it must exist before they run.
     */
    public DownloadListDialog pickerFragment;
    /**
     * Created lazily by initView or showLoading from DialogUtils.showLoadingDialog; hideLoading
     * skips it while it is still null.
     */
    public per.goweii.anylayer.c_2 dialogutils;
    /**
     * The grouping currently bound to the adapter: showFileList replaces it, and the selection
     * methods look up headers in it by the parent index that showFileList stored on each entry.
     */
    public List<RootNode> list3=new ArrayList<>();
    /**
     * Flat list of entries that is handed to the player through DeviceAllListsInstance;
     * showFileList and onCardStatus empty it.
     */
    public ArrayList<DeviceEntry> deviceAllLists=new ArrayList<>();
    /**
     * Last device-mode grouping, reused by loadDeviceMode(false) so it does not fetch again;
     * resetAndReload clears it.
     */
    public ArrayList<RootNode> cachelist=new ArrayList<>();//缓存的文件
    /**
     * Value 0 is the device list and is set by loadDeviceMode; the value picks the empty-state
     * layout in updateEmptyState and the delete call in applyPermission.
     */
    public int type=0;//1 手机文件  2 离线文件
    /**
     * Sub-tab index for the type-2 view, set only by selectTab; -1 before the first selection,
     * which selectTab handles like 0.
     */
    public int position=-1;//标签的下表
    public static final String TAG=FileFragment.class.getName();
    /**
     * Both values come from onCardStatus; while hasHint is false in device mode, showEmptyHint
     * shows hintText in place of the message it is given.
     */
    public boolean hasHint;
    public String hintText;
    public boolean isVisibleToUser;  // 用于记录 Fragment 是否可见
    /**
     * Set whenever showFileList runs in device mode, even when the result is empty, so a later
     * non-forced loadDeviceMode shows the empty cache instead of asking again.
     */
    public boolean hasCache; // 缓存状态，防止重复刷新

    @Override
    public void setVisibleToUser(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
    }
    @Override
    public void initView(View inflate) {
        // Must be paired with the unregister in onDestroy; the @Subscribe methods are delivered on
        // the main thread.
        EventBus.getDefault().register(this);
        // Created only once, so showLoading and hideLoading keep working on the same dialog.
        if(dialogutils == null)dialogutils = DialogUtils.showLoadingDialog(getContext());
    }

    public boolean isedit = false;//true编辑状态 false正常状态
    public boolean ishand = false;//全选状态
    /**
     * Keys from presenter.collectFileKeys, compared with Wi-Fi name + parsed time + "_" + name.
     * Every device-mode flag refresh reads it, so it has to be assigned first by showFileList,
     * toggleEditMode or a delete event.
     */
    public HashSet<String> downloadedSet;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_file;
    }
    @Override
    public void initData() {
        //刷新
        viewDataBinding.layout2.setOnClickListener(this::onRefreshClick);
        //本地文件
        viewDataBinding.layout4.setOnClickListener(v->onDeviceModeClick(v));
        //离线文件
        viewDataBinding.layout3.setOnClickListener(this::onOfflineTabClickReset);
        pickerFragment = new DownloadListDialog();

        viewDataBinding.relativeLayout3.setOnClickListener(this::onDownloadClick);
        // 初始化 RecyclerView
        viewDataBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new DeviceListAdapter();
        viewDataBinding.recyclerView.setAdapter(adapter);
        // Glide requests are paused while the list is dragged or flinging and resumed once it is
        // idle, so thumbnails start loading only after scrolling stops.
        viewDataBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i("onScrollStateChanged","  "+newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止时恢复加载
                    Glide.with(FileFragment.this.getContext()).resumeRequests();
                } else {
                    // 滚动中暂停加载
                    Glide.with(FileFragment.this.getContext()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // 设置编辑按钮的点击事件
        viewDataBinding.imageView8.setOnClickListener(this::onEditModeClick);
        viewDataBinding.relativeLayout5.setOnClickListener(this::onSelectAllClick);
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // In edit mode a tap toggles the selection; outside edit mode only child entries
                // respond, by opening the player.
                if (FileFragment.this.isedit) {
                    // Headers are found by currentPostion and children by parentPostion and
                    // curentPostion, the indexes that showFileList set when grouping.
                    if (baseAdapter.getData().get(position) instanceof RootNode) {
                        RootNode rootNode = (RootNode) baseAdapter.getData().get(position);
                        //选中了一级子条目 要去更新二级子条目的ischeck
                        FileFragment.this.checkRootNode(rootNode.currentPostion);
                    } else if (baseAdapter.getData().get(position) instanceof DeviceEntry) {//二级子条目的点击事件
                        DeviceEntry childEntity = (DeviceEntry) baseAdapter.getData().get(position);
                        //选中了二级子条目更新一级子条目的ischeck
                        FileFragment.this.checkRootNode(childEntity.parentPostion, childEntity.curentPostion);
                    }
                } else {
                    if (baseAdapter.getData().get(position) instanceof DeviceEntry) {
                        //普通模式 跳转到播放界面
                        deviceAllLists.clear();
                        for (BaseNode adapterItem : adapter.getData()) {
                            if (adapterItem instanceof DeviceEntry) {
                                deviceAllLists.add((DeviceEntry) adapterItem);
                            }
                        }
                        DeviceEntry deviceEntry=(DeviceEntry) baseAdapter.getData().get(position);
                        //先存到一个全局的集合中
                        DeviceAllListsInstance.getInstance().setDeviceAllList(deviceAllLists);
                        // Request code 9999 is matched in onActivityResult, which reloads the
                        // current tab when the player returns "delete" = "1".
                        ARouter.getInstance()
                                .build("/device/VideoPlayActivty")
                                .withString("url", deviceEntry.fpath)
                                .withString("name", deviceEntry.name)
                                .withParcelable("DeviceAllList",deviceEntry)
                                .withInt("type",type)
                                .withInt("pos",FileFragment.this.position)
                                .withBoolean("isDeviceFile",FileFragment.this.isDevice)
                                .navigation(FileFragment.this.getActivity(),9999);
                    }
                }

            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                Log.i(TAG, "onItemChildClick: "+position+"   "+view.getId()+"  "+R.id.check);
                // Only the header check view is handled here: the cast to RootNode assumes this
                // view exists only on header rows.
                if (view.getId() == R.id.check) { // 检查是否点击了 CheckBox
                    RootNode rootNode = (RootNode) baseAdapter.getData().get(position);
                    //选中了父条目  就要让子条目跟着动态刷新一下
                    FileFragment.this.checkRootNode(rootNode.currentPostion);

                }
            }
        });
        // Starts on the device list when a device is connected and awake. Otherwise it opens the
        // phone tab; because type is still 0, switchToLocalTab takes its reset branch, sets
        // isDevice back to false and loads the local files.
        if(DeviceConnectStatusUtils.isConnectDevice&&!DeviceConnectStatusUtils.isSleep){
            loadDeviceMode(true);
        }else {
            isDevice=true;
            switchToLocalTab();
        }

        //删除
        viewDataBinding.relativeLayout2.setOnClickListener(this::onDeleteClick);
        // 保存到系统相册
        viewDataBinding.relativeLayout4.setOnClickListener(this::onSaveToAlbumClick);
        // These three labels choose sub-tabs 0, 1 and 2 of the edit area.
        viewDataBinding.textView4.setOnClickListener(this::onOwnTabClick);
        viewDataBinding.textView1.setOnClickListener(this::onLocalTabClick);
        viewDataBinding.textView3.setOnClickListener(this::onRemoteTabClick);

    }


    /**
     * 刷新点击事件
     */
    private void onRefreshClick(View view) {
        // The double quotes are removed from the Wi-Fi name before the device check; a sleeping
        // device on its own network only gets a toast.
        if (WifiUtils.isDeviceWifi(WifiUtils.getWifiName(getContext()).replace("\"", ""))
                && DeviceConnectStatusUtils.isSleep) {
            ToastUtil.show(getContext(), getString(R.string.device_sleep));
            return;
        }
        // Not forced, so a cached device list is shown again if one exists.
        loadDeviceMode(false);
    }


    /**
     * 全选点击事件
     */
    private void onSelectAllClick(View view) {
        // Flips ishand, then writes the new value to every header and entry.
        selectAll(ishand = !ishand);
    }


    /**
     * 保存到点击事件
     */
    private void onSaveToAlbumClick(View view) {
        // 处理保存到相册
        List<DeviceEntry> deviceEntries = getSelectedEntries();
        // The selection is read from the adapter's data, so only checked entries currently shown
        // are saved.
        if (deviceEntries.isEmpty()) {
            ToastUtil.show(getContext(), getString(R.string.please_select_at_least_one_file));
            return;
        }
        // The loading dialog is created before the user confirms and is passed to saveToAlbum to
        // be used while saving.
        per.goweii.anylayer.c_2 loadingDialog = DialogUtils.showNoBackLoadingDialog(getContext());
        SaveAlbumDialog curDialog = new SaveAlbumDialog(getContext());
        curDialog.getBinding().cancelButton.setOnClickListener(v -> dismissSaveDialog(curDialog, v));
        curDialog.getBinding().confirmButton.setOnClickListener(v -> saveToAlbum(curDialog, loadingDialog, deviceEntries, v));

        // Below Android 11 the storage permissions are requested first, and the dialog opens only
        // if they are granted; if they are refused nothing happens. From Android 11 on, the dialog
        // opens straight away.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R){

            RxPermissionRequester rxPermissions = new RxPermissionRequester(requireActivity());
            rxPermissions.request(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .subscribe(granted -> {
                        if (granted) {
                            curDialog.show();
                        }
                    });
        }else {
            curDialog.show();
        }

    }


    /**
     * 保存文件
     */
    private void saveToAlbum(SaveAlbumDialog saveDialog, per.goweii.anylayer.c_2 loadingDialog, List entries, View view){
        // The confirm dialog is dismissed before saving starts, so the user cannot press confirm a
        // second time.
        saveDialog.dismiss();//关闭提示框
                loadingDialog.y();//显示加载框

                      SaveUtils.saveListVideoToAlbum(getContext(), entries, new SaveLisener() {
                                    @Override
                                    public void callBack(String filePath) {
                                        Log.i("callBack", "保存成功");
                                        // The result is posted to the main looper so the UI work
                                        // runs there, whatever thread SaveUtils calls back on.
                                        new Handler(Looper.getMainLooper()).post(() -> {
                                            // 关闭 Loading 弹窗
                                            loadingDialog.g();
                                            // Stops here if the fragment has been detached by the
                                            // time saving finishes.
                                            if (getContext() == null) return;
                                            ToastUtil.show(getContext(), getContext().getString(R.string.save_video_ok));
                                            // Leaves edit mode and reloads the phone list, so the
                                            // new files show up unselected.
                                            toggleEditMode();
                                            presenter.loadLocalFiles(false);
                                        });
                                    }
                                });


    }

    /**
     * 下载处理点击事件
     */
    private void onDownloadClick(View view) {
        // In device mode a download needs the device network, unless the current network passes
        // WifiUtils.isDCP225R.
        if (isDevice&&!WifiUtils.isDCP225R(WifiUtils.getWifiName(getContext())) && !DeviceConnectStatusUtils.isNetWorkConnect) {
            ToastUtil.show(getContext(), getString(R.string.Please_connect_the_device_wifi));
            return;
        }
        List<DeviceEntry> selectedEntries = getSelectedEntries();
        if (selectedEntries.isEmpty()) {
            ToastUtil.show(getContext(), getString(R.string.please_select_at_least_one_file));
            return;
        }
        //校验下载的列表里面有没有已经保存在本地的
        HashMap<String,Integer>map=new HashMap<>();
        // Only the top-level entries that are folders are looked at; files lying directly in the
        // cache folder add no keys.
        for(File file1:getContext().getExternalCacheDir().getAbsoluteFile().listFiles()){
            if(file1.isDirectory()){
                //二级文件 判定是不是log保存日志的，是log了就不去判定
                if(file1.getName().equals("log")){
                    continue;
                }
                for(File file2:file1.listFiles()){
                    map.put(file1.getName()+file2.getName(),-1);
                }
            }
        }
        String name = WifiUtils.getWifiName(getContext());
        int jishu=0;
        for (DeviceEntry deviceEntry : selectedEntries) {
            // An entry counts as already saved when a key equals Wi-Fi name + parsed time + "_" +
            // name, or "_33$" + name. Example: Wi-Fi Cam, time parsed to T, name a.mp4 gives
            // "CamT_a.mp4", which matches folder Cam holding "T_a.mp4". This name is used as
            // returned, without removing the quotes.
            if(map.containsKey(name+DateUtils.stringChangeLongtime(deviceEntry.time)+"_"+deviceEntry.name)||map.containsKey("_33$"+deviceEntry.name)){
                jishu=jishu+1;
            }
        }
        // Only when every selected entry is already saved does it stop, leave edit mode and
        // refresh the flags; a partial overlap still sends the whole selection to the dialog.
        if(jishu==selectedEntries.size()){
            ToastUtil.show(getActivity(), getContext().getString(R.string.no_download_again));
            toggleEditMode();
            updateEditState(false);
            return;
        }
        // The dialog's result goes to onDownloadFinished; edit mode is left at once, without
        // waiting for the download to end.
        pickerFragment.showWithEntries(getActivity().getSupportFragmentManager(), "0", selectedEntries,pos->{
            onDownloadFinished(pos);
        });
        toggleEditMode();
    }

    /**
     * 下载回调，结果为0时延时刷新已下载状态
     */
    private void onDownloadFinished(int pos) {
        // Only result 0 refreshes the flags, and it does so 300 ms later on the main thread.
        if (pos == 0) {
            new Handler(Looper.getMainLooper()).postDelayed(this::refreshDownloadedState, 300L);
        }
    }

    private void refreshDownloadedState() {
        // Rebuilds the set of saved keys, then applies it; updateEditState(false) also clears the
        // edit flags and any selection on the nodes.
        downloadedSet = presenter.collectFileKeys();
        updateEditState(false);
    }

    /**
     * 删除点击事件
     */

    private void onDeleteClick(View view) {
        // 处理删除事件
        if(isDevice&&!DeviceConnectStatusUtils.isNetWorkConnect){
            ToastUtil.show(getContext(), getString(R.string.Please_connect_the_device_wifi));
            return;
        }
        List<DeviceEntry> deviceEntries = getSelectedEntries();
        if (deviceEntries.isEmpty()) {
            ToastUtil.show(getContext(), getString(R.string.please_select_at_least_one_file));
            return;
        }

        // Confirming calls applyPermission, which sends the delete and closes this dialog.
        MessageDialog messageDialog = new MessageDialog(getContext());
        messageDialog.getBinding().cancelButton.setOnClickListener(v -> dismissDialog(messageDialog, v));
        messageDialog.getBinding().confirmButton.setOnClickListener(v -> applyPermission(deviceEntries, messageDialog, v));
        messageDialog.showSoftKey(true);
    }
    private void onOwnTabClick(View view) {
        selectTab(0);
    }
    private void onOfflineTabClickReset(View view) {
        // This tab control opens the three-sub-tab area.
        switchToRemoteTab();
    }

    private void onLocalTabClick(View view) {
        selectTab(1);
    }

    private void onRemoteTabClick(View view) {
        selectTab(2);
    }

    /**
     * 选择
     *
     * @param pos 标签的下标
     */
    public void selectTab(int pos) {
        // Highlights the chosen label and reloads through presenter.loadEditFiles, except when
        // that sub-tab is already shown and type is already 2. Setting isedit to true and then
        // toggling always ends with edit mode off. When switchToRemoteTab calls this, type still
        // holds the old tab, so the reload always happens.
        switch (pos) {
            // The starting value -1 is shown as the first sub-tab.
            case -1:
            case 0:
                viewDataBinding.textView4.setTextColor(getResources().getColor(R.color.white));
                viewDataBinding.textView1.setTextColor(getResources().getColor(R.color._A9A8AC));
                viewDataBinding.textView3.setTextColor(getResources().getColor(R.color._A9A8AC));

                if(this.position!=0||type!=2){
                    // Gets the edit state from before the forced exit below.
                    presenter.loadEditFiles(isedit,0);
                    isedit=true;
                    toggleEditMode();
                }
                this.position=0;
                break;
            case 1:
                viewDataBinding.textView4.setTextColor(getResources().getColor(R.color._A9A8AC));
                viewDataBinding.textView1.setTextColor(getResources().getColor(R.color.white));
                viewDataBinding.textView3.setTextColor(getResources().getColor(R.color._A9A8AC));

                if(this.position!=1||type!=2) {
                    presenter.loadEditFiles(isedit,1);
                    isedit=true;
                    toggleEditMode();
                }
                this.position=1;
                break;
            case 2:
                viewDataBinding.textView4.setTextColor(getResources().getColor(R.color._A9A8AC));
                viewDataBinding.textView1.setTextColor(getResources().getColor(R.color._A9A8AC));
                viewDataBinding.textView3.setTextColor(getResources().getColor(R.color.white));
                    if(this.position!=2||type!=2) {
                        presenter.loadEditFiles(isedit,2);
                        isedit=true;
                        toggleEditMode();
                    }
                    this.position=2;
                break;
        }
    }


    public void selectAll(boolean isSelectAll) {
        // The Wi-Fi name, without quotes, is the first part of every downloaded-key lookup.
        String replace = WifiUtils.getWifiName(getContext()).replace("\"", "");

        for (RootNode node : list3) {
            node.isSelect = isSelectAll;
            for (BaseNode entry : node.getChildNode()) {
                ((DeviceEntry)entry).ischeck = isSelectAll;
                // Entries only get the downloaded mark in device mode; phone and edit-area entries
                // are always unmarked.
                if(isDevice) {
                    if (downloadedSet.contains(replace+DateUtils.stringChangeLongtime(((DeviceEntry)entry).time)+"_"+((DeviceEntry)entry).name)) {
                        ((DeviceEntry)entry).isDownloaded = true;
                    } else {
                        ((DeviceEntry)entry).isDownloaded = false;
                    }
                }else {
                    ((DeviceEntry)entry).isDownloaded = false;

                }

            }
        }
        // The select-all icon and label follow the new value.
        if (isSelectAll) {
            viewDataBinding.imageView1.setImageResource(R.mipmap.selectall_sel);
            viewDataBinding.textView8.setTextColor(getResources().getColor(R.color._4A97F7));
        } else {
            viewDataBinding.imageView1.setImageResource(R.mipmap.selectall_nor);
            viewDataBinding.textView8.setTextColor(getResources().getColor(R.color.white));
        }
        adapter.setList(list3);
        adapter.notifyDataSetChanged();
    }

    /*子item的点击事件*/

    public void checkRootNode(int parentPosition, int childPosition) {
        String replace = WifiUtils.getWifiName(getContext()).replace("\"", "");
        // Looks up the header and child by the indexes stored on the tapped entry; they stay valid
        // only while list3 is the grouping that set them.
        RootNode rootNodecb = list3.get(parentPosition);
        DeviceEntry rootNode1 = (DeviceEntry) rootNodecb.getChildNode().get(childPosition);
        rootNode1.ischeck = !rootNode1.ischeck;

        // Unchecking any entry turns off select-all straight away.
        if (!rootNode1.ischeck) {
            viewDataBinding.imageView1.setImageResource(R.mipmap.selectall_nor);
            viewDataBinding.textView8.setTextColor(getResources().getColor(R.color.white));
            ishand=false;

        }
        rootNodecb.getChildNode().set(childPosition,rootNode1);
        // 更新父节点选中状态
        boolean a = true;
        // The loop does not stop at the first unchecked entry, because it also refreshes the
        // downloaded mark on every child. Example: three children, two checked; tapping the third
        // checks all three, so the header becomes selected.
        for (BaseNode entry : rootNodecb.getChildNode()) {
            if (!((DeviceEntry)entry).ischeck) {
                a = false;
            }
            if(isDevice) {
                if (downloadedSet.contains(replace+DateUtils.stringChangeLongtime(((DeviceEntry)entry).time)+"_"+((DeviceEntry)entry).name)) {
                    ((DeviceEntry)entry).isDownloaded = true;
                } else {
                    ((DeviceEntry)entry).isDownloaded = false;
                }
            }else {
                ((DeviceEntry)entry).isDownloaded = false;

            }
        }
        rootNodecb.isSelect = a;

        list3.set(parentPosition, rootNodecb);
        adapter.setList(list3);
        adapter.notifyDataSetChanged();
        boolean b = true;
        // Select-all turns on only when every header is selected; it stops at the first one that
        // is not.
        for (RootNode entry : list3) {
            if (!entry.isSelect) {
                b = false;
                break;
            }
        }
        if (b) {
            viewDataBinding.imageView1.setImageResource(R.mipmap.selectall_sel);
            viewDataBinding.textView8.setTextColor(getResources().getColor(R.color._4A97F7));
            ishand = true;
        }

    }

    /*一级item全选操作*/
    public void checkRootNode(int parentPostion) {
        // The one-argument overload toggles a header and copies its new state to all of its
        // children.
        String replace = WifiUtils.getWifiName(getContext()).replace("\"", "");
        RootNode node=list3.get(parentPostion);
        node.isSelect=!node.isSelect;
        //点击的时候如果 父条目现在的状态是false取消了，那么全选的图片就要设置为正常的状态
        if(!node.isSelect){
            viewDataBinding.imageView1.setImageResource(R.mipmap.selectall_nor);
            viewDataBinding.textView8.setTextColor(getResources().getColor(R.color.white));
            ishand=false;

        }
        for (BaseNode entry : node.getChildNode()) {
            ((DeviceEntry)entry).ischeck=node.isSelect;
            if(isDevice) {
                if (downloadedSet.contains(replace+DateUtils.stringChangeLongtime(((DeviceEntry)entry).time)+"_"+((DeviceEntry)entry).name)) {
                    ((DeviceEntry)entry).isDownloaded = true;
                } else {
                    ((DeviceEntry)entry).isDownloaded = false;
                }
            }else {
                ((DeviceEntry)entry).isDownloaded = false;

            }
        }
        list3.set(parentPostion,node);
        adapter.setList(list3);
        adapter.notifyDataSetChanged();
        //全局在检测
        boolean b=true;
        for(RootNode entry: list3){
            if(!entry.isSelect){
                b=false;
                break;
            }
        }
        if(b){
            viewDataBinding.imageView1.setImageResource(R.mipmap.selectall_sel);
            viewDataBinding.textView8.setTextColor(getResources().getColor(R.color._4A97F7));
            ishand=true;
        }
    }


    // 处理本地文件标签点击事件
    private void onDeviceModeClick(View view) {
        switchToLocalTab();

    }

    //切换本地模式

    public void switchToLocalTab() {
        // Leaves edit mode only when coming from another tab, so in the reset branch below isedit
        // is always false.
        if(isedit&&type!=1){
            toggleEditMode();
        }
        // Stops if the view binding is not ready, after the edit-mode check has already run.
        if(viewDataBinding==null||viewDataBinding.textView11==null){
            return;
        }
        viewDataBinding.textView11.setTextColor(getResources().getColor(R.color.white));
        viewDataBinding.view3.setVisibility(View.VISIBLE);
        viewDataBinding.textView9.setTextColor(getResources().getColor(R.color._A9A8AC));//设备文件列表
        viewDataBinding.view1.setVisibility(View.INVISIBLE);
        viewDataBinding.textView10.setTextColor(getResources().getColor(R.color._A9A8AC));
        viewDataBinding.view2.setVisibility(View.INVISIBLE);
        // Hides layout1, which only switchToRemoteTab shows.
        viewDataBinding.layout1.setVisibility(View.GONE);
        // Nothing is reloaded if the phone tab is already shown; otherwise the list is emptied
        // before the presenter loads new results.
        if (type != 1) {
            isDevice = false;
            type = 1;
            list3.clear();
            adapter.setList(list3);
            adapter.notifyDataSetChanged();
            presenter.loadLocalFiles(isedit);
        }
    }


    /**
     * loadDeviceMode sets it to true and the tab switches set it to false; toggleEditMode uses it
     * to choose the download or save button, and the flag refreshes use it to decide whether
     * downloadedSet is read.
     */
    public boolean isDevice = false;//true 设备文件显示 显示刷新 设备文件标签 false 本地文件显示编辑

    /**
     * Saves the success flag for connectNet. In device mode it reloads on success; if not, it
     * closes any download dialog and shows an empty grid.
     */
    public synchronized void onDeviceStateChanged(boolean b, boolean success) {
            isWifiReady=success;
            Log.i(TAG, "  " + b + "  " + isDevice);
            if (b && isDevice && success) {
                loadDeviceMode(true);
            } else if (isDevice) {

                if(pickerFragment!=null&& pickerFragment.isVisible()){
                    pickerFragment.dismiss();
                }
                    adapter.setList(new ArrayList<>());
                    adapter.notifyDataSetChanged();

            }
    }


    /***
     * 加载设备文件
     * */
    public boolean isWifiReady;
    /**
     * Always highlights the device tab; the loading below runs only when switching in from another
     * tab or when forceRefresh is true.
     */
    public void loadDeviceMode(boolean forceRefresh){
        type = 0;
        viewDataBinding.textView9.setTextColor(getResources().getColor(R.color.white));//设备文件列表
        viewDataBinding.view1.setVisibility(View.VISIBLE);
        viewDataBinding.textView11.setTextColor(getResources().getColor(R.color._A9A8AC));
        viewDataBinding.view3.setVisibility(View.INVISIBLE);
        viewDataBinding.textView10.setTextColor(getResources().getColor(R.color._A9A8AC));
        viewDataBinding.view2.setVisibility(View.INVISIBLE);
        viewDataBinding.layout1.setVisibility(View.GONE);

        //编辑模式下且不是设备文件时退出编辑模式
        if(isedit&&!isDevice){
            toggleEditMode();
        }

        if(!isDevice||forceRefresh) {
            updateEmptyState(false);
            isDevice = true;
            // While hasHint is false, the empty area shows hintText in device mode.
            if (!hasHint){
                showEmptyHint("");

            }
            // When the activity's socketConnected flag is set, the grid is emptied and the
            // device_sleep text is shown in place of any load.
            if (((MainActivity)requireActivity()).socketConnected) {
                list3.clear();
                adapter.setList(list3);
                adapter.notifyDataSetChanged();
                viewDataBinding.relativeLayout6.setVisibility(View.VISIBLE);
                viewDataBinding.textView5.setText(getString(R.string.device_sleep));
                hideLoading();
                return;
            }
                // Files are loaded only on the device network; on any other network the grid is
                // emptied and the user is asked to connect.
                if (WifiUtils.isDeviceWifi(WifiUtils.getWifiName(getContext()).replace("\"", ""))) {
                    if (viewDataBinding != null){

                            list3.clear();

                            // Three cases: a non-empty cache is reused and keeps the edit state;
                            // an empty cache that was already fetched shows no_file; otherwise the
                            // spinner starts and presenter.changeMode(true) fetches, with the
                            // results arriving in showFileList.
                            if (!forceRefresh && cachelist.size() != 0) {
                                viewDataBinding.relativeLayout6.setVisibility(View.GONE);
                                list3.addAll(cachelist);
                                updateEditState(isedit);
                            } else if (!forceRefresh && hasCache) {
                                /**
                                 * 直接加载缓存
                                 * */
                                list3.addAll(cachelist);
                                updateEditState(false);
                                if (list3.size() == 0) {
                                    showEmptyHint(getString(R.string.no_file));
                                }
                            } else {
                                //刷新
                                showLoading();
                                presenter.changeMode(true);
                            }
                            // In the fetch branch list3 is still empty here, so the grid stays
                            // blank until the results arrive.
                            adapter.setList(list3);
                            adapter.notifyDataSetChanged();
                        }
                } else {
                    list3.clear();
                    adapter.setList(list3);
                    adapter.notifyDataSetChanged();
                    viewDataBinding.relativeLayout6.setVisibility(View.VISIBLE);
                    viewDataBinding.textView5.setText(R.string.Please_connect_the_device_wifi);
                    hideLoading();
                }
            }
        }

    public final void updateEmptyState(boolean b){
            // The device list never shows this placeholder. The phone and edit areas show it when
            // b is true, each with its own image and text, and only the phone one shows textView7.
            switch (type){
                case 0:
                    viewDataBinding.layout5.setVisibility(View.GONE);
                    viewDataBinding.imageView3.setVisibility(View.GONE);
                    break;
                case 1:
                    viewDataBinding.layout5.setVisibility(b?View.VISIBLE:View.GONE);
                    viewDataBinding.imageView3.setVisibility(b?View.VISIBLE:View.GONE);
                    viewDataBinding.imageView3.setImageResource(R.mipmap.bg_nodata_local);
                    viewDataBinding.textView6.setText(R.string.download_file_location);
                    viewDataBinding.textView7.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    viewDataBinding.layout5.setVisibility(b?View.VISIBLE:View.GONE);
                    viewDataBinding.imageView3.setVisibility(b?View.VISIBLE:View.GONE);
                    viewDataBinding.imageView3.setImageResource(R.mipmap.bg_edit_bg);
                    viewDataBinding.textView6.setText(R.string.download_file_in_this);
                    viewDataBinding.textView7.setVisibility(View.GONE);
                    break;
            }
    }
    @Override
        public void showFileList(List<DeviceAllList> deviceAllLists) {
            // The flat list for the player is rebuilt only on the next tap on an item.
            this.deviceAllLists.clear();
                        // hasCache is set before the empty check, so an empty device result is
                        // still remembered as fetched.
                        if(isDevice) {
                            hasCache =true;
                        }
                        /**
                         * 要先更新UI 然后恢复状态
                         * */
                        if(type==0){
                            //只在设备文件列表重置UI

                            viewDataBinding.layout5.setVisibility(View.GONE);
                            viewDataBinding.imageView6.setVisibility(View.GONE);
                            // On an empty device result the grid and cache are cleared and no_file
                            // (or the card hint) is shown, and it returns before any grouping.
                            if (deviceAllLists == null || deviceAllLists.isEmpty()) {
                                list3.clear();
                                adapter.setList(list3);
                                if (isDevice) cachelist.clear();
                                showEmptyHint(getString(R.string.no_file));
                                return;
                            }
                            viewDataBinding.relativeLayout6.setVisibility(View.GONE);

                        }else if(type==1){

                            viewDataBinding.relativeLayout6.setVisibility(View.GONE);
                            // The phone and edit areas show their own placeholder through
                            // updateEmptyState, not the device hint.
                            if (deviceAllLists == null || deviceAllLists.isEmpty()) {
                                list3.clear();
                                adapter.setList(list3);
                                if (isDevice) cachelist.clear();
                                updateEmptyState(true);
                                return;
                            }
                            updateEmptyState(false);

                        }else if(type==2){
                            viewDataBinding.relativeLayout6.setVisibility(View.GONE);
                            if (deviceAllLists == null || deviceAllLists.isEmpty()) {
                                list3.clear();
                                adapter.setList(list3);
                                if (isDevice) cachelist.clear();
                                updateEmptyState(true);
                                return;
                            }
                            updateEmptyState(false);

                        }


            try {
                // Groups are ordered newest first by the time of their first entry. Any exception
                // from the comparator is printed, and grouping goes on with the list in whatever
                // order it is then.
                Collections.sort(deviceAllLists, (e1, e2) -> {

                    // 按时间倒序
                    long t2 = DateUtils.stringChangeLongtime(e2.entries.get(0).time);
                    long t1 = DateUtils.stringChangeLongtime(e1.entries.get(0).time);
                    return Long.compare(t2, t1);
                });


            }catch (Exception e){
                e.printStackTrace();
            }
            // Groups that follow each other with the same date part (the text before the first
            // space) go under one header. Example: times "A 10:00", "A 09:00", "B 20:00" give
            // header A with children 0 and 1 (parent index 0), then header B with child 0 (parent
            // index 1).
            List<RootNode> list = new ArrayList<>();
            List<BaseNode> children = new ArrayList<>();
            String date = null;
            downloadedSet = presenter.collectFileKeys();
            String replace = WifiUtils.getWifiName(getContext()).replace("\"", "");
                    for (DeviceAllList deviceAllList : deviceAllLists) {
                        //取第一个的时间
                        DeviceEntry deviceEntry1 = deviceAllList.entries.get(0);
                        String date1=deviceEntry1.time.split(" ")[0];
                        // 处理日期变化
                        if (date != null) {
                            if (!date.equals(date1)) {
                                // A header is closed when the date changes; list.size() is the
                                // index it gets in the final list.
                                RootNode rootNode = new RootNode(children, date, list.size());
                                list.add(rootNode);
                                children = new ArrayList<>();
                                date = date1;
                            }
                        } else {
                            date = date1;
                        }

                        // 设置位置信息
                        deviceEntry1.parentPostion = list.size();
                        deviceEntry1.curentPostion = children.size();
                        // 检查是否已下载
                        if(isDevice) {
                            if (downloadedSet.contains(replace+DateUtils.stringChangeLongtime(deviceEntry1.time)+"_"+deviceEntry1.name)) {
                                deviceEntry1.isDownloaded = true;
                            } else {
                                deviceEntry1.isDownloaded = false;
                            }
                        }else {
                            deviceEntry1.isDownloaded = false;

                        }

                        children.add(deviceEntry1);
                    }

            // 添加最后一个RootNode
            RootNode rootNode = new RootNode(children, date, list.size());
            list.add(rootNode);
            // 更新设备模式相关缓存
            if (isDevice && !cachelist.equals(deviceAllLists)) {
                cachelist.clear();
                cachelist.addAll(list);
            }
            adapter.setList(list);
            // list3 now points at the new grouping, so the selection methods find headers at the
            // indexes set above.
            list3 = list;
            viewDataBinding.recyclerView.scheduleLayoutAnimation();
        }


        /**
         * 编辑点击事件
         */

        private void onEditModeClick(View view) {
            toggleEditMode();
        }

    /**
     * 清空界面 重置界面
     */
    public void resetAndReload() {
        // Drops the cached device list so the next load has to fetch again.
        cachelist.clear();
        hasCache = false;

        if (viewDataBinding != null) {
            //清空 UI 状态
            if (isedit) toggleEditMode();
        }
        // A sleeping device sends the user to the phone tab instead of reloading.
        if(DeviceConnectStatusUtils.isSleep){
            switchToLocalTab();
            return;
        }

        //强制刷新设备文件
        if (isDevice) {
            // A forced reload happens only while the device list is shown.
            loadDeviceMode(true);
        }
    }

    public void showEmptyHint(String s){
        viewDataBinding.relativeLayout6.setVisibility(View.VISIBLE);
        // In device mode without a card hint the stored hintText is shown, and s is ignored.
        if(isDevice&&!hasHint){
            viewDataBinding.textView5.setText(hintText);
        }else {
            viewDataBinding.textView5.setText(s);
        }
    }

    @Override
    public void onCardStatus(boolean hasHint,String hint){
        this.hasHint =hasHint;
        if(!hasHint){
            if (deviceAllLists != null) {
                deviceAllLists.clear();
            }
            hintText=hint;
        }

    }


    //切换到拍照或远程胶卷模式
    public void switchToRemoteTab() {
        // Leaves edit mode only when coming from another tab, then returns if this area is already
        // shown.
        if(isedit&&type!=2){
            toggleEditMode();
        }
        if(type==2){
            return;
        }
        viewDataBinding.textView11.setTextColor(getResources().getColor(R.color._A9A8AC));
        viewDataBinding.view3.setVisibility(View.INVISIBLE);
        viewDataBinding.textView9.setTextColor(getResources().getColor(R.color._A9A8AC));//设备文件列表
        viewDataBinding.view1.setVisibility(View.INVISIBLE);
        viewDataBinding.textView10.setTextColor(getResources().getColor(R.color.white));
        viewDataBinding.view2.setVisibility(View.VISIBLE);
        viewDataBinding.layout1.setVisibility(View.VISIBLE);
        // The grid is emptied before selectTab loads the saved sub-tab. type is set to 2 only
        // afterwards, so selectTab's skip test fails and the load always runs.
        isDevice=false;
        list3.clear();
        adapter.setList(list3);
        adapter.notifyDataSetChanged();
        selectTab(this.position);
        type=2;
        // The list came back while type was still the old tab's: the empty hint is the edit tab's.
        updateEmptyState(list3.isEmpty());

    }

    @Override
    public void hideLoading() {
        // Does nothing until the dialog has been created.
        if(dialogutils!=null)dialogutils.g();
    }


    @Override
    public void showLoading() {
        // Creates the dialog on first use, so it can be called before initView.
        if(dialogutils == null)dialogutils = DialogUtils.showLoadingDialog(getContext());
        dialogutils.y();
    }

    /*获取选中的条目*/

    public List<DeviceEntry> getSelectedEntries() {
        // Reads the adapter's data, not list3, and returns the checked entries in display order;
        // with nothing checked it returns an empty list.
        List<DeviceEntry> selectedEntries = new ArrayList<>();
        for (BaseNode adapterItem : adapter.getData()) {
            // 判断如果是子节点并被选中，则加入选中的列表
            if (adapterItem instanceof DeviceEntry) {
                DeviceEntry childEntity = (DeviceEntry) adapterItem;
                if (childEntity.ischeck) {
                    selectedEntries.add(childEntity);
                }
            }
        }
        return selectedEntries;
    }

    /**
    * 确认删除点击事件
    * @param deviceAllLists 删除的集合
     * @param messageDialog 删除确认框*/
   private void applyPermission(List<DeviceEntry> deviceAllLists, MessageDialog messageDialog,View view) {
       // Device entries go to deleteEntries and phone or edit-area entries to deleteAsync. The
       // loading dialog opened next is closed by the DeteleEvent handlers.
       if(type==0) {
           presenter.deleteEntries(deviceAllLists);
       }else if(type==1||type==2){
            presenter.deleteAsync(deviceAllLists);
       }
        showLoading();
       toggleEditMode();
        messageDialog.dismiss();
    }

    /**
     * 取消删除
     */
    public static void dismissDialog(MessageDialog messageDialog,View view){
        // Static, so the dialog helpers use only their arguments.
        messageDialog.dismiss();
    }
    public static void dismissSaveDialog(SaveAlbumDialog curDialog,View view){
        curDialog.dismiss();
    }

    public void hidePicker(){
        // Safe to call before initData, when the dialog does not exist yet.
        if(pickerFragment!=null){
            pickerFragment.clearCache();
        }

    }

    public final void toggleEditMode() {
        // 切换编辑模式状态
        isedit = !isedit;
        ishand = false;  // 切换编辑模式时重置全选按钮状态

        // 根据编辑模式更新UI元素
        if (isedit) {
            // 进入编辑模式的UI逻辑
            viewDataBinding.layout6.setVisibility(View.VISIBLE);

            // The device list offers download, and the other tabs offer save-to-album.
            if (isDevice) {
                // 设备模式下的UI设置
                viewDataBinding.relativeLayout4.setVisibility(View.GONE);
                viewDataBinding.imageView9.setVisibility(View.GONE);

                viewDataBinding.relativeLayout3.setVisibility(View.VISIBLE);
                viewDataBinding.imageView5.setVisibility(View.VISIBLE);

            } else {
                // 非设备模式下的UI设置
                viewDataBinding.relativeLayout3.setVisibility(View.GONE);
                viewDataBinding.imageView5.setVisibility(View.GONE);

                viewDataBinding.relativeLayout4.setVisibility(View.VISIBLE);
                viewDataBinding.imageView9.setVisibility(View.VISIBLE);

            }

            // 设置全选按钮的初始状态
            viewDataBinding.imageView1.setImageResource(R.mipmap.selectall_nor);
            viewDataBinding.imageView1.setVisibility(View.VISIBLE);
            viewDataBinding.textView8.setTextColor(getResources().getColor(R.color.white));
            // Delete is hidden for the device list on a network that passes isDCP225R.
            if(WifiUtils.isDCP225R(WifiUtils.getWifiName(getContext()))&&type==0){
                viewDataBinding.relativeLayout2.setVisibility(View.GONE);
            }else {
                viewDataBinding.relativeLayout2.setVisibility(View.VISIBLE);
                viewDataBinding.imageView4.setVisibility(View.VISIBLE);
            }
            // The edit icon is tinted blue in edit mode and white otherwise.
            Drawable d=getResources().getDrawable(R.mipmap.more,requireActivity().getTheme());
            Drawable l=DrawableCompat.wrap(d);
            DrawableCompat.setTint(l,Color.parseColor("#4A97F7"));
            viewDataBinding.imageView8.setImageDrawable(l);
            // Entering edit mode refreshes the saved keys, so the downloaded marks are current.
            downloadedSet = presenter.collectFileKeys();

        }else {
            //非编辑模式
            viewDataBinding.layout6.setVisibility(View.GONE);
            viewDataBinding.imageView5.setVisibility(View.GONE);
            viewDataBinding.imageView4.setVisibility(View.GONE);
            viewDataBinding.imageView1.setVisibility(View.GONE);
            viewDataBinding.imageView9.setVisibility(View.GONE);
            Drawable d=getResources().getDrawable(R.mipmap.more,requireActivity().getTheme());
            Drawable l=DrawableCompat.wrap(d);
            DrawableCompat.setTint(l,Color.WHITE);
            viewDataBinding.imageView8.setImageDrawable(l);
        }

        // 更新所有节点的编辑状态
        updateEditState(isedit);
    }

    public void updateEditState(boolean isEditMode) {
        // 获取所有根节点
        String replace = WifiUtils.getWifiName(getContext()).replace("\"", "");
        // Writes the edit flag to every header and child and overwrites each selection with
        // ishand, so this also selects or clears everything.
        for (RootNode rootNode : list3) {
            // 更新根节点的编辑状态
            rootNode.isEdit = isEditMode;
            rootNode.isSelect = ishand;  // 使用全选按钮的状态

            // 更新所有子节点的状态
            for (BaseNode childNode : rootNode.getChildNode()) {
                ((DeviceEntry)childNode).isEdit = isEditMode;
                ((DeviceEntry)childNode).ischeck = ishand;  // 使用全选按钮的状态
                // Device entries get their downloaded mark from the Wi-Fi name + parsed time + "_"
                // + name key, and all other entries are unmarked.
                if(isDevice) {
                    if (downloadedSet.contains(replace+DateUtils.stringChangeLongtime(((DeviceEntry)childNode).time)+"_"+((DeviceEntry)childNode).name)) {
                        ((DeviceEntry)childNode).isDownloaded = true;
                    } else {
                        ((DeviceEntry)childNode).isDownloaded = false;
                    }
                }else {
                    ((DeviceEntry)childNode).isDownloaded = false;
                }
            }
        }

        // 通知适配器更新数据
        adapter.setList(list3);
        adapter.notifyDataSetChanged();
    }

    // 删除条目的方法
    public void deleteEntries(HashSet<String> fpaths) {
        // Wraps each remaining entry of list3 in its own one-entry group, leaving out the deleted
        // paths, and lets showFileList regroup them, so the device list updates without a new
        // fetch.
        List<DeviceAllList> deviceAllLists = new ArrayList<>();
        for (RootNode rootNode : list3) {
            for (BaseNode item : rootNode.getChildNode()) {
                DeviceEntry entry = (DeviceEntry) item;
                if (fpaths.contains(entry.fpath)) {
                    // 已删除，跳过
                    this.deviceAllLists.remove(entry);
                    continue;
                }else {
                    DeviceAllList item1 = new DeviceAllList();
                    // A one-element list, so showFileList's first-entry read finds this entry.
                    item1.entries =new ArrayList<DeviceEntry>(){
                        {
                            add(entry);
                        }
                    };
                    deviceAllLists.add(item1);
                }
            }
        }
        showFileList(deviceAllLists);
    }

    @Override
    public void onDeleteEvent(DeteleEvent deteleEvent) {
        // Only the event whose pos is -1 is handled. The device list is pruned in place; the edit
        // area reloads its sub-tab and the phone tab reloads all files, and the saved keys are
        // refreshed for both.
        if(deteleEvent.pos==-1){
            if(isDevice) {
                deleteEntries(new HashSet<>(deteleEvent.name));
            }else {
                if(type==2){
                    presenter.loadEditFiles(false,position);
                    downloadedSet= presenter.collectFileKeys();
                }else {
                    presenter.loadLocalFiles(false);
                    downloadedSet= presenter.collectFileKeys();
                }
            }
            hideLoading();
        }
    }

    /**
     * wifi连接成功后要进行判定
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectNet(ConnectBean connectBean){
        // Reloads only in device mode, and only after onDeviceStateChanged last reported success.
        if(isDevice){
            if(isWifiReady){
                loadDeviceMode(true);
            }
        }

    }

    @Override
    public FileManagePresenter createPresenter() {
        return new FileManagePresenter(getActivity());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FileVideoPicLoadEvenbus event) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 检查请求代码以确定是来自哪个Activity的返回

        if (requestCode == 9999 && data != null) {
            // 获取返回的数据
            String result = data.getStringExtra("delete");
            if(result!=null&&result.equals("1")){
                if(type==0){
                    loadDeviceMode(true);
                }else if(type==1){
                    isDevice=true;
                    type=0;
                    switchToLocalTab();
                }else if(type==2){
                    isDevice=true;
                    type=1;
                    switchToRemoteTab();
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeteleEvent deteleEvent) {
        // Does the same as onDeleteEvent, except that it closes the loading dialog first.
        if(deteleEvent.pos==-1){
            hideLoading();
            if(isDevice) {
                deleteEntries(new HashSet<>(deteleEvent.name));
            }else {
                if(type==2){
                    presenter.loadEditFiles(false,position);
                    downloadedSet= presenter.collectFileKeys();
                }else {
                    presenter.loadLocalFiles(false);
                    downloadedSet= presenter.collectFileKeys();
                }
            }

        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the device is asleep on the device list, the download dialog is closed; any
        // exception, such as when the dialog is not ready, is printed.
        if(DeviceConnectStatusUtils.isSleep){
            //睡眠
            if(isDevice) {
                try {
                    if(pickerFragment.isVisible()){
                        pickerFragment.dismiss();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does the same close on resume, then asks MainActivity to reset to its device tab.
        if (DeviceConnectStatusUtils.isSleep) {
            // 设备睡眠中
            if (isDevice) {
                try {
                    if (pickerFragment.isVisible()) {
                        pickerFragment.dismiss();
                    }
                    ((MainActivity) requireActivity()).resetToDeviceTab();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent socketEvent) {
        // Code 36 clears the sleepUpdate flag and starts MainActivity; codes 35 and 12 close the
        // download dialog if it is not hidden.
        if (socketEvent.open == 36) {
            //唤醒了
            DeviceConnectStatusUtils.sleepUpdate=false;
           startActivity(new Intent(getContext(), MainActivity.class));
        }else {
            if(socketEvent.open==35||socketEvent.open==12){
                //下载弹框要关闭
                if (!pickerFragment.isHidden()) {
                    pickerFragment.dismiss();

                }
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Does the same sleep-time close of the download dialog as onPause.
        if(DeviceConnectStatusUtils.isSleep){
            //设备睡眠时关闭下载弹框
            if(isDevice) {
                try {
                    if (pickerFragment.isVisible()) {
                        pickerFragment.dismiss();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }


}
