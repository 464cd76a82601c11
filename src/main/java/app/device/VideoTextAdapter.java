/*
 * Shows a list of strings, drawing row selectedPos, which starts at 0, in an accent color and the
 * others white. setPosition moves the highlight and rebinds every row, and a tap reports the
 * holder's current position to listener without changing the selection.
 */
package app.device;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallafen.device.R;

import java.util.List;

public class VideoTextAdapter extends RecyclerView.Adapter<VideoTextAdapter.TextViewHolder> {

    public Context context;
    public int selectedPos;
    public List<String> items;
    public TextClickListener listener;

    public VideoTextAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_text, parent, false);
        return new TextViewHolder(view);
    }

    public void setPosition(int pos) {
        Log.i("setPos", "  " + pos);
        selectedPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
        // Both branches set the color so a recycled holder never keeps the previous row's color.
        if (selectedPos == position) {
            holder.textView.setTextColor(context.getColor(R.color._4A97F7));
        } else {
            holder.textView.setTextColor(context.getColor(R.color.white));
        }
        // The listener must be set before taps; the position comes from the holder when tapped,
        // not from bind time.
        holder.textView.setOnClickListener((v) -> listener.onItemClick(v, holder.getAbsoluteAdapterPosition()));
    }

    public void setListener(TextClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // IDs equal positions, so they change whenever rows shift.
        return position;
    }

    public interface TextClickListener {
        void onItemClick(View v, int position);
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }
    }
}
