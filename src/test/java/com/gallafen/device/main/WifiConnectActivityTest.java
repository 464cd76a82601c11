/*
 * Opens WifiConnectActivity and checks that its connect button starts the Wi-Fi settings. The test
 * then leaves and joins Wi-Fi through support.Wifi, idling the main looper after each so the
 * broadcast is handled. The screen must stay open without a network and finish with RESULT_OK once
 * Wi-Fi is up.
 */
package com.gallafen.device.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Wifi;

/**
 * The Wi-Fi hint screen: its button opens the Wi-Fi settings, and it closes with RESULT_OK once
 * the network receiver sees Wi-Fi come up.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiConnectActivityTest {

    @After
    public void forgetNetwork() {
        // isNetWorkConnect is static, so it is reset after each test or the next test in the same
        // JVM would start with it set.
        DeviceConnectStatusUtils.isNetWorkConnect = false;
    }

    @Test
    public void opensWifiSettingsAndClosesOkWhenWifiComesUp() {
        WifiConnectActivity activity = Robolectric.setupActivity(WifiConnectActivity.class);

        activity.viewDataBinding.connect.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Leaving first shows that a broadcast without a network does not close the screen.
        Wifi.leave();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("no network yet", activity.isFinishing());

        Wifi.join("CP258_A1B2C3");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
