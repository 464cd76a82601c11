/*
 * Manages the media list shown by a FileListView: recordings on the camera, files saved under the
 * app's external cache directory, and deletion of either kind. Camera operations pick a transport
 * from the current Wi-Fi name. When WifiUtils.isDCP225R accepts it, requests go through
 * RetrofitHotNetClient with path-based JSON calls; otherwise they use the presenter's numbered
 * commands. Remote deletions run as a chain of one request per path, each success starting the
 * next and reporting progress through onDeleteEvent, with index -1 marking the end. Local listings
 * are built synchronously on the calling thread and wrap each file in its own DeviceAllList.
 */
package app.cross;

import android.app.Activity;
import android.util.Log;

import com.gallafen.base.libbase.bean.Device;
import com.gallafen.base.libbase.bean.DeviceAllList;
import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.bean.Function;
import com.gallafen.base.libbase.bean.evenbus.DeteleEvent;
import com.gallafen.base.libbase.bean.hot.BaseCommandBean;
import com.gallafen.base.libbase.bean.hot.GsonDeviceEntry;
import com.gallafen.base.libbase.http.ApiService;
import com.gallafen.base.libbase.http.NetObserver;
import com.gallafen.base.libbase.http.RetrofitClient;
import com.gallafen.base.libbase.http.RetrofitHotNetClient;
import com.gallafen.base.libbase.mvp.BasePresenter;
import com.gallafen.base.libbase.task.ThreadTask;
import com.gallafen.base.libbase.utils.DateUtils;
import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.base.libbase.utils.WifiUtils;
import com.gallafen.base.libbase.utils.file.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import com.gallafen.base.libbase.utils.EventBusHelper;
import view.FileListView;

public class FileManagePresenter extends BasePresenter<FileListView> {
    /**
     * Host activity: the source of the external cache directory, of the Wi-Fi name and of the
     * context handed to each NetObserver.
     */
    public Activity activity;

