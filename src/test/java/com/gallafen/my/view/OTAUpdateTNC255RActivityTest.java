/*
 * Drives the firmware update screen against the camera from CameraRule, with no real device. Each
 * test first stores DEVICE_VERSION in the camera, then opens the screen in one of two ways. It is
 * opened directly and the check is clicked (openAndCheck), or it is reached through MainActivity's
 * Connect button and the My tab's firmware row. comeBack() replays the return from another screen,
 * and that return is when the screen uploads a firmware file already on the phone. Static state
 * the screen and MainActivity share, such as DeviceConnectStatusUtils.isConnectDevice and
 * AppState.currentFragment, is reset around the tests that touch it.
 */
package com.gallafen.my.view;

import static com.gallafen.my.view.OTAUpdateActivityTest.firmware;
import static com.gallafen.my.view.OTAUpdateActivityTest.latestMessage;
import static com.gallafen.my.view.OTAUpdateActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.device.main.MainActivity;
import com.gallafen.my.R;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import standin.StandInCamera;
import state.AppState;
import support.CameraRule;
import support.Poll;
import support.Wifi;
import support.WifiSsid;
import upgrade.CenteredDialog;
import upgrade.ConfirmDialog;

/**
 * The firmware update of TNC225R cameras: OTAUpdateTNC255RActivity, NewVersionPresenter and
 * UpgradeDialog against the stand-in camera's JSON API and its OTA server.
 */
@RunWith(RobolectricTestRunner.class)
public class OTAUpdateTNC255RActivityTest {

    /**
     * openAndCheck polls until ota.deviceName equals this string, so the screen keeps the camera's
     * version in that field; the first test also expects it in noteView.
     */
    private static final String DEVICE_VERSION = "TNC225R_20240301_V2.0";

    @Rule
    public final CameraRule camera = new CameraRule();

