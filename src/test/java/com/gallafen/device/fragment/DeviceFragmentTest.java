/*
 * Runs MainActivity on its Device tab against the camera the rule provides, and checks the startup
 * check, the status card, which preview a tap opens, and how socket pushes and Wi-Fi changes reach
 * the card. Each test first calls start(), which joins a network and builds the activity;
 * connect() then waits for the tab's first camera check, taps the connect button and waits for the
 * socket. Static connection flags and the app state are reset before each test, and the activity
 * is closed after it. Many steps finish asynchronously, so tests poll, advancing the main looper
 * where the app posts delayed work.
 */
package com.gallafen.device.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.gallafen.base.libbase.service.SocketService;
import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.device.R;
import com.gallafen.device.main.HotPreviewActivity;
import com.gallafen.device.fragment.pad.DevicePadFragment;
import com.gallafen.device.main.MainActivity;
import com.gallafen.device.main.Preview312Activity;
import com.gallafen.device.main.PreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import state.AppState;
import support.CameraRule;
import support.Poll;
import support.Wifi;

/**
 * The Device tab in MainActivity: connecting to the stand-in camera, its status card, opening its
 * preview, and the camera's status pushes and the phone's Wi-Fi changes reaching it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    @Before
    public void appJustStarted() {
        // The app's static status would otherwise carry over from an earlier test; sleepUpdate
        // starts true so that a resume triggers a camera check.
        DeviceConnectStatusUtils.isConnectDevice = false;
        DeviceConnectStatusUtils.isSleep = false;
        DeviceConnectStatusUtils.sleepUpdate = true;
        AppState.getInstance().currentFragment = null;
    }

    @After
    public void close() {
        // Every test goes through start(), so the controller is always set when this runs.
        controller.close();
        DeviceConnectStatusUtils.isConnectDevice = false;
        DeviceConnectStatusUtils.isSleep = false;
    }

    /** MainActivity on the Device tab, the phone on the Wi-Fi network ssid. */
    private MainActivity start(String ssid) {
        Wifi.join(ssid);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // the system's broadcast of the network, delivered once the screen is up
        Wifi.join(ssid);
        // Runs the work that the broadcast and activity setup posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * The Device tab connected to the camera, the card showing it: the tab checked the camera when
     * it came up, the tap shows the card and checks the camera again (its answer shows the model
     * again); then the socket is up.
     */
    private DeviceFragment connect(MainActivity main) {
        DeviceFragment device = main.deviceFragment;
        Poll.until("the camera's menu", () -> device.queryMenu != null && device.deviceState.selectedPosition == 0);
        // Clearing the model text means the next poll can pass only once the tap's own check has
        // written it again.
        device.viewDataBinding.product.setText("");
        device.viewDataBinding.connectDevice.performClick();
        assertEquals(View.VISIBLE, device.viewDataBinding.llConnect.getVisibility());
        Poll.until("the tap's camera check", () -> device.viewDataBinding.product.length() > 0);
        socketUp();
        return device;
    }

    /** Waits for the socket to the camera, letting the app's delayed reconnect run. */
    private void socketUp() {
        Poll.until("the socket connects", () -> {
            // Each poll advances the main looper by 200 ms of simulated time, so the app's delayed
            // reconnect can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Both sides must agree: the service reports itself connected and the camera has
            // accepted a connection.
            return SocketService.getInstance(app).isConnect && camera.get().connections() > 0;
        });
    }

    @Test
    public void startChecksTheCameraAndConnectShowsItsCard() {
        MainActivity main = start("CP258_A1B2C3");
        DeviceFragment device = main.deviceFragment;

        // A non-empty value for 3006 shows that the startup check has set the camera's clock; 3005
        // then holds today's date.
        Poll.until("the camera's clock is set", () -> !camera.get().get("3006").isEmpty());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), camera.get().get("3005"));
        assertEquals("CP258_20240116_V1.0", device.deviceVersion);
        assertNotNull(device.queryMenu);
        socketUp();

        device.viewDataBinding.connectDevice.performClick();
        assertEquals(View.VISIBLE, device.viewDataBinding.llConnect.getVisibility());
        assertEquals("Model: CP258", device.viewDataBinding.product.getText().toString());
        assertEquals("CP258_A1B2C3", device.viewDataBinding.wifiName.getText().toString());
        assertEquals("Open device", device.viewDataBinding.openDevice.getText().toString());
    }

    /** The Activity that ARouter started, once it has. */
    private Intent started() {
        // Peeking does not consume the intent; the start can come after an asynchronous step, so
        // the test waits for it before taking it.
        Poll.until("an activity started", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openDeviceChecksTheModeAndOpensThePreview() {
        DeviceFragment device = connect(start("CP258_A1B2C3"));
        device.viewDataBinding.openDevice.performClick();
        Intent preview = started();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("CP258_20240116_V1.0", preview.getStringExtra("DeviceVersion"));
        // The preview receives the version and the parsed menu as extras.
        assertNotNull(preview.getParcelableExtra("QueryMenu"));
    }

    @Test
    public void zhd312OpensItsOwnPreview() {
        // Set before start() so that the startup check already reads this version, which leads the
        // tap to the other preview.
        camera.get().set("3012", "ZHD312_20240201_V2.0");
        DeviceFragment device = connect(start("ZHD312_A1B2C3"));
        device.viewDataBinding.openDevice.performClick();
        Intent preview = started();
        assertEquals(Preview312Activity.class.getName(), preview.getComponent().getClassName());
        assertEquals("ZHD312_20240201_V2.0", preview.getStringExtra("DeviceVersion"));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void padOpensTheZhd312Preview() {
        camera.get().set("3012", "ZHD312_20240201_V2.0");
        DevicePadFragment device = start("ZHD312_A1B2C3").devicePadFragment;
        Poll.until("the camera's menu", () -> device.queryMenu != null && device.deviceState.selectedPosition == 0);
        device.viewDataBinding.connectDevice.performClick();
        assertEquals(View.VISIBLE, device.viewDataBinding.llConnect.getVisibility());
        device.viewDataBinding.openDevice.performClick();
        Intent preview = started();
        assertEquals(Preview312Activity.class.getName(), preview.getComponent().getClassName());
        assertEquals("ZHD312_20240201_V2.0", preview.getStringExtra("DeviceVersion"));
    }

    @Test
    public void offACameraNetworkConnectOpensWifiSettings() {
        // On a network the app does not treat as a camera's, tapping connect sends the user to the
        // Wi-Fi settings.
        MainActivity main = start("HomeNet");
        main.deviceFragment.viewDataBinding.connectDevice.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void tnc225rShowsConnectedAndOpensTheHotPreview() {
        MainActivity main = start("TNC225R_0A1B");
        DeviceFragment device = main.deviceFragment;
        // For this network the card shows as connected right after the tap, with no wait for a
        // camera check.
        device.viewDataBinding.connectDevice.performClick();
        assertEquals(View.VISIBLE, device.viewDataBinding.llConnect.getVisibility());
        assertEquals("Model: TNC225R", device.viewDataBinding.product.getText().toString());
        assertEquals(R.drawable.hot_gaze_logo, shadowOf(device.viewDataBinding.image.getDrawable()).getCreatedFromResId());

        device.viewDataBinding.openDevice.performClick();
        // The preview starts synchronously here, so no poll is needed.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HotPreviewActivity.class.getName(), started.getComponent().getClassName());
        // An empty 3005 shows that the camera's date was never set along this path.
        assertEquals("", camera.get().get("3005"));
    }

    @Test
    public void sleepingCameraIsShownAndNotOpened() {
        // Put to sleep before start() so that the startup check already finds it asleep.
        camera.get().sleep();
        MainActivity main = start("CP258_A1B2C3");
        DeviceFragment device = main.deviceFragment;
        Poll.until("the camera's mode", () -> DeviceConnectStatusUtils.isSleep);
        device.viewDataBinding.connectDevice.performClick();
        assertEquals("Sleeping", device.viewDataBinding.openDevice.getText().toString());

        device.viewDataBinding.openDevice.performClick();
        assertEquals("The device is asleep", ShadowToast.getTextOfLatestToast());
        // Null shows that the tap on a sleeping camera started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cameraStatusPushesUpdateTheCard() {
        MainActivity main = start("CP258_A1B2C3");
        DeviceFragment device = connect(main);

        camera.get().sleep();
        // A sleep push moves the card to position 1, and a wake push moves it back to 0.
        Poll.until("the card shows the camera asleep", () -> device.deviceState.selectedPosition == 1);
        assertEquals("Sleeping", device.viewDataBinding.openDevice.getText().toString());
        assertTrue(main.socketConnected);
        camera.get().wake();
        Poll.until("the card shows the camera awake", () -> device.deviceState.selectedPosition == 0);
        assertEquals("Open device", device.viewDataBinding.openDevice.getText().toString());
        assertFalse(main.socketConnected);
        // Pushing 12 makes the card switch to its not-connected view.
        camera.get().push(12);
        Poll.until("the card shows the camera gone", () -> device.viewDataBinding.llUnconnect.getVisibility() == View.VISIBLE);
    }

    @Test
    public void wifiOrACameraNetworkCountsAsConnected() {
        // no camera check on resume, whose late answer would mark the network bound
        DeviceConnectStatusUtils.sleepUpdate = false;
        MainActivity main = start("HomeNet");
        assertTrue(main.networkType);
        // Joining the camera's network over mobile still counts as connected.
        Wifi.mobile("CP258_A1B2C3");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.networkType);
        // the camera check this network brings, answered before the network changes again
        Poll.until("the camera's answer", () -> DeviceConnectStatusUtils.isConnectDevice);
        // The poll above ensures that the camera's answer lands before this change, so a late
        // answer cannot flip the flags back afterwards.
        Wifi.mobile("HomeNet");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.networkType);
        assertFalse(DeviceConnectStatusUtils.isNetWorkConnect);
    }

    @Test
    public void losingWifiShowsTheCameraGone() {
        MainActivity main = start("CP258_A1B2C3");
        DeviceFragment device = connect(main);
        // Leaving Wi-Fi clears the network, the tab's connected state and the static connection
        // flag, and shows the not-connected view.
        Wifi.leave();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.networkType);
        assertFalse(device.connected);
        assertFalse(DeviceConnectStatusUtils.isConnectDevice);
        assertEquals(View.VISIBLE, device.viewDataBinding.llUnconnect.getVisibility());
    }
}
