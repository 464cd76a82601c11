package callback;

import com.gallafen.base.libbase.mvp.IView;

/**
 * View of WifiConnectPresenter: the Wi-Fi hint screen.
 */
public interface WifiConnectCallback extends IView {

    /**
     * The phone is on Wi-Fi again.
     */
    void onWifiConnected();
}
