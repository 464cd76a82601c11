/*
 * Lists device videos as thumbnails and highlights row selectedPosition, which starts at 0.
 * useNetworkThumbs picks the source: a URL built from the entry's fpath and a Constants base URL,
 * or the local file. Every load uses the entry's size as Glide's cache signature, so a changed
 * size forces a reload. A tap goes to listener with the row's position and is followed by a full
 * rebind; the adapter never changes selectedPosition itself, so callers use setSelectedPosition.
 */
package app.device;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.constants.Constants;
import com.gallafen.base.libbase.utils.WifiUtils;
import com.gallafen.device.R;

import java.io.File;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {

    public VideoClickListener listener;

    public List<DeviceEntry> entries;
    public Context context;
    public int selectedPosition;
    /**
     * The setter does not notify, so rows already bound keep their old thumbnails until they are
     * rebound.
     */
    public boolean useNetworkThumbs = false;


    public VideoListAdapter(Context context, List<DeviceEntry> entries) {
        this.context = context;
        this.entries = entries;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_list, parent, false);
        return new VideoViewHolder(view);
    }


    public void setEntries(List<DeviceEntry> entries) {
        this.entries = entries;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;

        // While binding, this equals the position argument.
        int index = holder.getBindingAdapterPosition();
        if (selectedPosition == index) {
            holder.itemLayout.setBackgroundResource(R.drawable.shape_video);
        } else {
            holder.itemLayout.setBackgroundResource(R.color._272530);
        }


        String fpath = entries.get(index).fpath;


        if (useNetworkThumbs) {
            String imgUrl;
            // In the first branch only a lowercase ".mp4" is swapped, so "/a/b.mp4" becomes the
            // hot URL plus "/a/b.jpg".
            if (WifiUtils.isDCP225R(WifiUtils.getWifiName(context))) {
                //直接加载缩略图
                imgUrl = Constants.getHotUrl() + fpath.replace(".mp4", ".jpg");
            } else {
                // Example: "A:\DIR\CLIP.MP4" becomes the device URL plus
                // "/DIR/CLIP.MP4?custom=1&cmd=4001". The query is left off only when the path ends
                // in uppercase ".JPG".
                imgUrl = fpath.replace("A:\\", Constants.getDeviceUrl() + "/")
                        .replace("\\", "/");
                if (!imgUrl.endsWith(".JPG")) {
                    imgUrl = imgUrl + "?custom=1&cmd=4001";
                }
            }

            try {
                // 加载网络图片
                Glide.with(context).load(imgUrl)
                        .placeholder(R.drawable.ic_placeholder)
                        .signature(new ObjectKey(
                                entries.get(index).size)).into(holder.thumbnail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            //直接加载缩略图
            if (fpath.endsWith(".JPG")) {
                // Local ".JPG" paths load as a File and all others as a file Uri.
                Glide.with(context).load(new File(fpath))
                        .placeholder(R.drawable.ic_placeholder)
                        .signature(new ObjectKey(
                                entries.get(index).size)).into(holder.thumbnail);
            } else {
                //从本地获取缩略图
                Glide.with(context).load(Uri.fromFile(new File(fpath)))
                        .placeholder(R.drawable.ic_placeholder)
                        .signature(new ObjectKey(
                                entries.get(index).size)).into(holder.thumbnail);
            }
        }


        String key = entries.get(index).fpath;
        holder.itemLayout.setTag(holder.getAbsoluteAdapterPosition());
        // The position is read when the tap happens, not when the row was bound.
        holder.itemLayout.setOnClickListener((v) -> {
            handleItemClick(holder, v);

        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setUseNetworkThumbs(boolean useNetworkThumbs) {
        this.useNetworkThumbs = useNetworkThumbs;
    }

    @Override
    public int getItemCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public long getItemId(int position) {
        // IDs equal positions, so they change whenever rows shift.
        return position;
    }

    public void setListener(VideoClickListener listener) {
        this.listener = listener;
    }

    /**
     * The listener must be set before taps. The rebind after the callback redraws highlights with
     * whatever selectedPosition the listener left.
     */
    private void handleItemClick(VideoViewHolder holder, View v) {
        listener.onItemClick(v, holder.getAbsoluteAdapterPosition());
        notifyDataSetChanged();
    }

    public interface VideoClickListener {
        void onItemClick(View v, int position);
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public RelativeLayout itemLayout;


        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);

            itemLayout = itemView.findViewById(R.id.rl_item);
            thumbnail = itemView.findViewById(R.id.image1);
        }
    }
}
