/*
 * Runs File tab tests in the large landscape configuration, where MainActivity shows
 * filePadFragment, reusing FileFragmentTest's put, big, rows and downloading helpers on the
 * CameraRule card. openFileTab takes the SSID as a parameter, so one test can join a network with
 * a different name, whose listing keeps only videos and offers no delete. closeApp resets the same
 * static connection flags as the phone tests, and compareByTime is also called directly.
 */
package com.gallafen.device.fragment.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gallafen.base.libbase.bean.DeviceAllList;
import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.socket.SocketEvent;
import com.gallafen.base.libbase.utils.DateUtils;
import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.device.R;
import com.gallafen.device.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

import support.CameraRule;
import support.OkDownloadHost;
import support.Poll;
import support.Wifi;

import static com.gallafen.device.fragment.FileFragmentTest.big;
import static com.gallafen.device.fragment.FileFragmentTest.downloading;
import static com.gallafen.device.fragment.FileFragmentTest.put;
import static com.gallafen.device.fragment.FileFragmentTest.rows;

/**
 * The pad's File tab: FilePadFragment on the same presenter and camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large-land")
public class FilePadFragmentTest {

    /**
     * A fresh camera per test, whose card() folder the shared helpers write into.
     */
    @Rule
    public final CameraRule camera = new CameraRule();

    private ActivityController<MainActivity> app;

    private MainActivity main;

    /**
     * Starts OkDownloadHost before each test, ahead of building the activity.
     */
    @Before
    public void okDownloadHost() {
        OkDownloadHost.start();
    }

    /**
     * The same steps as the phone test's openFileTab, except that the SSID is a parameter and the
     * returned fragment is main.filePadFragment.
     */
    private FilePadFragment openFileTab(String ssid) {
        app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        Wifi.join(ssid);
        DeviceConnectStatusUtils.isConnectDevice = true;
        DeviceConnectStatusUtils.isSleep = false;
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_file);
        shadowOf(Looper.getMainLooper()).idle();
        return main.filePadFragment;
    }

    /** Closes the app, so its fragments leave the event bus, and forgets the camera it knew. */
    @After
    public void closeApp() {
        if (app != null) {
            OkDownloadHost.closeDownloads(app.get());
            app.pause().stop().destroy();
        }
        // The static connection flags outlive the activity and are reset for the next test.
        DeviceConnectStatusUtils.isConnectDevice = false;
        DeviceConnectStatusUtils.sleepUpdate = true;
    }

    /**
     * Returns null while the file does not exist or when reading fails, so a polling caller simply
     * tries again; Arrays.equals against null is false.
     */
    private static byte[] read(File f) {
        try {
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Test
    public void tnc225rListsItsVideosNewestFirstInOneGroupAndDownloadsThem() throws IOException {
        // Three files under record/, one of them a JPG that the list leaves out.
        put(camera.card(), "record/a.mp4", "2024/04/01 10:00:00");
        byte[] b = put(camera.card(), "record/b.mp4", "2024/05/01 10:00:00");
        put(camera.card(), "record/b.jpg", "2024/05/01 10:00:00");
        FilePadFragment file = openFileTab("TNC225R_0A1B");

        // Three rows are one header and the two videos, with the newer b.mp4 first.
        Poll.until("the camera's videos", () -> file.adapter.getData().size() == 3);
        assertEquals(List.of("2023/12/20 12:11:20", "b.mp4", "a.mp4"), rows(file.adapter.getData()));
        file.viewDataBinding.more.performClick();
        assertEquals("the edit bar", View.VISIBLE, file.viewDataBinding.rlMore.getVisibility());
        // In edit mode, the camera on this network offers no delete.
        assertEquals("no deleting on this camera", View.GONE, file.viewDataBinding.rlDelete.getVisibility());
        file.viewDataBinding.rlSelect.performClick();
        // rlSelect selects both videos before rlDownload starts; the poll checks only b.mp4's
        // bytes.
        file.viewDataBinding.rlDownload.performClick();
        // The expected path is the SSID folder, then b.mp4's modified time in milliseconds, an
        // underscore and the name.
        File downloaded = new File(main.getExternalCacheDir(), "TNC225R_0A1B/"
                + DateUtils.stringChangeLongtime("2024/05/01 10:00:00") + "_b.mp4");
        Poll.until("b.mp4 downloaded from the camera's API port", () -> Arrays.equals(b, read(downloaded)));
    }

    @Test
    public void aFileDeletedInThePlayerLeavesTheList() throws IOException {
        put(camera.card(), "Movie/A.MP4", "2024/05/01 10:00:00");
        put(camera.card(), "Movie/B.MP4", "2024/05/01 11:00:00");
        FilePadFragment file = openFileTab("CP258_123456");
        Poll.until("the camera's files", () -> file.adapter.getData().size() == 3);

        assertTrue(new File(camera.card(), "Movie/B.MP4").delete());
        // Calls onActivityResult directly with request code 9999 and delete "1", which makes the
        // pad tab reload; B.MP4 was removed from the card first, so the reload no longer sees it.
        main.onActivityResult(9999, Activity.RESULT_OK, new Intent().putExtra("delete", "1"));
        Poll.until("the list without B", () -> rows(file.adapter.getData()).equals(List.of("2024/05/01", "A.MP4")));
    }

    @Test
    public void sleepClosesTheDownloadsWakeReopensTheAppAndWifiLossEmptiesTheList() throws IOException {
        big(camera.card(), "Movie/BIG.MP4", "2024/05/01 10:00:00", 1L << 30);
        FilePadFragment file = openFileTab("CP258_123456");
        // Two rows: one header and BIG.MP4.
        Poll.until("the camera's files", () -> file.adapter.getData().size() == 2);
        file.viewDataBinding.more.performClick();
        file.viewDataBinding.rlSelect.performClick();
        file.viewDataBinding.rlDownload.performClick();
        // dialogFragment is the pad's download dialog.
        downloading(file.dialogFragment);

        // SocketEvent 35 closes the dialog; pending fragment transactions run at once so isAdded
        // reflects it.
        EventBus.getDefault().post(new SocketEvent(35));
        main.getSupportFragmentManager().executePendingTransactions();
        assertFalse("the download dialog closed", file.dialogFragment.isAdded());
        shadowOf(Looper.getMainLooper()).idle();

        // SocketEvent 36 starts MainActivity again.
        EventBus.getDefault().post(new SocketEvent(36));
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Leaving the network empties the list and starts MainActivity once more, read as the next
        // started activity after the one from event 36.
        Wifi.leave();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the camera's list is emptied off its network", file.adapter.getData().isEmpty());
        assertEquals("back to the device tab", MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void equalTimesCompareEqual() {
        // One entry with a time is enough for compareByTime to read; comparing a list with itself
        // must give 0.
        DeviceAllList a = new DeviceAllList();
        a.entries = new ArrayList<>(List.of(new DeviceEntry()));
        a.entries.get(0).time = "2024/05/01 10:00:00";
        assertEquals(0, FilePadFragment.compareByTime(a, a));
    }
}
