/*
 * Shows a bottom dialog that downloads a list of device files one at a time with OkDownload and
 * shows progress for each row. showWithEntries copies the caller's entries and stores the finish
 * listener. initView sorts them newest first and runs prepareDownloads on a pool thread. That
 * method drops files already in the external cache folders and posts messages 1001–1003 to
 * DownloadHandler on the main thread. Message 1003 builds the adapter, which shares the entries
 * list, and calls downloadNext; taskEnd removes the head and calls downloadNext again until the
 * list is empty. The released flag, set by dismiss, stops that chain.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.gallafen.base.libbase.constants.Constants;
import com.gallafen.base.libbase.BaseApplication;
import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.download.FileDownloadListener;
import com.gallafen.base.libbase.listener.OnClickListener300;
import com.gallafen.base.libbase.task.ThreadManager;
import com.gallafen.base.libbase.utils.DateUtils;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.base.libbase.utils.WifiUtils;
import com.gallafen.base.libbase.utils.file.FileUtils;
import com.gallafen.device.R;
import com.gallafen.device.dialog.CircleProgressView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.cache.DownloadCache;

public class DownloadListDialog extends DialogFragment {

    /**
     * Working download queue: index 0 is always the file being downloaded, and after initAdapter
     * this same list object is the adapter's items, so removals here change the rows directly.
     */
    public List<DeviceEntry> entries = new ArrayList<>();
    public TextView titleView;
    public View loadingView;
    public DownloadAdapter adapter;

    /**
     * Returns the raw pixel height of the default display; onStart uses it to size the dialog
     * window.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * Only a fling sets this to true; idle and touch scrolling both reset it to false.
     */
    public boolean scrolling = false;
    public ListView listView;
    /**
     * Static, so it is shared by every instance of this dialog: onPause sets it, onStart clears
     * it, and while it is true dismiss skips super.dismiss.
     */
    public static boolean paused;
    /**
     * Task for the current head entry, replaced on each startDownload; it stays null until the
     * first download is enqueued.
     */
    public DownloadTask downloadTask;

    /**
     * dismiss() runs before cancel() so that released is already true when taskEnd arrives; taskEnd then only
     * deletes on cancel or error and clears the list instead of starting the next entry.
     */
    private void onCancelAllConfirmed(MessageDialog d, View v) {
        d.dismiss();
        dismiss();
        entries.clear();
        if (downloadTask != null) {
            downloadTask.cancel();
        }

        if (listener != null) {
            listener.onFinished(0);
        }
    }

    /**
     * Set true by dismiss and false by initView; taskEnd checks it so that no further download
     * starts once the dialog is closed.
     */
    public boolean released;
    /**
     * Set by showWithEntries; every call in this class passes 0 to onFinished.
     */
    public OnFinishedListener listener;

    /**
     * Close-button handler: the dialog's cancel button only closes it, and its confirm button runs
     * onCancelAllConfirmed.
     */
    private void showCancelConfirm(View v) {
        MessageDialog messageDialog = new MessageDialog(requireContext());
        messageDialog.setTexts(this.getString(R.string.cancel_download), this.getString(R.string.whether_to_cancel_all_downloads));
        messageDialog.getBinding().cancelButton.setOnClickListener(v1 -> dismissDialog(messageDialog, v1));
        messageDialog.getBinding().confirmButton.setOnClickListener(v1 -> onCancelAllConfirmed(messageDialog, v1));
        messageDialog.showSoftKey(true);
    }

    public static void dismissDialog(MessageDialog d, View v) {
        d.dismiss();
    }

    /**
     * Assigned in prepareDownloads as the external cache dir plus the Wi-Fi name with double
     * quotes removed; every download in startDownload writes here.
     */
    public String downloadDir;

    public boolean hasDuplicate = false;

    /**
     * 筛选有重复的文件
     */
    private void prepareDownloads() {
        // Reset on each run so a toast is shown only when this pass removed something.
        hasDuplicate = false;
        // 获取所有的文件夹
        Map<String, Integer> fileDirScan = new HashMap<>();
        // Keys join a folder name and a file name with no separator, and only key presence is
        // used. For example, folder "HomeNet" and file "123_a.jpg" give the key
        // "HomeNet123_a.jpg".
        for (File dir : getContext().getExternalCacheDir().getAbsoluteFile().listFiles()) {
            // Non-folders and the "log" folder are skipped, so only per-network download folders
            // are scanned.
            if (!dir.isDirectory() || dir.getName().equals("log")) continue;
            for (File file : dir.listFiles()) {
                fileDirScan.put(dir.getName() + file.getName(), -1);
            }

        }

        // Loops over a copy because removeEntry changes entries while the loop runs.
        List<DeviceEntry> en = new ArrayList<>(entries);
        String wifi = WifiUtils.getWifiName(requireContext());
        downloadDir = BaseApplication.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + WifiUtils.getWifiName(requireContext()).replace("\"", "");
        File file = new File(downloadDir);
        if (!file.exists()) file.mkdir();
        for (int i = 0; i < en.size(); i++) {
            //namepath = wifi名称 + 时间 + "_" + 名称
            DeviceEntry entry = en.get(i);
            // Built the same way as the scan keys: the Wi-Fi name, then the file name that
            // downloadNext gives a download (time + "_" + name). A match means the file is already
            // on disk.
            String namePath = wifi + DateUtils.stringChangeLongtime(entry.time) + "_" + entry.name;
            // A second key form that also counts as already downloaded.
            String NewPaht = "_33$" + entry.name;
            //判断有相同的文件下载了，移除entry，跳过这次循环
            if (fileDirScan.containsKey(namePath) || fileDirScan.containsKey(NewPaht)) {
                // The title is refreshed through the handler because this method runs on a pool
                // thread.
                removeEntry(entry);
                //更新标题
                handler.sendEmptyMessage(1001);
                hasDuplicate = true;
                continue;
            }
            DateUtils.stringChangeLongtime(entry.time);

            String url = entry.fpath.replace("A:\\", Constants.getDeviceUrl() + "/").replace("\\", "/");
        }
        if (hasDuplicate) {
            handler.sendEmptyMessage(1002);
        }
        // Always posted last, so the main thread either closes the dialog or starts the first
        // download after the filtering.
        handler.sendEmptyMessage(1003);
    }

    /**
     * Removes the first entry whose fpath equals the given one; Objects.equals also matches two
     * null paths, and the break stops the for-each before it can go on over the changed list.
     */
    public final void removeEntry(DeviceEntry entry) {
        for (DeviceEntry e : entries) {
            if (Objects.equals(e.fpath, entry.fpath)) {
                entries.remove(e);
                break;
            }
        }
    }

    /**
     * Records each entry's fpath in DownloadCache between start and finish, then empties the
     * queue.
     */
    public void clearCache() {
        DownloadCache.start();
        for (int i = 0; i < entries.size(); i++) {
            DownloadCache.addPath(entries.get(i).fpath);
        }
        entries.clear();
        DownloadCache.finish();
    }

    /**
     * Handler() with no arguments binds to the looper of the thread that constructs the dialog, so
     * handleMessage runs on that thread.
     */
    public DownloadHandler handler = new DownloadHandler(DownloadListDialog.this);

    /**
     * Static and holding only a weak reference, so messages still queued do not keep the dialog
     * alive.
     */
    public static class DownloadHandler extends Handler {

        public WeakReference<DownloadListDialog> ownerRef;

        public DownloadHandler(DownloadListDialog owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            DownloadListDialog owner = ownerRef.get();
            switch (msg.what) {
                case 1001:
                    owner.updateTitle();
                    break;
                case 1002:
                    ToastUtil.show(owner.getActivity(), owner.getContext().getString(R.string.no_download_again));
                    break;
                // If prepareDownloads removed every entry, the dialog closes and reports;
                // otherwise the loading view is hidden, the adapter is built and the first
                // download starts.
                case 1003:
                    if (owner.entries.size() == 0) {
                        owner.dismiss();
                        if (owner.listener != null) {
                            owner.listener.onFinished(0);
                        }
                        return;
                    }
                    owner.loadingView.setVisibility(View.GONE);
                    owner.initAdapter();
                    owner.downloadNext();
                    break;
            }
        }
    }

    public final void initView(View rootView) {
        // Reset so that a reused instance can move through its queue again after an earlier
        // dismiss.
        released = false;
        listView = rootView.findViewById(R.id.listview);
        ImageView closeView = rootView.findViewById(R.id.close);
        titleView = rootView.findViewById(R.id.title);
        loadingView = rootView.findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);

        closeView.setOnClickListener(this::showCancelConfirm);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    scrolling = false;
                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    scrolling = false;
                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    scrolling = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Sorts newest first by parsed time: o2 is compared before o1, so times 200 and 100 come
        // out as 200, 100.
        Collections.sort(entries, new Comparator<DeviceEntry>() {
            @Override
            public int compare(DeviceEntry o1, DeviceEntry o2) {
                return Long.compare(DateUtils.stringChangeLongtime(o2.time), DateUtils.stringChangeLongtime(o1.time));
            }
        });
        // Filtering touches the file system, so it runs off the main thread and returns through
        // the handler messages.
        ThreadManager.getThreadPool().execute(this::prepareDownloads);
    }

    /**
     * Puts the remaining count into the string, or an empty string when none remain. For example,
     * 3 entries insert "3".
     */
    public void updateTitle() {
        titleView.setText(String.format(this.getString(R.string.file_downloading), this.entries.size() != 0 ? this.entries.size() + "" : ""));
    }

    public final void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter starts on an empty list; setItems then makes the entries list itself its
        // items.
        this.adapter = new DownloadAdapter(getContext(), new ArrayList<>(), this);
        listView.setAdapter(adapter);
        adapter.setItems(entries);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_download_file, container, false);
        // The receiver is created before registerScreenReceiver, which registers this field.
        screenReceiver = new ScreenReceiver();
        registerScreenReceiver();
        initView(v);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Makes dismiss skip super.dismiss until onStart runs again.
        paused = true;
    }

    @Override
    public void dismiss() {
        try {
            // While paused, only the window dismissal is skipped; the receiver is still
            // unregistered and the task is still cancelled below.
            if (!paused)
                super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The receiver can be unregistered here and again in onDestroyView. unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered, so the try/catch
        // absorbs the second call.
        if (screenReceiver != null && getContext() != null)
            try {
                getContext().unregisterReceiver(screenReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        // Set before cancel so that the cancelled task's taskEnd sees released and does not start
        // the next entry.
        released = true;
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置window背景透明
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);//获取屏幕像素
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //调整dialog背景大小
        layoutParams.gravity = Gravity.BOTTOM;//位置
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度撑满全屏
        // Example: a 2400 px tall screen gives 2400 / 2 - 120 = 1080 px.
        layoutParams.height = getScreenHeight(BaseApplication.getApplication()) / 2 - 120;//高度为屏幕高度的一半减120
        window.setAttributes(layoutParams);
        // Outside touches are ignored and the back key is consumed below, so the close button is
        // the only way to end the dialog.
        requireDialog().setCanceledOnTouchOutside(false);
        requireDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        paused = false;
        // If the queue emptied while paused, dismiss was skipped then, so the dialog closes here
        // on return.
        if (adapter != null && adapter.items != null && adapter.items.size() == 0) {
            dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (screenReceiver != null && getContext() != null)
            try {
                getContext().unregisterReceiver(screenReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        super.onDestroyView();
    }

    /**
     * Only ACTION_USER_PRESENT is acted on, even though screen on and off are also registered.
     * After unlock, an empty list closes the dialog and reports.
     */
    public class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getAction();
            if (Intent.ACTION_USER_PRESENT.equals(state)) {
                if (adapter != null && adapter.items != null && adapter.items.size() == 0) {
                    dismiss();
                    if (listener != null) {
                        listener.onFinished(0);
                    }
                }
            }
        }
    }

    public ScreenReceiver screenReceiver;

    /**
     * ListView adapter over the shared entries list; isEnabled returns false, so rows cannot be
     * selected.
     */
    public class DownloadAdapter extends BaseAdapter {
        public final String tag = DownloadAdapter.class.getName();
        public DownloadListDialog owner;

        public DownloadAdapter(Context context, List list, DownloadListDialog dialog) {
            super();
            this.context = context;
            items = list;
            owner = dialog;
        }

        public Context context;
        public List<DeviceEntry> items;

        public void setItems(List<DeviceEntry> item) {
            items = item;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        /**
         * Uses the ViewHolder in the row's tag so recycled rows skip the findViewById lookups.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final DeviceEntry entry = items.get(position);
            ViewHolder viewHolder;
            final String path = entry.fpath;
            if (convertView == null) {
                //只需要在需要的时候裝配
                convertView = LayoutInflater.from(context).inflate(R.layout.item_downloading, null);
                //创建一个ViewHolder
                viewHolder = new ViewHolder();
                viewHolder.fileName = convertView.findViewById(R.id.file_name);
                viewHolder.sizeText = convertView.findViewById(R.id.size);
                viewHolder.closeView = convertView.findViewById(R.id.close);
                viewHolder.imageView = convertView.findViewById(R.id.images);
                viewHolder.circleView = convertView.findViewById(R.id.circle_view);
                viewHolder.bgView = convertView.findViewById(R.id.bg_view);

                convertView.setTag(viewHolder);
            } else {
                //通过Tag找到缓存的布局
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Called on every row bind so the count follows removals without a separate refresh.
            updateTitle();
            viewHolder.fileName.setText(entry.name);
            String filePath = entry.fpath;
            String size = entry.size;
            // Thumbnails load only for device paths starting with "A:\". The prefix becomes the
            // device URL and backslashes become slashes, and any path not ending in ".JPG"
            // (case-sensitive) gets a query appended. For example, "A:\DCIM\a.MP4" becomes
            // deviceUrl + "/DCIM/a.MP4?custom=1&cmd=4001".
            if (filePath.startsWith("A:\\")) {
                filePath = filePath.replace("A:\\", Constants.getDeviceUrl() + "/").replace("\\", "/");
                if (!filePath.endsWith(".JPG")) {
                    filePath += "?custom=1&cmd=4001";
                }
                Glide.with(convertView.getContext())
                        .applyDefaultRequestOptions(RequestOptions.bitmapTransform(new RoundedCorners(10))).load(filePath)
                        .placeholder(R.color._1D1A2A)
                        .into(viewHolder.imageView);
            }

            // If the clicked row is the running download, cancelling it ends in taskEnd with
            // CANCELED, which deletes the partial file, removes the head and starts the next
            // entry.
            viewHolder.closeView.setOnClickListener(new OnClickListener300() {
                @Override
                public void onClick2(View v) {
                    // Built like the URL in downloadNext so it can be compared with
                    // downloadTask.getUrl(). Rows that don't match are only removed from the shared
                    // list.
                    String url = path.replace("A:\\", Constants.getDeviceUrl() + "/").replace("\\", "/");
                    String urlNew = WifiUtils.isDCP225R(WifiUtils.getWifiName(DownloadListDialog.this.getContext())) ? Constants.getHotUrl() + url : url;
                    if (owner.downloadTask.getUrl().equals(urlNew)) {
                        owner.downloadTask.cancel();
                    } else {
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).fpath.equals(path)) {
                                items.remove(i);
                                notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            });

            // entry.size must be a numeric string, because Double.parseDouble throws
            // NumberFormatException otherwise.
            String countSize = FileUtils.formatSize(Double.parseDouble(size));
            String currentSize = FileUtils.formatSize(entry.currentSize);
            // Default size text; only status 3 replaces the "0KB" part with the current size.
            viewHolder.sizeText.setText("0KB/" + countSize);

            // Status 0 is set by showWithEntries and 3 by progress. Statuses 0–2 show bgView; 3
            // shows the progress circle, and 2 also records the path in DownloadCache.
            switch (entry.status) {
                case 0:
                    viewHolder.bgView.setVisibility(View.VISIBLE);
                    viewHolder.circleView.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.bgView.setVisibility(View.VISIBLE);
                    viewHolder.circleView.setVisibility(View.GONE);
                    Log.i(tag, "getView: 结束" + entry.progress);
                    break;
                case 2:
                    viewHolder.bgView.setVisibility(View.VISIBLE);
                    viewHolder.circleView.setVisibility(View.GONE);
                    DownloadCache.addPath(entry.fpath);
                    break;
                case 3:
                    Log.i("onChanged download", currentSize + "/" + countSize);
                    viewHolder.sizeText.setText(currentSize + "/" + countSize);
                    viewHolder.bgView.setVisibility(View.GONE);
                    viewHolder.circleView.setVisibility(View.VISIBLE);
                    viewHolder.circleView.setProgress(entry.progress);
                    break;
            }

            return convertView;
        }

        public class ViewHolder {
            public TextView fileName;
            public TextView sizeText;
            public ImageView closeView;
            public ImageView imageView;
            public CircleProgressView circleView;
            public CircleProgressView bgView;
        }
    }

    /**
     * onFinished is called when the queue ends or all downloads are cancelled.
     */
    public interface OnFinishedListener {
        void onFinished(int totalSize);

    }

    /**
     * The show is committed first; the fragment's views are built after this method returns, so
     * entries and listener are in place by the time initView sorts them. Each entry is copied with
     * status, progress and currentSize reset, so the caller's objects are not changed.
     */
    public void showWithEntries(FragmentManager manager, String tag, List<DeviceEntry> entries, OnFinishedListener listener) {
        super.show(manager, tag);
        this.entries.clear();
        for (DeviceEntry entry : entries) {
            DeviceEntry dEntry = new DeviceEntry();
            dEntry.name = entry.name;
            dEntry.fpath = entry.fpath;
            dEntry.size = entry.size;
            dEntry.timeCode = entry.timeCode;
            dEntry.time = entry.time;
            dEntry.attr = entry.attr;
            dEntry.status = 0;
            dEntry.progress = 0;
            dEntry.currentSize = 0;
            this.entries.add(dEntry);
        }
        Log.i("rlDownload3", System.currentTimeMillis() + "   ");

        this.listener = listener;
    }

    /**
     * Registered in onCreateView and unregistered in dismiss() and onDestroyView().
     */
    public final void registerScreenReceiver() {
        // Only ACTION_USER_PRESENT leads to any action in ScreenReceiver.
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);

        this.getContext().registerReceiver(screenReceiver, intentFilter);
    }


    /**
     * An empty queue closes the dialog and reports. Otherwise the head becomes the target name,
     * time + "_" + name, and the URL: "A:\DCIM\x.JPG" becomes deviceUrl + "/DCIM/x.JPG". Non-local
     * entries get the hot URL as a prefix when the Wi-Fi name passes isDCP225R.
     */
    public final void downloadNext() {
        if (entries.size() == 0) {
            dismiss();
            listener.onFinished(0);
            return;
        }
        DeviceEntry entry = entries.get(0);
        String name = DateUtils.stringChangeLongtime(entry.time) + "_" + entry.name;
        String url = entry.fpath.replace("A:\\", Constants.getDeviceUrl() + "/").replace("\\", "/");
        String urlNew = !entry.isLocal && WifiUtils.isDCP225R(WifiUtils.getWifiName(getContext())) ? Constants.getHotUrl() + url : url;
        startDownload(urlNew, downloadDir, name);
    }

    /**
     * Builds the task with one connection and a 500 ms minimum progress interval.
     * setPassIfAlreadyCompleted(false) means a file that is already complete is downloaded again.
     * The listener is bound to the head entry as it stands at this call.
     */
    public final synchronized void startDownload(String url, String dir, String name) {

        updateTitle();
        downloadTask = new DownloadTask.Builder(url, dir, name).setMinIntervalMillisCallbackProcess(500).setConnectionCount(1).setPriority(0).setPassIfAlreadyCompleted(false).build();
        DeviceEntry entry = entries.get(0);
        downloadTask.enqueue(new FileDownloadListener() {
            @Override
            public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                Log.i("okDownload  infoReady", task.getFilename() + info.getTotalLength());
                // Total length, used as the divisor in progress.
                entry.countSize = info.getTotalLength();
            }

            @Override
            public void taskStart(DownloadTask task) {
                Log.i("okDownload1", task.getFilename());
            }

            @Override
            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
                Log.i("okDownload2", task.getFilename());
            }

            @Override
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
                Log.i("okDownload3", task.getFilename());
            }

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator model) {
                Log.i("okDownload4", task.getFilename());
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, SpeedCalculator model) {
                Log.i("okDownload5", task.getFilename() + "    " + currentOffset + " ");
                entry.currentSize = currentOffset;
                entry.status = 3;
                // Depends on infoReady having set a nonzero countSize. For example, 512 of 2048
                // bytes gives 512 * 100 / 2048 = 25.
                entry.progress = (int) (currentOffset * 100 / entry.countSize); //进度 0-100
                if (adapter.items.size() > 0) {
                    // The head row is the same object as entry, so this set only triggers the
                    // refresh.
                    adapter.items.set(0, entry);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator model) {
                Log.i("okDownload6", task.getFilename());
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator model) {
                Log.i("okDownload7", task.getFilename() + "  " + cause + "   " + (realCause != null ? realCause.getMessage() : ""));
                // After release the queue does not advance. Only delete on task.getFile() for cancel or
                // error runs, and the remaining list is emptied.
                if (released) {
                    if (cause == EndCause.CANCELED || cause == EndCause.ERROR) {
                        task.getFile().delete();
                    }
                    DownloadListDialog.this.entries.clear();
                    return;
                }
                // An ERROR or PRE_ALLOCATE_FAILED end passes through this block and also the delete
                // below. Here the head is dropped and the next download starts before that delete runs.
                if (cause == EndCause.ERROR || cause == EndCause.PRE_ALLOCATE_FAILED || cause == EndCause.SAME_TASK_BUSY) {
                    task.cancel();
                    ToastUtil.show(getContext(), getString(R.string.download_fail));
                    entries.remove(0);
                    downloadNext();
                }

                if (cause == EndCause.CANCELED || cause == EndCause.ERROR || cause == EndCause.PRE_ALLOCATE_FAILED) {
                    task.getFile().delete();
                }

                // A completed or cancelled head is dropped and the chain moves to the next entry;
                // downloadNext closes the dialog when none remain.
                if (cause == EndCause.COMPLETED || cause == EndCause.CANCELED) {
                    entries.remove(0);
                    downloadNext();
                }
                // Refreshes the rows after each end so removals and status changes appear.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
