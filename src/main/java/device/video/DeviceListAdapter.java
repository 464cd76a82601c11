/*
 * Feeds a BaseNodeAdapter tree list in which section headers take the full row width and device
 * entries are drawn by DeviceEntryProvider. Taps on the check view inside an item are reported as
 * child clicks.
 */
package device.video;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.bean.node.RootNode;
import com.gallafen.device.R;

import device.adapter.DeviceEntryProvider;
import device.adapter.SectionHeaderProvider;

import java.util.List;

/**
 * Item types: 0 for {@link RootNode}, 1 for {@link DeviceEntry}.
 */
public class DeviceListAdapter extends BaseNodeAdapter {
    public DeviceListAdapter() {
        // Starts with no data; nodes are supplied later through the adapter's data methods.
        super(null);
        addFullSpanNodeProvider(new SectionHeaderProvider());
        addNodeProvider(new DeviceEntryProvider());
        addChildClickViewIds(R.id.check);
    }

    @Override
    public int getItemType(List<? extends BaseNode> data, int position) {
        // Any node that is neither a RootNode nor a DeviceEntry gets -1.
        int type = -1;
        BaseNode item = data.get(position);
        if (item instanceof RootNode) {
            type=0;
        } else if (item instanceof DeviceEntry) {
            type=1;
        }
        return type;
    }
}
