/*
 * Banner adapter that gives each page one video player for a DeviceEntry. It picks the source from
 * a cached local copy, the device URL, or a hotspot-prefixed URL, and loads a poster thumbnail.
 * Forward and next buttons let one page step through the adapter's list. For this,
 * positionByPlayer remembers where each player has moved, and a rebind clears it.
 * refreshLocalFileList must run first, because findLocalFile only searches the names it collected.
 * On a tablet in landscape, binding opens playback in fullscreen through playEntry and
 * setupPlayer. Otherwise startPlayVideo prepares a normal-size player. Subclasses are told of
 * every button-driven index change through onPositionChanged.
 */
package device.video;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.gallafen.base.libbase.CustomMedia.JZMediaExo;
import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.constants.Constants;
import com.gallafen.base.libbase.iputils.CheckUtils;
import com.gallafen.base.libbase.utils.WifiUtils;
import com.gallafen.device.MyJzvdStd;
import com.gallafen.device.R;
import com.zhpan.bannerview.BaseBannerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.zhpan.bannerview.BaseViewHolder;
import decoration.GridSpaceDecoration;

public abstract class VideoBannerAdapter extends BaseBannerAdapter<DeviceEntry> {

    /**
     * Filled in bindData with the player last bound to each entry; later binds overwrite it.
     */
    public HashMap<DeviceEntry, MyJzvdStd> playerByEntry = new HashMap<>();

    /**
     * Index a player was moved to by its forward or next button. It takes precedence over the
     * bound position when the next button press is computed.
     */
    public HashMap<MyJzvdStd, Integer> positionByPlayer = new HashMap<>();
    /**
     * Each name is the Wi-Fi directory name followed directly by a cached file name, with no
     * separator, as built by refreshLocalFileList.
     */
    public List<String> localFileNames = new ArrayList<>();

    public int currentPosition = 0;
    /**
     * One-shot flag: set by setupPlayer and cleared after the first fullscreen-driven
     * playInFullscreen call.
     */
    public boolean autoPlayEnabled=true;

