/*
 * Binds the file rows of a node-based list. A remote entry gets a thumbnail URL built from its
 * file path and the current Wi-Fi name, and a local entry loads straight from its file; both then
 * get a selected or plain background. convert hands each remote URL to loadThumbnail, whose Glide
 * listener posts retryLoad when a load fails. retryLoad counts attempts per URL in retryCounts and
 * calls loadThumbnail again, so the two methods form a bounded retry loop. getLayoutId and
 * getItemViewType tie this provider to the entry layout and to view type 1.
 */
package device.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.constants.Constants;
import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.base.libbase.utils.WifiUtils;
import com.gallafen.device.R;

import java.io.File;
import java.util.HashMap;

public class DeviceEntryProvider extends BaseNodeProvider {

    // 每个缩略图地址的重试次数
    public HashMap<String,Integer> retryCounts = new HashMap<String,Integer>();

    // 绑定文件条目数据
    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        // A null node returns early, so the row keeps whatever its views showed from their
        // previous binding.
        if (data == null) return;
        DeviceEntry e = (DeviceEntry) data;
        ImageView view = helper.getView(R.id.iv);
        ImageView download = helper.getView(R.id.download);
        String fpath = e.fpath;
        // The download marker shows only for remote entries with isDownloaded set. The else branch
        // hides it explicitly so that a recycled row does not keep it.
        if (!e.isLocal){
            if (e.isDownloaded){
                download.setVisibility(View.VISIBLE);
            }else download.setVisibility(View.GONE);
            String wifiName = WifiUtils.getWifiName(getContext());
            String thumb = "";
            // For this Wi-Fi name the thumbnail is a .jpg beside the video under the hot URL. For
            // example, path x.mp4 becomes getHotUrl() + x.jpg.
            if (WifiUtils.isDCP225R(wifiName)) thumb = Constants.getHotUrl() + fpath.replace(".mp4", ".jpg");
            else {
                // Otherwise the drive prefix becomes the device URL and backslashes become
                // slashes, so A:\DCIM\a.MP4 becomes deviceUrl/DCIM/a.MP4. Any path not ending in
                // upper-case .JPG also gets the custom query appended.
                thumb = fpath.replace("A:\\", Constants.getDeviceUrl() + "/").replace("\\", "/");
                if (!thumb.endsWith(".JPG"))
                    thumb += "?custom=1&cmd=4001";
            }
            try{
                loadThumbnail(e, view, thumb);
            }catch (Exception x){
                x.printStackTrace();
                Glide.with(view.getContext()).load(R.drawable.ic_placeholder).into(view);
            }
        }else {
            // Local files skip the disk cache and key the memory cache on the entry size. A file
            // whose size changed is therefore decoded again rather than served from an old cached
            // bitmap.
            Glide.with(view.getContext()).applyDefaultRequestOptions(RequestOptions.bitmapTransform(new RoundedCorners(10))).load(Uri.fromFile(new File(fpath))).placeholder(R.drawable.ic_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).signature(new ObjectKey(e.size)).into(view);
            download.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = helper.getView(R.id.ll_root);
        linearLayout.setBackgroundResource(e.ischeck ? R.drawable.shape_file_item_select : R.drawable.shape_file_item);
    }


    /**
     * Starts a rounded bitmap load of finalThumb into view, with no disk cache and the entry size
     * as signature. The listener routes failures into retryLoad, which calls back here, so each
     * retry builds a fresh listener.
     */
    public final void loadThumbnail(DeviceEntry e, ImageView view, String finalThumb) {
        RequestListener<Bitmap> listener = new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException ex, Object model, Target<Bitmap> target, boolean shouldRetry) {
                if (shouldRetry) {
                    Log.i("onLoadFailed", "onLoadFailed()"+DeviceConnectStatusUtils.isSleep);
                    // The retry is posted to the main looper because Glide requests must start on
                    // the main thread. The 200 ms delay spaces out the reloads.
                    // The retry runs only if the view still holds the request that failed, so a
                    // recycled row keeps its new binding.
                    Request failed = target.getRequest();
                    new Handler(Looper.getMainLooper()).postDelayed(()-> {
                        if (target.getRequest() == failed) retryLoad(finalThumb, view, e);
                    }, 200);
                }
                // Returning true tells Glide the failure is handled, which skips the target's own
                // failure handling while a retry is pending. Returning false leaves Glide's normal
                // failure handling in place.
                return shouldRetry;
            }
            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirst) {
                Log.i("onResourceReady", "onResourceReady()");
                // Returning false lets Glide put the bitmap on the view itself.
                return false;
            }
        };
        Glide.with(view.getContext())
                .applyDefaultRequestOptions(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .asBitmap()
                .load(finalThumb)
                .signature(new ObjectKey(e.size))
                .listener(listener)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.ic_placeholder)
                .into(view);
    }

    /**
     * Counts this URL's retry, then reloads it. The first retry stores 0 and later ones store 1, 2
     * and 3, so at most four reloads run before the count passes 3 and the method returns.
     */
    private void retryLoad(String finalThumb, ImageView view, DeviceEntry e) {
        String key = finalThumb;
        int retryCount = 0;

        if (retryCounts.containsKey(key)) {
            retryCount = retryCounts.get(key) + 1;
            retryCounts.put(key, retryCount);
        } else {
            retryCounts.put(key, retryCount);
        }

        if (retryCount > 3) {
            return;
        }
        // While the device is flagged as sleeping, no reload is made, even though the attempt was
        // already counted above.
        if (DeviceConnectStatusUtils.isSleep){
            return;
        }
        // Clearing the view cancels the failed request before the new load is attached to it.
        Glide.with(view.getContext()).clear(view);
        loadThumbnail(e, view, key);
    }


    // 布局资源
    @Override
    public int getLayoutId() {
        return R.layout.item_section_content;
    }

    // 条目类型
    @Override
    public int getItemViewType() {
        return 1;
    }
}
