/*
 * Runs the firmware update screen against the camera and OTA server behind CameraRule. It covers
 * reading the camera's version on open, asking the server for a newer one and downloading it.
 * After the user returns from the Wi-Fi settings it covers the camera checks, the upload and the
 * start of the update. open builds a screen and waits for the version, openAndCheck also taps the
 * check and waits for updateState 1, and comeBack replays the lifecycle of returning to the
 * screen. Every screen is kept in screens so that tearDown can destroy it, because some tests open
 * several screens on one camera.
 */
package com.gallafen.my.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.gallafen.base.libbase.BaseApplication;
import com.gallafen.base.libbase.MMKVUtils;
import com.gallafen.my.R;
import com.liulishuo.okdownload.OkDownloadProvider;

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
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.StandInCamera;
import support.CameraRule;
import support.Poll;
import support.WifiSsid;
import upgrade.CenteredDialog;
import upgrade.ConfirmDialog;
import upgrade.UpgradeDialog;

/**
 * The firmware update of CP258 / ZHD520 / ZHD312 cameras: OTAUpdateActivity, OtaVersionPresenter
 * and UpgradeDialog against the stand-in camera and its OTA server.
 */
@RunWith(RobolectricTestRunner.class)
public class OTAUpdateActivityTest {

    /**
     * The camera reports DEVICE_VERSION, and the server offers NEWEST unless a test sets
     * OTA_VERSION.
     */
    static final String DEVICE_VERSION = "CP258_20240116_V1.0";
    static final String NEWEST = "CP258_20240601_V1.1";

    @Rule
    public final CameraRule camera = new CameraRule();

