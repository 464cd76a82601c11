package presenter;

import android.app.Activity;

import com.gallafen.base.libbase.mvp.BasePresenter;

import callback.WifiConnectCallback;

/**
 * Presenter of the Wi-Fi hint screen: hands a network connect on to the screen.
 */
public class WifiConnectPresenter extends BasePresenter<WifiConnectCallback> {

    public Activity activity;

    public WifiConnectPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The network receiver saw a connect: the screen's wait is over.
     */
    public void onNetworkConnected() {
        if (getView() != null) {
            getView().onWifiConnected();
        }
    }
}