    public FileManagePresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Deletes local files, then posts a completion event with index -1 and an empty list through
     * EventBusHelper.
     */
    public static void deleteFiles(List<DeviceEntry> files) {
        // The event carries no per-file outcome; it is posted once after the loop, whatever each
        // deletion did.
        for (DeviceEntry file : files) {
            FileUtils.delete(new File(file.fpath));
        }
            try {
                // Blocks the calling thread for 500 ms before posting. If interrupted, the stack
                // trace is printed and the event is still posted.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        EventBusHelper.getDefault().post(new DeteleEvent(-1,new ArrayList<>()));

    }
    // Deletes the files one after another, reporting progress after each one
    public void deleteHotFiles(List<String> strings,int index){
        // Sends the path at index with format "json". index must lie inside strings, which
        // deleteEntries ensures by never starting a chain on an empty list.
        RetrofitHotNetClient.getInstance().getRetrofit().create(ApiService.class).deleteDCP225RFileList(strings.get(index),"json")
                .compose(RetrofitHotNetClient.IOMain())
                .subscribe(new NetObserver<BaseCommandBean>(activity) {
                    @Override
                    public void onSuccess(BaseCommandBean baseCommandBean) {
                        // The next deletion is only started while a view is attached, so detaching
                        // the view halts the chain after the current file. A failure also halts it
                        // and reports nothing to the view.
                        if(getView()!=null){
                            Log.i("onSuccess",index +" ");
                            // Example with three paths: index 0 and index 1 each start the next
                            // request and report their own index. Index 2, the last, reports -1 to
                            // signal that the whole list is done.
                            if(index+1 == strings.size()){
                                if(getView()!=null){
                                    Log.i("onSuccess1",strings.get(index));
                                    getView().onDeleteEvent(new DeteleEvent(-1,strings));
                                }
                            }else {
                                // The next request is issued before this file's progress is
                                // reported to the view.
                                deleteHotFiles(strings,index+1);
                                if(getView()!=null){
                                    Log.i("onSuccess12",strings.get(index));
                                    getView().onDeleteEvent(new DeteleEvent(index,strings));
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }
    // Deletes the files one after another, reporting progress after each one
    public void deleteFile(final List<String> strings, final int index) {
        // Same chain as deleteHotFiles but over command 4003. Here the next file is requested even
        // when no view is attached, so the chain runs to the end or to the first failure.
        create(ApiService.class).deleteOneFile(1, 4003, strings.get(index)).compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onSuccess(Function function) {
                        Log.i("onSuccess", index +" ");
                        if(index+1 == strings.size()){
                            if(getView()!=null){
                                Log.i("onSuccess1",strings.get(index));
                                getView().onDeleteEvent(new DeteleEvent(-1,strings));
                            }
;
                        }else {
                            deleteFile(strings,index+1);
                            if(getView()!=null){
                                Log.i("onSuccess12",strings.get(index));
                                getView().onDeleteEvent(new DeteleEvent(index,strings));
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }


    /**
     * Runs deleteFiles through ThreadTask so the caller does not wait out the pause. Completion
     * arrives only as the EventBus DeteleEvent, not through the view.
     */
    public void deleteAsync(List<DeviceEntry> files) {
        ThreadTask.getInstance().executorOtherThread(() -> deleteFiles(files), 1);
    }


    /**
     * Collects the fpath of each entry in list order and starts the matching deletion chain at
     * index 0.
     */
    public void deleteEntries(List<DeviceEntry> list){
        List<String> strings = new ArrayList<>();
        // clearPicFile is called before anything else, even when the list turns out to be empty.
        DeviceConnectStatusUtils.clearPicFile();
        for (DeviceEntry file : list) {

            strings.add(file.fpath);

        }

        // An empty list reports completion at once without any request. Starting a chain would
        // call strings.get(0) on an empty list and throw.
        if(strings.size() == 0){
            if(getView()!=null){
                getView().onDeleteEvent(new DeteleEvent(-1,strings));
            }
            return;
        }

        // The Wi-Fi name decides the transport, with the same check changeMode uses.
        if(WifiUtils.isDCP225R(WifiUtils.getWifiName(activity))){
            deleteHotFiles(strings,0);
        }else{
            deleteFile(strings,0);
        }
    }

    /**
     * Command 3015. Both outcomes end by hiding the loading indicator, and a failure passes null
     * instead of a list, so the view must accept null.
     */
    public void loadFileList() {
        ApiService service = create(ApiService.class);
        service.getFileList(1, 3015).compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Device>(activity) {
                    @Override
                    public void onSuccess(Device device) {
                        Log.i("onSuccess", "" + device);
                       if(getView()!=null){

                           getView().showFileList(device.list);
                           getView().hideLoading();
                       }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                       if(getView()!=null){
                           getView().showFileList(null);
                           getView().hideLoading();
                       }
                    }
                });
    }

    /**
     * Lists edited media under the external cache's edit folder, in the subfolder chosen by type:
     * 0 is synthesis, 1 is clip and 2 is slow. Any other type keeps the default synthesis. Only
     * that one subfolder is read, and files come in the order File.listFiles returns them, which
     * is unsorted.
     */
    public void loadEditFiles(boolean isEdit,int type) {
        File cacheDir = activity.getExternalCacheDir().getAbsoluteFile();
        List<DeviceAllList>  listFile = new ArrayList<>();
        String path = "synthesis";
        switch (type){
            case 0:
                path = "synthesis";
                break;
            case 1:
                path = "clip";
                break;
            case 2:
                path = "slow";
                break;
        }
        for(File file: cacheDir.listFiles()){

            if(file.getName().equals("edit")){
                for(File file1:file.listFiles()){
                    if(file1.getName().equals(path)){
                        for(File realFile:file1.listFiles()){
                            DeviceAllList mm = new DeviceAllList();
                            List<DeviceEntry> entries = new ArrayList<>();

                            DeviceEntry entry = new DeviceEntry();
                            // The test is case-sensitive and accepts only these four spellings, so
                            // a name ending in .Mp4 is skipped.
                            if(!realFile.getName().endsWith(".MP4") && !realFile.getName().endsWith(".JPG") && !realFile.getName().endsWith(".mp4") && !realFile.getName().endsWith(".jpg")){
                                continue;
                            }

                            entry.fpath = realFile.getAbsolutePath();
                            // Empty recordings are removed
                            if(realFile.getName().endsWith(".MP4")){
                                // Only upper-case .MP4 files are checked; an empty .mp4 stays on
                                // disk and is listed.
                                if(realFile.length()== 0){
                                    realFile.delete();
                                };
                            }
                            // File.lastModified returns 0 for a file that no longer exists, so an
                            // empty .MP4 just deleted above is skipped here. So is any file whose
                            // time cannot be read.
                            if(realFile.lastModified() == 0){
                                continue;
                            }
                            entry.name = realFile.getName();
                            // size is the byte count as a decimal string, and time uses slashes,
                            // the same form loadRecordList converts device times into.
                            entry.size = String.valueOf(realFile.length());
                            entry.time = DateUtils.getTime(realFile.lastModified(),"yyyy/MM/dd HH:mm:ss");
                            entry.isEdit = isEdit;
                            entry.isLocal = true;
                            // entries is created anew for each file, so every DeviceAllList holds
                            // exactly one entry and inserting at index 0 changes nothing.
                            entries.add(0,entry);
                            mm.entries = entries;
                            listFile.add(mm);
                        }
                    }

                }
            }
        }
        if(getView()!=null){
            getView().showFileList(listFile);
        }


    }

    /**
     * Applies the same per-file rules as loadEditFiles, but scans each direct subdirectory of the
     * external cache except log and edit. Files lying directly in the cache root are not listed,
     * and inside a subdirectory only names with one of the four extensions are taken.
     */
    public void loadLocalFiles(boolean isEdit) {
        File cacheDir = activity.getExternalCacheDir().getAbsoluteFile();
        List<DeviceAllList>  listFile = new ArrayList<>();
        for(File file: cacheDir.listFiles()){
            if(!file.isDirectory()){
                continue;
            }
            if(file.getName().equals("log") || file.getName().equals("edit")){
                continue;
            }
            for(File realFile:file.listFiles()){
                DeviceAllList mm = new DeviceAllList();
                List<DeviceEntry> entries = new ArrayList<>();

                DeviceEntry entry = new DeviceEntry();
                if(!realFile.getName().endsWith(".MP4") && !realFile.getName().endsWith(".JPG") && !realFile.getName().endsWith(".mp4") && !realFile.getName().endsWith(".jpg")){
                    continue;
                }

                entry.fpath = realFile.getAbsolutePath();
                // Empty recordings are removed
                if(realFile.getName().endsWith(".MP4")){
                    if(realFile.length()== 0){
                        realFile.delete();
                    };
                }
                if(realFile.lastModified() == 0){
                    continue;
                }
                entry.name = realFile.getName();
                entry.size = String.valueOf(realFile.length());
                entry.time = DateUtils.getTime(realFile.lastModified(),"yyyy/MM/dd HH:mm:ss");
                entry.isEdit = isEdit;
                entry.isLocal = true;
                entries.add(0,entry);
                mm.entries = entries;
                listFile.add(mm);
            }
        }

        if(getView()!=null){

            getView().showFileList(listFile);
        }
    }

    /**
     * Each key is the folder name directly followed by the file name, with no separator, so folder
     * clip with file A.MP4 gives clipA.MP4. Only log is skipped, so edit adds keys built from its
     * subfolder names, and no extension filter applies.
     */
    public HashSet<String> collectFileKeys() {
        HashSet<String> generatedFileKeys = new HashSet<>();
        File cacheDir = activity.getExternalCacheDir().getAbsoluteFile();

        for(File file: cacheDir.listFiles()){
            if(!file.isDirectory()){
                continue;
            }
            if(file.getName().equals("log") ){
                continue;
            }
            for(File realFile:file.listFiles()){
                if(realFile.getName().endsWith(".MP4")){
                    // Empty .MP4 files are deleted here as well, and the lastModified check below
                    // then leaves them out of the set.
                    if(realFile.length()== 0){
                        realFile.delete();
                    };
                }

                if(realFile.lastModified() != 0){
                    generatedFileKeys.add(file.getName()+realFile.getName());
                }

            }
        }
        return generatedFileKeys;
    }

    /**
     * Command 3024. ToastUtil.hintCardFileStatus turns the returned value either into "0", passed
     * on as a ready card, or into a message passed to the view with false.
     */
    public void checkCardStatus() {
        create(ApiService.class).getCardStatus(1, 3024).compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<Function>(activity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (getView() != null) {
                            // A failed status query only hides the loading indicator; no file list
                            // is requested.
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(Function function) {
                        if (function != null) {
                            String alterMsg = ToastUtil.hintCardFileStatus(activity.getApplicationContext(),String.valueOf(function.value));
                            if (getView() != null) {
                                if("0".equals(alterMsg)){
                                    getView().onCardStatus(true,"0");
                                }else{
                                    getView().onCardStatus(false,alterMsg);
                                }

                            };
                            // The file list is loaded whatever the card status and even without a
                            // view; a null reply loads nothing.
                            loadFileList();
                        }
                    }
                });
    }

    public void loadRecordList(){
        // Asks the hot client for the record folder as JSON and copies each returned entry into a
        // DeviceEntry field by field.
        RetrofitHotNetClient.getInstance().getRetrofit().create(ApiService.class).fileDCP225RList("record","json")
                .compose(RetrofitHotNetClient.IOMain())
                .subscribe(new NetObserver<com.gallafen.base.libbase.bean.hot.BaseCommandBean<List<GsonDeviceEntry>>>(activity) {
                    @Override
                    public void onSuccess(com.gallafen.base.libbase.bean.hot.BaseCommandBean<List<GsonDeviceEntry>> baseCommandBean) {
                        if(getView()!=null){
                            List<DeviceAllList> allBeans = new ArrayList<>();
                            allBeans.clear();
                            for(GsonDeviceEntry bean:baseCommandBean.data){
                                List<DeviceEntry> entries = new ArrayList<>();
                                DeviceAllList deviceAllList = new DeviceAllList();
                                DeviceEntry item = new DeviceEntry();

                                item.name = bean.NAME;
                                item.fpath = bean.FPATH;
                                item.size = bean.SIZE;
                                item.timeCode = bean.TIMECODE;
                                // Device times are rewritten with slashes so they match the
                                // yyyy/MM/dd form used for local files.
                                item.time = bean.TIME.replace("-","/");
                                item.attr = bean.ATTR;
                                // Only paths ending in lower-case .mp4 are kept, each wrapped
                                // alone in a DeviceAllList with an empty name; every other file is
                                // dropped.
                                if(bean.FPATH.endsWith(".mp4")){
                                    entries.add(item);
                                    deviceAllList.name = "";
                                    deviceAllList.entries  = entries;
                                    allBeans.add(deviceAllList);
                                }
                            }
                            // Unlike loadFileList, nothing is built or shown when the view has
                            // detached.
                            getView().showFileList(allBeans);
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if(getView()!=null){
                            getView().showFileList(null);
                            getView().hideLoading();
                        }
                    }
                });
    }

    /**
     * On the hot Wi-Fi it only lists recordings: no mode command is sent, isEdit is ignored and
     * onModeChanged is not called. Otherwise it sends command 3001 with argument 2. On success it
     * goes to checkCardStatus in edit mode or straight to loadFileList, then reports true.
     */
    public void changeMode(boolean isEdit) {
        if(WifiUtils.isDCP225R(WifiUtils.getWifiName(activity))){
            loadRecordList();
        }else {
            create(ApiService.class).modeChange(1, 3001, 2).compose(RetrofitClient.IOMain())
                    .subscribe(new NetObserver<Function>(activity) {
                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            // On failure no list is requested; the view hides loading and is told
                            // false.
                            if (getView() != null) {
                                getView().hideLoading();
                                getView().onModeChanged(false);
                            }
                        }

                        @Override
                        public void onSuccess(Function function) {
                            if (isEdit) {
                                checkCardStatus();
                            } else {
                                loadFileList();
                            }
                            if (getView() != null) {
                                getView().onModeChanged(true);
                            }
                        }
                    });
            }

    }
}