    private ActivityController<OTAUpdateActivity> controller;
    /**
     * Every controller built, in order; one test reuses screens.get(0) to resume the first screen.
     */
    private final List<ActivityController<OTAUpdateActivity>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // the phone's storage has room: okdownload checks before it writes
        ShadowStatFs.registerStats("/", 1000, 1000, 1000);
        // The network name matches the name extra that open passes.
        WifiSsid.join("CP258_A1");
    }

    /** Closes the screens, which leave the event bus as they close. */
    @After
    public void tearDown() {
        for (ActivityController<OTAUpdateActivity> screen : screens) {
            // Pause, stop and destroy, in lifecycle order.
            screen.pause().stop().destroy();
        }
    }


    static File firmware(String name) {
        // Downloads live in OTA/ under the external cache, where the tests read TP_NS_FW.bin.
        return new File(BaseApplication.getApplication().getExternalCacheDir(), "OTA" + File.separator + name);
    }

    static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    /** The tips text of the latest dialog, when it is a ConfirmDialog. */
    static String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when the latest dialog is of another type or has closed, so a poll keeps waiting.
        return dialog instanceof ConfirmDialog && dialog.isShowing() ? text(((ConfirmDialog) dialog).getBinding().tipsView) : null;
    }

    private OTAUpdateActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTAUpdateActivity.class).putExtra("name", "CP258_A1");
        // setup runs create, start and resume, and the controller is kept so that comeBack drives
        // this same instance.
        controller = Robolectric.buildActivity(OTAUpdateActivity.class, intent).setup();
        screens.add(controller);
        OTAUpdateActivity ota = controller.get();
        Poll.until("the camera's version", () -> DEVICE_VERSION.equals(ota.deviceName));
        return ota;
    }

    /** Opens the screen and checks the OTA server, which offers the newest firmware. */
    private OTAUpdateActivity openAndCheck() {
        OTAUpdateActivity ota = open();
        // Tapping titleView starts the server check, and the poll ends once updateState reaches 1.
        ota.viewDataBinding.titleView.performClick();
        Poll.until("the server's answer", () -> ota.updateState == 1);
        return ota;
    }

    /** The user comes back from the Wi-Fi settings. */
    private void comeBack() {
        // Pause and stop as the settings open, then restart, start and resume as the user returns;
        // the tests expect the camera steps to follow this return.
        controller.pause().stop().restart().start().resume();
    }

    @Test
    public void openShowsTheCameraFirmwareVersionAndDropsOldDownloads() throws Exception {
        File old = firmware("old.bin");
        old.getParentFile().mkdirs();
        // A leftover file in the OTA folder, which opening the screen must remove.
        Files.write(old.toPath(), new byte[]{1});

        OTAUpdateActivity ota = open();
        assertEquals(DEVICE_VERSION, text(ota.viewDataBinding.noteView));
        assertFalse(old.exists());
    }

    @Test
    public void checkTellsWhetherTheServerHasANewerFirmware() {
        OTAUpdateActivity ota = openAndCheck();
        assertEquals(NEWEST, text(ota.viewDataBinding.valueView));
        assertEquals(ota.getString(R.string.check_newverison), text(ota.viewDataBinding.subtitleView));
        assertEquals(View.VISIBLE, ota.viewDataBinding.labelView.getVisibility());
        // In English the hint reads "Firmware " followed by the version.
        assertEquals("Firmware " + NEWEST, text(ota.viewDataBinding.hintView));
        assertEquals(View.GONE, ota.viewDataBinding.titleView.getVisibility());

        // A second screen opened in German shows an empty hint, and English is set back before the
        // next screen.
        RuntimeEnvironment.setQualifiers("de");
        OTAUpdateActivity german = openAndCheck();
        assertEquals("no notes where the server has none in the language", "", text(german.viewDataBinding.hintView));
        RuntimeEnvironment.setQualifiers("en");

        // When the server offers the camera's own version, the screen reports it is up to date and
        // hides the update label.
        camera.get().set(StandInCamera.OTA_VERSION, DEVICE_VERSION);
        OTAUpdateActivity latest = openAndCheck();
        assertEquals(latest.getString(R.string.is_newverison), text(latest.viewDataBinding.subtitleView));
        assertEquals(View.GONE, latest.viewDataBinding.labelView.getVisibility());
    }

    @Test
    public void updateDownloadsTheFirmwareThenAsksToSwitchToTheCamera() throws Exception {
        OTAUpdateActivity ota = openAndCheck();
        ota.viewDataBinding.labelView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);

        String switchNetwork = ota.getString(R.string.change_to_device_network);
        // The download ends when the confirmation asks to switch to the camera's network.
        Poll.until("the download", () -> switchNetwork.equals(latestMessage()));
        assertArrayEquals(camera.get().firmware(), Files.readAllBytes(firmware("TP_NS_FW.bin").toPath()));
        assertEquals(100, ota.updateDialog.getBinding().progressBar.progress);
        // The offered version is also stored through MMKVUtils.
        assertEquals(NEWEST, MMKVUtils.getInstance().getNewVersion());

        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getBinding().confirmButton.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(ota).getNextStartedActivity().getAction());
    }

    @Test
    public void aDownloadedFirmwareIsNotFetchedAgain() throws Exception {
        // The first value is served for the download, and a later value would serve other bytes
        // under the same name.
        camera.get().set(StandInCamera.OTA_VERSION, "CP258 V1.1");
        OTAUpdateActivity ota = openAndCheck();
        ota.viewDataBinding.labelView.performClick();
        String downloaded = ota.getString(R.string.change_to_device_network);
        Poll.until("the download", () -> downloaded.equals(latestMessage()));

        // the server now holds other bytes under the same name: a second download would fetch them
        byte[] kept = Files.readAllBytes(firmware("TP_NS_FW.bin").toPath());
        camera.get().set(StandInCamera.OTA_VERSION, "CP258 V1.2");
        ota.viewDataBinding.labelView.performClick();
        // The second tap asks to switch networks at once, no download task exists, and the file
        // keeps its first bytes.
        assertEquals(ota.getString(R.string.swich_network), latestMessage());
        assertNull(ota.updateDialog.downloadTask);
        assertArrayEquals(kept, Files.readAllBytes(firmware("TP_NS_FW.bin").toPath()));
    }

    @Test
    public void backOnTheCameraTheChecksStopAnUpdateOnLowBatteryBadCardOrSleep() {
        // With key 3019 at 3, the assertions below expect the battery check to stop the update.
        camera.get().set(3019, 3);
        OTAUpdateActivity low = openAndCheck();
        comeBack();
        String lowBattery = low.getString(R.string.low_ba_no_update);
        Poll.until("the battery check", () -> low.isBatteryLow);
        low.viewDataBinding.labelView.performClick();
        assertEquals(lowBattery, ShadowToast.getTextOfLatestToast());
        assertNull(low.updateDialog);

        // 3019 back at 0 lets the battery check pass, and 3024 at 0 makes the card check fail.
        camera.get().set(3019, 0);
        camera.get().set(3024, 0);
        OTAUpdateActivity noCard = openAndCheck();
        comeBack();
        Poll.until("the card check", () -> !noCard.isCardOk);
        assertNull(noCard.updateDialog);

        camera.get().set(3024, 1);
        // With the camera asleep, the third screen finishes with RESULT_OK and a toast.
        camera.get().sleep();
        OTAUpdateActivity asleep = openAndCheck();
        comeBack();
        Poll.until("the mode check", asleep::isFinishing);
        assertEquals(asleep.getString(R.string.device_sleep_open_device), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(asleep).getResultCode());
        assertNull(asleep.updateDialog);

        // the first screen, back once more on a charged camera, goes on with the update
        camera.get().wake();
        // controller is pointed back at the first screen so that comeBack resumes it, and with
        // every value now passing the update dialog opens.
        controller = screens.get(0);
        comeBack();
        Poll.until("the update dialog", () -> low.updateDialog != null);
        assertFalse(low.isBatteryLow);
    }

    @Test
    public void backOnTheCameraTheFirmwareIsUploadedAndTheUpdateStarted() throws Exception {
        OTAUpdateActivity ota = openAndCheck();
        File bin = firmware("TP_NS_FW.bin");
        bin.getParentFile().mkdirs();
        // Writing the firmware by hand skips the download, so the return alone leads to the upload
        // and the update.
        Files.write(bin.toPath(), camera.get().firmware());

        comeBack();
        Poll.until("the update", () -> ShadowDialog.getLatestDialog() instanceof CenteredDialog
                && camera.get().value(3013) == 1);
        assertArrayEquals(camera.get().firmware(), camera.get().uploaded());
        // The camera got exactly these bytes under the same file name.
        assertEquals("TP_NS_FW.bin", camera.get().uploadedName());
        CenteredDialog done = (CenteredDialog) ShadowDialog.getLatestDialog();
        assertEquals(NEWEST, text(done.getBinding().versionView));

        done.getBinding().confirmView.performClick();
        assertTrue(ota.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ota).getResultCode());
        // Confirming the finished dialog also removes the local firmware file.
        assertFalse(bin.exists());
    }

    @Test
    public void aFailedUploadIsRetried() throws Exception {
        OTAUpdateActivity ota = openAndCheck();
        File bin = firmware("TP_NS_FW.bin");
        // No firmware file exists at the return, so the upload fails.
        comeBack();
        String failed = ota.getString(R.string.upload_error);
        Poll.until("the failed upload", () -> failed.equals(latestMessage()));
        // Nothing reached the camera.
        assertNull(camera.get().uploaded());

        // With the file now in place, confirming the error dialog retries the upload.
        Files.write(bin.toPath(), camera.get().firmware());
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getBinding().confirmButton.performClick();
        Poll.until("the update", () -> ShadowDialog.getLatestDialog() instanceof CenteredDialog
                && camera.get().value(3013) == 1);
        assertArrayEquals(camera.get().firmware(), camera.get().uploaded());
    }

    /**
     * Starts in a landscape tablet configuration.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void aPadTurnedDuringTheUpdateKeepsTheScreenAndWhatItFound() {
        OTAUpdateActivity ota = openAndCheck();
        RuntimeEnvironment.setQualifiers("+port");
        // After the turn to portrait, assertSame shows the activity was not recreated, so its
        // state and the server's answer remain.
        controller.configurationChange();
        assertSame(ota, controller.get());
        assertEquals(1, ota.updateState);
        assertEquals(NEWEST, text(ota.viewDataBinding.valueView));
    }
}
