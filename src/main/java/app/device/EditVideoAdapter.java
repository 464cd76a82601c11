/*
 * Shows video thumbnails for picking clips, with a running total of the picked clips' durations in
 * milliseconds capped at 300000, that is five minutes. The entry whose path matches currentEntry
 * is always shown checked; on a bind where totalDuration is still zero, its duration seeds the
 * total, it joins checkedEntries and the listener is told. Tapping any other thumbnail toggles its
 * ischeck flag and its membership in checkedEntries, adjusts the total and reports it.
 * getSelectedVideos turns checkedEntries into EpVideo objects, and clearSelection resets flags,
 * total and list.
 */
package app.device;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.utils.ToastUtil;
import com.gallafen.device.R;

import VideoHandle.EpVideo;
import listener.TimeChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditVideoAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<DeviceEntry> entries;
    /**
     * Sum of the checked entries' durations in milliseconds, as MediaMetadataRetriever reports
     * them.
     */
    public long totalDuration;
    public DeviceEntry currentEntry;
    /**
     * Holds the same DeviceEntry objects as entries, in the order they were checked.
     */
    public List<DeviceEntry> checkedEntries = new ArrayList<>();
    public TimeChangeListener listener;

    public EditVideoAdapter(Context context, List<DeviceEntry> entries, DeviceEntry currentEntry) {
        this.context = context;
        this.entries = entries;
        this.currentEntry = currentEntry;
    }

    /**
     * A missing file counts as 0. A file with no duration metadata makes extractMetadata return
     * null and Long.valueOf throw NumberFormatException.
     */
    public static Long getDuration(File file) {
        if (!file.exists())
            return 0L;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            retriever.setDataSource(file.getAbsolutePath());
            String dur = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            return Long.valueOf(dur);
        } finally {
            try {
                // Runs on both the return and the exception path; a failure in release is only
                // logged, so it cannot replace the result.
                retriever.release();
            } catch (Exception e) {
                Log.w("EditVideoAdapter", "release failed", e);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_video, parent, false);
        return new EditVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        EditVideoViewHolder holder = (EditVideoViewHolder) viewHolder;

        String fpath = entries.get(position).fpath;
        DeviceEntry entry = entries.get(position);

        Glide.with(context)
                .load(Uri.fromFile(new File(fpath)))
                .placeholder(R.drawable.ic_placeholder)
                .into(holder.imageView);

        //如果当前就是选中视频，就直接设置默认选中
        if (currentEntry.fpath.equals(fpath)) {
            // Setting ischeck here re-checks the opened video on every bind, even right after
            // clearSelection cleared it.
            entry.ischeck = true;
            entries.set(position,entry);
            // A zero total marks the opened video as not yet counted. After clearSelection the
            // total is zero again, so the next rebind adds it back to the total and to
            // checkedEntries.
            if (totalDuration == 0) {
                totalDuration = getDuration(new File(entry.fpath));
                if (listener != null)
                    listener.onTimeChange(totalDuration);


                checkedEntries.add(entry);
            }
            holder.checkView.setImageResource(R.mipmap.video_select);
            // the opened video stays picked; a reused holder drops the click of its last entry
            holder.imageView.setOnClickListener(null);
        } else {
            if (entry.ischeck) {
                holder.checkView.setImageResource(R.mipmap.video_select);
            } else {
                holder.checkView.setImageResource(R.mipmap.video_nor);
            }


            holder.imageView.setOnClickListener((v) -> {
                // The duration is read from the file again on each tap, not cached.
                long duration = getDuration(new File(entry.fpath));

                if (!entry.ischeck) {
                    totalDuration += duration;
                } else {
                    totalDuration -= duration;
                }
                // Example: total 240000, tap an unchecked 90000 clip, giving 330000 > 300000; the
                // toast shows, the total goes back to 240000 and ischeck stays false. Unchecking
                // only subtracts, so it never trips this limit.
                if ((totalDuration) > 300000) {
                    ToastUtil.show(context,context.getString(R.string._5_more));
                    totalDuration -= duration;
                    return;
                }


                if (!entry.ischeck) {
                    checkedEntries.add(entry);
                } else {
                    checkedEntries.remove(entry);
                }
                entry.ischeck = !entry.ischeck;
                entries.set(position,entry);

                // A full rebind is needed because check icons change only when rows are bound
                // again.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onTimeChange(totalDuration);
                    Log.i("onTimeChagne", totalDuration + "");
                }
            });
        }


    }

    public void setListener(TimeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return entries != null ? entries.size() : 0;
    }

    public static class EditVideoViewHolder extends RecyclerView.ViewHolder {


        public ImageView imageView;
        public ImageView checkView;
        public RelativeLayout itemLayout;

        public EditVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_item);
            imageView = itemView.findViewById(R.id.image1);
            checkView = itemView.findViewById(R.id.circle);
        }
    }

    /**
     * Builds a new list on each call, in checkedEntries order.
     */
    public ArrayList<EpVideo> getSelectedVideos() {
        ArrayList<EpVideo> selectEntries = new ArrayList<>();
        for (DeviceEntry entry : checkedEntries) {
            selectEntries.add(new EpVideo(entry.fpath));
        }
        return selectEntries;
    }

    /**
     * Clears every flag, but the rebind that follows re-checks and re-counts the opened video.
     */
    public void clearSelection() {
        for (DeviceEntry entry : entries) {
            entry.ischeck = false;
        }
        totalDuration = 0;
        checkedEntries.clear();
        notifyDataSetChanged();

    }
}
