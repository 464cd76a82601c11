/*
 * Shows StyleEntry thumbnails with one highlighted row, selectedPosition, which defaults to 0 and
 * whose key getCurrentKey returns. setCurrentKey maps a category-prefixed key to a row index and
 * rebinds. Binding loads the image with Glide, sets a wider right margin on every fifth item and
 * builds a short label from the first two characters of the key. A tap moves the highlight by
 * repainting only the previously highlighted view and the tapped one, without notifying the
 * adapter.
 */
package app.device;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gallafen.device.R;

import model.StyleEntry;

import java.util.List;

public class LineAdapter extends RecyclerView.Adapter {
    public int selectedPosition = 0;//默认选中第一项
    public Context context;
    public List<StyleEntry> items;
    /**
     * Kept so a tap can clear the old highlight without a full rebind.
     */
    public ImageView selectedView;
    /**
     * Only stored: getCurrentKey reads items at selectedPosition, not this field.
     */
    public String currentKey;


    public LineAdapter(Context context, List<StyleEntry> entries) {
        this.context = context;
        this.items = entries;
    }

    /**
     * Example: category "3" and currentKey "31" match an item key "31" directly, or an item key
     * "1" as "3"+"1". A null key returns at once; if no key matches, selectedPosition keeps its
     * previous value.
     */
    public void setCurrentKey(String category, String currentKey) {
        Log.i("setCurrentKey", "" + currentKey);
        if (currentKey == null) return;
        for (int i = 0; i < items.size(); i++) {
            Log.i("setCurrentKey11", items.get(i).key);
            String oriKey = items.get(i).key;
            //不带分类前缀的key需要加上分类前缀再比较
            if (oriKey.startsWith(category)) {
                if (oriKey.equals(currentKey) ) {
                    selectedPosition = i;
                    break;
                }
            } else {
                if ((category+oriKey).equals(currentKey)) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        Log.i("setCurrentKey", "" + selectedPosition);
        this.currentKey = currentKey;

        notifyDataSetChanged();
    }

    public String getCurrentKey() {
        // Returns the raw item key, which may lack the category prefix the key passed to
        // setCurrentKey had.
        return items.get(selectedPosition).key;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(this.context).inflate(R.layout.item_line, parent, false);

        LineViewHolder viewHolder = new LineViewHolder(contactView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        LineViewHolder holder = (LineViewHolder) viewHolder;
        Log.i("onBindViewHolder", "  " + items.get(position).image);

        Glide.with(context).load(items.get(position).image).into(holder.thumbnail);
        // Reset first because a recycled holder may still carry the highlight border of another
        // row.
        holder.thumbnail.setBackgroundResource(R.color._8B8989);
        if (selectedPosition == holder.getAbsoluteAdapterPosition()) {
            holder.thumbnail.setBackgroundResource(R.drawable.shape_line_select);
            selectedView = holder.thumbnail;
        }

        //设置横向间距
        if ((position + 1) % 5 == 0) {
            // Positions 4, 9, 14 and so on, the fifth, tenth and fifteenth items, get dp_3 and the
            // rest dp_1. Both branches set the margin so recycled holders never keep the other
            // value.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.thumbnail.getLayoutParams();
            params.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_3);
            holder.thumbnail.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.thumbnail.getLayoutParams();
            params.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_1);
            holder.thumbnail.setLayoutParams(params);
        }


        // Keys need at least two characters. Example: "21" gives "S" (first char not 0 or 4), then
        // "G" (second char 1), then "2", so "SG2"; "03" gives "FY0". A second character outside
        // 0–4 adds no letter.
        char[] s = items.get(holder.getAbsoluteAdapterPosition()).key.toCharArray();
        String name = "";
        if ((String.valueOf(s[0])).equals("0") || String.valueOf(s[0]).equals("4")) {
            name = name + "F";
        } else {
            name = name + "S";
        }
        if ((String.valueOf(s[1])).equals("0")) {
            name = name + "W";
        } else if (String.valueOf(s[1]).equals("1")) {
            name = name + "G";
        } else if (String.valueOf(s[1]).equals("2")) {
            name = name + "R";
        } else if (String.valueOf(s[1]).equals("3")) {
            name = name + "Y";
        } else if (String.valueOf(s[1]).equals("4")) {
            name = name + "B";
        }
        name = name + String.valueOf(s[0]);
        holder.nameText.setText(name);

        Log.i("DividerLineAdapter", holder.thumbnail.getWidth() + "  " + holder.thumbnail.getHeight());

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No notify here; the new selectedPosition takes effect for rows bound later.
                selectedPosition = holder.getAbsoluteAdapterPosition();
                if (selectedView != null) {
                    selectedView.setBackgroundResource(R.color._8B8989);
                }
                holder.thumbnail.setBackgroundResource(R.drawable.shape_line_select);
                selectedView = holder.thumbnail;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class LineViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView nameText;

        public LineViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView);
            nameText = itemView.findViewById(R.id.name);
        }
    }


}
