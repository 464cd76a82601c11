/*
 * Renders device rows whose connect label and background all follow one adapter-wide status code
 * in selectedPosition, not per-row data. Binding a row also drives SocketService: code 0 connects,
 * sets DeviceConnectStatusUtils.isNetWorkConnect and clears Glide's caches; -1 disconnects; 1
 * connects and shows the sleep label. A tap passes the row position and the current code to
 * clickListener, and the list's contents are only counted, never read.
 */
package app.device;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gallafen.base.libbase.service.SocketService;
import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.device.R;

import java.util.List;

public class ConnectStatusAdapter extends RecyclerView.Adapter {
    //0：已连接，-1：断开，1：休眠
    public int selectedPosition = -1;
    public Context context;
    public List items;


    /**
     * Must be set before any row is tapped, since the click lambda calls it with no null check.
     */
    public ConnectClickListener clickListener;

    public ConnectStatusAdapter(Context context, List entries) {
        this.context = context;
        this.items = entries;
    }

    public interface ConnectClickListener {
        void onItemClick(View v, int position, int selectedPosition);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(this.context).inflate(R.layout.item_device, parent, false);
        ConnectViewHolder viewHolder = new ConnectViewHolder(contactView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ConnectViewHolder holder = (ConnectViewHolder) viewHolder;
        if (viewHolder != null) {
            // The lambda captures the position and status code at bind time, so a later code
            // change reaches the listener only after the row is rebound.
            holder.root.setOnClickListener(v -> clickListener.onItemClick(v, position, selectedPosition));
        }
        Log.i("onSocketResponse", "onBindViewHolder: " + selectedPosition);
        // These side effects run on every bind of every row, not once per status change, so a full
        // rebind of three rows connects three times.
        if (selectedPosition == 0) {
            holder.connect.setBackgroundResource(R.drawable.shape_connect);
            holder.connect.setText(context.getResources().getText(R.string.connected));
            SocketService.getInstance(context).connect();
            DeviceConnectStatusUtils.isNetWorkConnect = true;
            Glide.get(context).clearMemory();
            // Glide needs clearDiskCache off the main thread, hence the extra thread, while
            // clearMemory above runs on the binding thread.
            new Thread() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }.start();

        } else if (selectedPosition == -1) {
            holder.connect.setBackgroundResource(R.drawable.shape_disconnect);
            holder.connect.setText(context.getResources().getText(R.string.disconnect));
            SocketService.getInstance(context).disconnect();
        } else if (selectedPosition == 1) {

            SocketService.getInstance(context).connect();
            holder.connect.setBackgroundResource(R.drawable.shape_sleep_disconnect);
            holder.connect.setText(context.getResources().getText(R.string.hibernateds));
        }


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    public class ConnectViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout root;
        public TextView connect;

        public ConnectViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            connect = itemView.findViewById(R.id.connect);

        }
    }


}