    private ActivityController<OTAUpdateTNC255RActivity> controller;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // Stores the version under key "3012" of the camera's state before each test.
        camera.get().set("3012", DEVICE_VERSION);
        // Only sets the reported SSID, without a connectivity broadcast; the MainActivity tests
        // call Wifi.join for that.
        WifiSsid.join("TNC225R_B2");
    }

    /** Closes the screen, which leaves the event bus as it closes. */
    @After
    public void tearDown() {
        // Null when a test failed before building the screen.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (main != null) {
            main.close();
            // A static flag that would otherwise leave the next test's app already connected.
            DeviceConnectStatusUtils.isConnectDevice = false;
        }
    }

    private OTAUpdateTNC255RActivity openAndCheck() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTAUpdateTNC255RActivity.class)
                .putExtra("name", "TNC225R_B2");
        // setup() runs create, start and resume, so the screen begins reading the camera at once.
        controller = Robolectric.buildActivity(OTAUpdateTNC255RActivity.class, intent).setup();
        OTAUpdateTNC255RActivity ota = controller.get();
        Poll.until("the camera's version", () -> DEVICE_VERSION.equals(ota.deviceName));
        // The title click starts the check against the OTA server; updateState becomes 1 once its
        // answer is in.
        ota.viewDataBinding.titleView.performClick();
        Poll.until("the server's answer", () -> ota.updateState == 1);
        return ota;
    }

    /** The user comes back from the Wi-Fi settings. */
    private void comeBack() {
        // onRestart and onResume run as after the Wi-Fi settings; the upload and battery tests
        // rely on this to start their step.
        controller.pause().stop().restart().start().resume();
    }

    /**
     * From the start on the camera's Wi-Fi: Connect on the Device tab, then My → Firmware update
     * opens this screen, which reads the camera's version.
     */
    private void startConnectAndOpenTheFirmwareRow(boolean pad) {
        // AppState is a singleton, so a fragment left by an earlier test would survive into this
        // MainActivity.
        AppState.getInstance().currentFragment = null;
        Wifi.join("TNC225R_B2");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Announces the network again once MainActivity is set up and running.
        Wifi.join("TNC225R_B2");
        MainActivity app = main.get();
        (pad ? app.devicePadFragment.viewDataBinding.connectDevice : app.deviceFragment.viewDataBinding.connectDevice).performClick();
        Poll.until("the camera's firmware check", () -> DeviceConnectStatusUtils.isConnectDevice);
        app.bottomNavigationView.setSelectedItemId(com.gallafen.device.R.id.navigation_my);
        // Lets the tab switch finish so the firmware row exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        app.findViewById(R.id.ota).performClick();
        // Robolectric starts no activity on its own, so the screen is built from the intent
        // MainActivity asked for.
        controller = Robolectric.buildActivity(OTAUpdateTNC255RActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Poll.until("the camera's version", () -> DEVICE_VERSION.equals(controller.get().deviceName));
    }

    @Test
    public void phoneConnectedToTheCameraOpensItFromTheFirmwareRow() {
        startConnectAndOpenTheFirmwareRow(false);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void padConnectedToTheCameraOpensItFromTheFirmwareRow() {
        startConnectAndOpenTheFirmwareRow(true);
    }

    @Test
    public void openReadsTheCameraVersionAndCheckFindsTheNewerFirmware() {
        OTAUpdateTNC255RActivity ota = openAndCheck();
        assertEquals(DEVICE_VERSION, text(ota.viewDataBinding.noteView));
        assertEquals(camera.get().get(StandInCamera.OTA_VERSION), text(ota.viewDataBinding.valueView));
        assertEquals(View.VISIBLE, ota.viewDataBinding.labelView.getVisibility());
        assertEquals("TP_NS_FW.bin", ota.binName);
    }

    @Test
    public void backOnTheCameraTheFirmwareIsPutAndTheCameraRebooted() throws Exception {
        OTAUpdateTNC255RActivity ota = openAndCheck();
        // Puts the firmware where the screen expects its downloaded file, so coming back uploads
        // it.
        File bin = firmware("TP_NS_FW.bin");
        bin.getParentFile().mkdirs();
        Files.write(bin.toPath(), camera.get().firmware());

        comeBack();
        Poll.until("the upload", () -> camera.get().uploaded() != null);
        assertArrayEquals(camera.get().firmware(), camera.get().uploaded());
        assertEquals("TP_NS_FW.bin", camera.get().uploadedName());

        // Moves the main looper's clock on 2 s so steps posted with a delay after the upload run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Exactly one reboot; the finish dialog appears after it.
        Poll.until("the reboot", () -> "1".equals(camera.get().get(StandInCamera.REBOOTS)));
        CenteredDialog done = (CenteredDialog) ShadowDialog.getLatestDialog();
        done.getBinding().confirmView.performClick();
        assertTrue(ota.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ota).getResultCode());
        // Confirming removes the uploaded file from the phone as well as closing the screen.
        assertFalse(bin.exists());
    }

    @Test
    public void aFailedUploadIsRetried() throws Exception {
        OTAUpdateTNC255RActivity ota = openAndCheck();
        // back on the camera before the firmware was downloaded
        comeBack();
        String failed = ota.getString(R.string.upload_error);
        // With no file there, the upload fails and a retry dialog opens.
        Poll.until("the failed upload", () -> failed.equals(latestMessage()));

        File bin = firmware("TP_NS_FW.bin");
        bin.getParentFile().mkdirs();
        Files.write(bin.toPath(), camera.get().firmware());
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getBinding().confirmButton.performClick();
        Poll.until("the upload", () -> Arrays.equals(camera.get().firmware(), camera.get().uploaded()));
    }

    @Test
    public void lowBatteryStopsTheUpdate() {
        // The test expects the value "2" to make the screen refuse the update.
        camera.get().set(StandInCamera.HOT_BATTERY, "2");
        OTAUpdateTNC255RActivity ota = openAndCheck();
        comeBack();
        Poll.until("the battery check", () -> ota.lowBattery);
        assertEquals(ota.getString(R.string.low_ba_no_update), ShadowToast.getTextOfLatestToast());
        // No update dialog is ever created once the battery check stops the update.
        assertNull(ota.updateDialog);
    }
}