    @Override
    public void bindData(BaseViewHolder<DeviceEntry> holder,DeviceEntry item, int position, int size) {
        Log.i("bindData", item.fpath + "    " + size + "  " + position);
            MyJzvdStd jzVideo = holder.findViewById(R.id.jz_video);
        // A recycled holder may carry an index from earlier button presses, so it is dropped and
        // the buttons restart from this position.
        positionByPlayer.remove(jzVideo);
        // Fullscreen is allowed only on the first page and the tiny window only on the last one.
        // With size 1 both are enabled.
        if (position == 0) {
            jzVideo.fullscreenEnabled = true;
        } else {
            jzVideo.fullscreenEnabled = false;
        }
        if (position == size - 1) {
            jzVideo.tinyWindowEnabled = true;
        } else {
            jzVideo.tinyWindowEnabled = false;
        }
            final FrameLayout frameLayout = holder.findViewById(R.id.video_layout);
            final LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
            // Keeps the video area at 16:9 of the screen width with integer division. Example:
            // width 1080 gives 9720 / 16 = 607.
            param.height = 9 * GridSpaceDecoration.getScreenWidth(frameLayout.getContext()) / 16;
            jzVideo.forwardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts from the page's own position unless the player has already been
                    // moved.
                    int positionNew=position;
                    if(positionByPlayer.get(jzVideo)!=null){
                        positionNew= positionByPlayer.get(jzVideo);
                    }
                    positionNew=positionNew-1;
                    Log.i("forward11",(positionNew)+"  ");
                    // The subclass hears of the new index before the flags are recomputed and
                    // playback switches.
                    onPositionChanged(positionNew);
                    jzVideo.userSwitched=true;
                    if (positionNew == 0) {
                        jzVideo.fullscreenEnabled = true;
                    } else {
                        jzVideo.fullscreenEnabled = false;
                    }
                    if (positionNew == size - 1) {
                        jzVideo.tinyWindowEnabled = true;
                    } else {
                        jzVideo.tinyWindowEnabled = false;
                    }
                    // Both the forward and next buttons look up the new index in mList; this one
                    // subtracts 1, so from index 3 it plays entry 2.
                    playEntry((DeviceEntry) getDataListPrev(VideoBannerAdapter.this).get(positionNew),jzVideo,holder);
                    jzVideo.setNextAndForwardShow(0);
                    // Stored last, so the next press continues from here instead of from the bound
                    // position.
                    positionByPlayer.put(jzVideo,positionNew);
                }
            });

            jzVideo.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int positionNew=position;
                    if(positionByPlayer.get(jzVideo)!=null){
                        positionNew= positionByPlayer.get(jzVideo);
                    }

                    // Mirrors the forward handler but adds 1, so from index 3 it plays entry 4.
                    positionNew=positionNew+1;
                    Log.i("forward22",(positionNew)+"  ");
                    onPositionChanged(positionNew);
                    jzVideo.userSwitched=true;
                    if (positionNew == 0) {
                        jzVideo.fullscreenEnabled = true;
                    } else {
                        jzVideo.fullscreenEnabled = false;
                    }
                    if (positionNew == size - 1) {
                        jzVideo.tinyWindowEnabled = true;
                    } else {
                        jzVideo.tinyWindowEnabled = false;
                    }
                    playEntry((DeviceEntry) getDataListNext(VideoBannerAdapter.this).get(positionNew),jzVideo,holder);
                    jzVideo.setNextAndForwardShow(0);
                    positionByPlayer.put(jzVideo,positionNew);
                }
            });
        playerByEntry.put(item, jzVideo);
        String url = item.fpath;
        boolean isLocal = item.isLocal;
        // Remote entry: a cached copy found by findLocalFile replaces the device path.
        if (!item.isLocal) {
            // Example: "A:\DCIM\v.MP4" becomes the device URL followed by "/DCIM/v.MP4".
            String thumbUrl = url.replace("A:\\", Constants.getDeviceUrl() + "/");
            thumbUrl = thumbUrl.replace("\\", "/");
            // Files not ending in ".JPG" get a query string added, so the device serves an image
            // for the video instead of the file.
            if (!thumbUrl.endsWith(".JPG")) {
                thumbUrl = thumbUrl + "?custom=1&cmd=4001";
            }
            Glide.with(jzVideo.getContext()).load(thumbUrl).into(jzVideo.posterImageView);
            String localPathTag = findLocalFile(holder.itemView.getContext(), item.name);
            Log.i("replace", localPathTag + "  ");
            // A cached copy is played from the cached path as a local file.
            if (localPathTag != null) {
                isLocal=true;
                url = localPathTag;
            }
        } else {
            Glide.with(jzVideo.getContext()).load(Uri.fromFile(new File(url))).into(jzVideo.posterImageView);
        }

        // Tablet in landscape: playback goes straight to fullscreen unless a player is already
        // fullscreen, in which case nothing starts.
        if(isLandscape(jzVideo.getContext())&&CheckUtils.isPadRes(jzVideo.getContext())){
            Log.i("SCREEN_FULLSCREEN",MyJzvdStd.currentScreen()+" "+(MyJzvdStd.currentScreen() !=Jzvd.SCREEN_FULLSCREEN));
            if(MyJzvdStd.currentScreen() !=Jzvd.SCREEN_FULLSCREEN){
                    playEntry(item,jzVideo,holder);
                jzVideo.gotoFullscreen();
                // 200 ms later this page's player is reset.
                new Handler(Looper.getMainLooper()).postDelayed(() -> resetPlayer(jzVideo), 200);
            }
        }else{
            // In every other case the player is only prepared, and it starts only for entries
            // whose ischeck is set.
            startPlayVideo(jzVideo, url, item.name, item.ischeck,isLocal);
        }

    }
    /**
     * Returns true in landscape, when the orientation is neither landscape nor portrait, or when
     * reading it throws.
     */
    public static boolean isLandscape(Context mContext) {
        // Starts true, so any orientation value other than portrait leaves it true.
        boolean isLandscape = true;
        try {
            int screenOrientation = mContext.getResources().getConfiguration().orientation;
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                isLandscape = true;
            } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                isLandscape = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLandscape;
    }
    // Path of the cached copy of a device file for the current Wi-Fi, or null.
    public String findLocalFile(Context context, String name) {
        String localPathTag = null;
        // The quotes around the Wi-Fi name are stripped, because both the directory name and the
        // cached-name prefix are matched without them.
        String wifiName = WifiUtils.getWifiName(context).replace("\"", "");
        File path = context.getExternalCacheDir().getAbsoluteFile();
        for (String filename : localFileNames) {
            Log.i("getLocalFileList", wifiName + " " + name + "  " + filename);
            // Only the text after the last "_" is compared. Example: "Cama_b.mp4" yields "b.mp4",
            // and a name without "_" is compared whole.
            String[] sNameArray = filename.split("_");
            String sName = sNameArray[sNameArray.length - 1];
            if (sName != null && sName.equals(name)) {
                // Example: Wi-Fi "Cam" with entry "Cama_b.mp4" gives cacheDir/Cam/a_b.mp4. Every
                // occurrence of the Wi-Fi name in the entry is removed, not only the prefix.
                localPathTag = path.getPath() + File.separator + wifiName + File.separator + filename.replace(wifiName, "");
                break;
            }
        }
        return localPathTag;
    }

    public void startPlayVideo(MyJzvdStd jzVideo, String videoPath, String title, boolean ischeck,boolean isLocal) {
        Log.i("startPlayVideo",MyJzvdStd.currentScreen()+ " "+videoPath);

        // Does nothing while a player is fullscreen, so binding neither replaces nor restarts that
        // player.
        if( MyJzvdStd.currentScreen()!=Jzvd.SCREEN_FULLSCREEN) {
            Log.i("startPlayVideo1",videoPath);

            // Device-style paths are turned into device URLs the same way as the thumbnail, but
            // without the query string.
            if(videoPath.startsWith("A:\\")){
                videoPath = videoPath.replace("A:\\", Constants.getDeviceUrl() + "/");
                videoPath = videoPath.replace("\\", "/");
            }

            // Remote sources on a DCP225R network get the hotspot base URL in front. Local or
            // cached files keep their path.
            if(!isLocal&&WifiUtils.isDCP225R(WifiUtils.getWifiName(jzVideo.getContext()))){
                videoPath=Constants.getHotUrl() +videoPath;
            }
            jzVideo.setUp(videoPath, title, Jzvd.SCREEN_NORMAL, JZMediaExo.class);
            if (ischeck) {
                jzVideo.startVideo();
            }
        }


    }

    /**
     * Unlike startPlayVideo, always sets up in fullscreen and starts at once, whatever the current
     * screen state.
     */
    public void setupPlayer(MyJzvdStd jzVideo, String videoPath, String title,boolean isLocal) {

        if(videoPath.startsWith("A:\\")){
            videoPath = videoPath.replace("A:\\", Constants.getDeviceUrl() + "/");
            videoPath = videoPath.replace("\\", "/");
        }
        if(!isLocal&&WifiUtils.isDCP225R(WifiUtils.getWifiName(jzVideo.getContext()))){
            videoPath=Constants.getHotUrl() +videoPath;
        }
        // Re-armed on each call, so the first fullscreen change after this setup triggers
        // playInFullscreen once.
        autoPlayEnabled=true;
        jzVideo.setUp(videoPath,title , Jzvd.SCREEN_FULLSCREEN, JZMediaExo.class);
        jzVideo.startVideo();
        jzVideo.setLisenner(new MyJzvdStd.FullscreenListener() {
            @Override
            public void onFullscreenChanged(boolean isFullscreen) {
                // Later fullscreen toggles do nothing until setupPlayer runs again.
                if (isFullscreen&&autoPlayEnabled) {
                    jzVideo.playInFullscreen();
                    autoPlayEnabled=false;
                }
            }
        });
    }
    /**
     * Rebuilds the name cache that findLocalFile searches. It only looks one level into the
     * directory named after the current Wi-Fi.
     */
    public void refreshLocalFileList(Context context) {
        localFileNames.clear();
        File file = context.getExternalCacheDir().getAbsoluteFile();
        File[] tempList = file.listFiles();
        for (File sFile : tempList) {
            // Plain files and the "log" directory are skipped.
            if (sFile.isDirectory() && !sFile.getName().equals("log")) {
                String wifiName = WifiUtils.getWifiName(context);
                if (sFile.getName().equals(wifiName)) {
                    for (File file1 : sFile.listFiles()) {
                        // The directory and file names are joined with no separator. findLocalFile
                        // depends on this when it removes the Wi-Fi name.
                        localFileNames.add(sFile.getName()+ file1.getName());
                    }
                }
            }
        }
    }
    /**
     * Chooses the thumbnail and source for one entry and then starts it in fullscreen through
     * setupPlayer.
     */
    public void playEntry(DeviceEntry item,MyJzvdStd jzVideo,BaseViewHolder<DeviceEntry> holder){
        String url = item.fpath;
        boolean isLocal = item.isLocal;

        // Device paths get the same thumbnail rule as in bindData, and a cached copy wins over the
        // device URL.
        if(url.startsWith("A:\\")){
            String thumbUrl = url.replace("A:\\", Constants.getDeviceUrl() + "/");
            thumbUrl = thumbUrl.replace("\\", "/");
            if (!thumbUrl.endsWith(".JPG")) {
                thumbUrl = thumbUrl + "?custom=1&cmd=4001";
            }
            Glide.with(jzVideo.getContext()).load(thumbUrl).into(jzVideo.posterImageView);
            String localPath = findLocalFile(holder.itemView.getContext(), item.name);
            if (localPath != null) {
                url=localPath;
                isLocal=true;
            }
        }else if(!item.isLocal&&WifiUtils.isDCP225R(WifiUtils.getWifiName(jzVideo.getContext()))) {
            // On a DCP225R network the thumbnail is the hotspot URL with ".mp4" replaced by
            // ".jpg". Example: "/v.mp4" becomes hotUrl + "/v.jpg".
            String thumbUrl = Constants.getHotUrl()+ url.replace(".mp4",".jpg");
            Glide.with(jzVideo.getContext()).load(thumbUrl).into(jzVideo.posterImageView);
            String localPath = findLocalFile(holder.itemView.getContext(), item.name);
            if (localPath != null) {
                url=localPath;
                isLocal=true;
            }
        } else {
            // Otherwise the path is treated as a local file for the poster.
            Glide.with(jzVideo.getContext()).load(Uri.fromFile(new File(url))).into(jzVideo.posterImageView);
        }
        // isLocal is true here when a cached copy was found, so setupPlayer skips the hotspot
        // prefix.
        setupPlayer(jzVideo,url,item.name, isLocal);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_video;
    }
    /**
     * Both helpers return the same banner list, mList, that the buttons index into.
     */
    private static List getDataListPrev(VideoBannerAdapter videoBannerAdapter){
        return videoBannerAdapter.mList;
    }
    private static List getDataListNext(VideoBannerAdapter videoBannerAdapter){
        return videoBannerAdapter.mList;
    }
    /**
     * Called by the delayed handler in bindData.
     */
    private static  void resetPlayer(MyJzvdStd jzVideo){
        jzVideo.reset();

    }
    /**
     * Receives the index a forward or next press moves to. The index is not checked against the
     * list size.
     */
    public abstract void onPositionChanged(int position);
    /**
     * Releases every player through the library's static call, not only those of this adapter.
     */
    public void releaseAllVideos() {
        Jzvd.releaseAllVideos();
    }
}
