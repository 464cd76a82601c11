package device.video;

import node.ListItem;

import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.bean.node.RootNode;
import com.gallafen.device.R;

import device.adapter.DeviceEntryProvider;
import device.adapter.SectionHeaderProvider;

import java.util.List;

import nodeadapter.NodeProviderAdapter;

/**
 * Item types: 0 for {@link RootNode}, 1 for {@link DeviceEntry}.
 */
public class DeviceListAdapter extends NodeProviderAdapter {
    /**
     * Registers the section-header and device-entry providers and routes child clicks from the
     * check view.
     */
    public DeviceListAdapter() {
        super();
        addHeaderProvider(new SectionHeaderProvider());
        addEntryProvider(new DeviceEntryProvider());
        addChildClickViewIds(R.id.check);
    }

    /**
     * RootNode is checked before DeviceEntry; any other item yields -1.
     */
    @Override
    public int getItemViewType(List<? extends ListItem> data, int position) {
        int type = -1;
        ListItem item = data.get(position);
        if (item instanceof RootNode) {
            type=0;
        } else if (item instanceof DeviceEntry) {
            type=1;
        }
        return type;
    }
}
