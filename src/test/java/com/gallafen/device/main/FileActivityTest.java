/*
 * Drives FileActivity and its PreviewFileFragment against the camera that CameraRule supplies.
 * open() joins the camera's Wi-Fi, sets the static network flag and builds the activity with the
 * extras the preview's files button sends. Each test then polls the fragment's adapter until the
 * card listing arrives, because it loads off the main thread. Card contents are written beforehand
 * with FileFragmentTest's helpers. OkDownloadHost.start runs before every test, and teardown
 * closes the activity's downloads before destroying it, then resets the static
 * DeviceConnectStatusUtils flags that later tests read.
 */
package com.gallafen.device.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import com.gallafen.base.libbase.socket.SocketEvent;
import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.device.fragment.PreviewFileFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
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
 * The file browser the preview opens (/device/FileActivity with PreviewFileFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class FileActivityTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    /**
     * Set only by open(), so it stays null for a test that fails before opening; teardown checks
     * that before touching downloads.
     */
    private ActivityController<FileActivity> controller;

    @Before
    public void okDownloadHost() {
        OkDownloadHost.start();
    }

    /** FileActivity as the preview's files button opens it, on the camera's network. */
    private FileActivity open() {
        Wifi.join("CP258_123456");
        DeviceConnectStatusUtils.isNetWorkConnect = true;
        // isSdcard true is the extra Preview312ActivityTest finds on the intent the preview
        // starts; value is left empty.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FileActivity.class).putExtra("isSdcard", true).putExtra("value", "");
        controller = Robolectric.buildActivity(FileActivity.class, open).setup();
        Wifi.join("CP258_123456");
        return controller.get();
    }

    /** Closes the screen, so its fragment leaves the event bus, and forgets the network. */
    @After
    public void forgetTheNetwork() {
        if (controller != null) {
            OkDownloadHost.closeDownloads(controller.get());
            controller.pause().stop().destroy();
        }
        // These flags are static and outlive the test, so both go back to their starting values;
        // MainActivityTest's setup also puts sleepUpdate back to true.
        DeviceConnectStatusUtils.isNetWorkConnect = false;
        DeviceConnectStatusUtils.sleepUpdate = true;
    }

    @Test
    public void listsTheCameraFilesAndGoesBackWithOk() throws IOException {
        // Two files from different days: the list puts a date header above each, newest day first,
        // so the adapter ends up holding four rows.
        put(camera.card(), "Movie/A.MP4", "2024/05/01 10:00:00");
        put(camera.card(), "Movie/B.MP4", "2024/04/30 10:00:00");
        FileActivity activity = open();
        PreviewFileFragment file = activity.previewFragment;

        Poll.until("the camera's files", () -> file.adapter.getData().size() == 4);
        assertEquals(List.of("2024/05/01", "A.MP4", "2024/04/30", "B.MP4"), rows(file.adapter.getData()));
        // With the list open the camera's 3001 reads 2; MainActivityTest sees it set back to 1
        // once the user leaves the files.
        assertEquals(2, camera.get().value(3001));

        assertEquals(View.VISIBLE, file.viewDataBinding.imageView2.getVisibility());
        // imageView2 is the way back: it finishes the activity with RESULT_OK, which the caller
        // receives in onActivityResult.
        file.viewDataBinding.imageView2.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void sleepClosesTheDownloadsAndGoesBackOnReturnAndWifiLossEmptiesTheList() throws IOException {
        // 1L << 30 bytes is 1 GiB, so the download begun below is still running when event 35
        // arrives; the list holds this file and its header, two rows.
        big(camera.card(), "Movie/BIG.MP4", "2024/05/01 10:00:00", 1L << 30);
        FileActivity activity = open();
        PreviewFileFragment file = activity.previewFragment;
        Poll.until("the camera's files", () -> file.adapter.getData().size() == 2);
        // These three clicks start the big file's download through the fragment's own controls,
        // and downloading(...) then works on the dialog they opened.
        file.viewDataBinding.imageView8.performClick();
        file.viewDataBinding.relativeLayout5.performClick();
        file.viewDataBinding.relativeLayout3.performClick();
        downloading(file.downloadDialog);

        EventBus.getDefault().post(new SocketEvent(35));
        // Event 35 reaches the fragment through the default EventBus; executePendingTransactions
        // commits the dialog's removal so isAdded reflects it at once.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse("the download dialog closed", file.downloadDialog.isAdded());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // MainActivity is not started at once but on the first resume after the event, and a
        // second pause and resume starts nothing.
        controller.pause().resume();
        assertEquals("back to the app on return", MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().resume();
        assertNull("only on the first return", shadowOf(activity).getNextStartedActivity());

        EventBus.getDefault().post(new SocketEvent(36));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Wifi.leave();
        // Idling the main looper delivers the Wi-Fi loss, which empties the list; rejoining
        // reloads the same two rows asynchronously, hence the poll.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the camera's list is emptied off its network", file.adapter.getData().isEmpty());
        Wifi.join("CP258_123456");
        Poll.until("the list back on the camera's network", () -> file.adapter.getData().size() == 2);
    }
}
