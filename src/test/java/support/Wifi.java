package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The phone's network as the system reports it (Robolectric's WifiManager and ConnectivityManager
 * shadows), announced with the sticky connectivity broadcast the system sends when it changes.
 */
public final class Wifi {

    private Wifi() {
    }

    /** The phone is on the Wi-Fi network ssid. */
    public static void join(String ssid) {
        WifiSsid.join(ssid);
        announce(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The phone is on mobile data, its Wi-Fi still naming ssid (a network without internet). */
    public static void mobile(String ssid) {
        WifiSsid.join(ssid);
        announce(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The phone has no network. */
    public static void leave() {
        WifiSsid.join("");
        announce(null);
    }

    private static void announce(NetworkInfo active) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(active);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
