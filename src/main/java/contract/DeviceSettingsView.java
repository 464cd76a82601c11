package contract;

import com.gallafen.base.libbase.bean.QueryMenu;
import com.gallafen.base.libbase.mvp.IView;

/**
 * View of the device tab (DeviceFragment, DevicePadFragment), driven by DeviceSettingsPresenter.
 */
public interface DeviceSettingsView extends IView {

    /** The camera's menu (3031) and its version, kept for opening the preview. */
    void setQueryMenu(QueryMenu queryMenu, String deviceVersion);

    /** The connection state: -1 unconnected, 0 connected, 1 sleeping. */
    void connectDevice(int switchIndex);

    /** The camera is awake: open its preview. */
    void openPreview();

    /** The camera's version (3012) is known: show the product series. */
    void showDeviceName(String ssid);
}
