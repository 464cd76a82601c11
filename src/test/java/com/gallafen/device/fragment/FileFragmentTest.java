/*
 * Robolectric tests drive MainActivity's File tab against files written to the CameraRule card and
 * to the phone's external cache folder. Each test opens the app through openFileTab, which joins
 * the SSID through Wifi and sets the static connection flags before selecting the tab. Tests then
 * poll the adapter until the camera's listing has arrived. The helpers put, local and big write
 * the files and return the bytes or paths that assertions compare against. A download is expected
 * inside a folder named by SSID, named by the file's modified time in milliseconds, an underscore
 * and its name. closeApp resets the static state after each test, because that state outlives the
 * activity.
 */
package com.gallafen.device.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.bean.node.RootNode;
import com.gallafen.base.libbase.socket.SocketEvent;
import com.gallafen.base.libbase.utils.DateUtils;
import com.gallafen.base.libbase.utils.DeviceAllListsInstance;
import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.device.R;
import com.gallafen.device.main.MainActivity;
import com.gallafen.device.main.VideoPlayActivty;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.download.DownloadListDialog;
import app.download.MessageDialog;
import support.CameraRule;
import support.OkDownloadHost;
import support.Poll;
import support.Wifi;

/**
 * The phone's File tab: the camera's files through FileManagePresenter and the stand-in camera,
 * the phone's downloads and edited files, and what edit mode does with them.
 */
@RunWith(RobolectricTestRunner.class)
public class FileFragmentTest {

    /**
     * Network name the app joins; downloads are expected in a cache subfolder of this name, and
     * big() builds its return path from it too.
     */
    static final String SSID = "CP258_123456";

    /**
     * A fresh camera per test; card() gives its card folder, while get() gives its settings, read
     * with value() and written with set().
     */
    @Rule
    public final CameraRule camera = new CameraRule();

    /**
     * Kept so closeApp can pause, stop and destroy the activity; it stays null if a test ends
     * before openFileTab ran.
     */
    private ActivityController<MainActivity> app;

    private MainActivity main;

    /**
     * Starts OkDownloadHost before every test, ahead of building the activity.
     */
    @Before
    public void okDownloadHost() {
        OkDownloadHost.start();
    }

    /** A file on the camera's card, of random bytes, taken at time ("yyyy/MM/dd HH:mm:ss"). */
    public static byte[] put(File card, String path, String time) throws IOException {
        // 64 KiB (65,536 bytes) per file; seeding Random with the path's hash gives the same bytes
        // for the same path on every run.
        byte[] bytes = new byte[64 * 1024];
        new Random(path.hashCode()).nextBytes(bytes);
        File f = new File(card, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
        // The modified time becomes part of the downloaded file's name, so tests rebuild that name
        // from the same time string.
        f.setLastModified(com.gallafen.base.libbase.utils.DateUtils.stringChangeLongtime(time));
        return bytes;
    }

    /** A file on the phone, under the app's external cache folder. */
    public static File local(MainActivity main, String path) throws IOException {
        // Writes 1,024 zero bytes; the first path segment decides which tab lists the file, as the
        // tests use SSID for downloads and edit/clip or edit/slow for edited files.
        File f = new File(main.getExternalCacheDir(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[1024]);
        return f;
    }

    /** The app on the camera's network, the device tab connected, then the File tab. */
    private FileFragment openFileTab() {
        // setup() takes the activity through create, start and resume before any network or
        // connection state is set.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        Wifi.join(SSID);
        // Static flags, shared by every test in the process, which closeApp resets afterwards.
        DeviceConnectStatusUtils.isConnectDevice = true;
        DeviceConnectStatusUtils.isSleep = false;
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_file);
        // Runs the tab switch and whatever it posted to the main looper before the fragment is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return main.fileFragment;
    }

    /**
     * Turns adapter rows into strings: a RootNode gives its title, any other node is cast to
     * DeviceEntry and gives its name, so a node of another type throws ClassCastException. Two
     * files on one day read as the day's title followed by both names.
     */
    public static List<String> rows(List<? extends BaseNode> data) {
        List<String> rows = new ArrayList<>();
        for (BaseNode node : data) {
            rows.add(node instanceof RootNode ? ((RootNode) node).getTitle() : ((DeviceEntry) node).name);
        }
        return rows;
    }

    /**
     * Keeps only the DeviceEntry rows, so two files count as 2 however many date headers come with
     * them.
     */
    private static List<DeviceEntry> entries(FileFragment file) {
        List<DeviceEntry> entries = new ArrayList<>();
        for (BaseNode node : file.adapter.getData()) {
            if (node instanceof DeviceEntry) {
                entries.add((DeviceEntry) node);
            }
        }
        return entries;
    }

    /** Taps row i of the grid. */
    static void tapRow(androidx.recyclerview.widget.RecyclerView grid, int i) {
        // Without a measure and layout the RecyclerView binds no view holders and
        // findViewHolderForAdapterPosition returns null; an exact 1080 by 1920 is enough room for
        // the few rows the tests use.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Positions count header rows too, so in [date, B.MP4, A.MP4] position 2 is A.MP4.
        grid.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /** Closes the app, so its fragments leave the event bus, and forgets the camera it knew. */
    @After
    public void closeApp() {
        if (app != null) {
            // Downloads are closed while the activity still exists, before it is destroyed.
            OkDownloadHost.closeDownloads(app.get());
            app.pause().stop().destroy();
        }
        // isConnectDevice and sleepUpdate outlive the activity, so they are reset for the next
        // test; isSleep is set again by openFileTab.
        DeviceConnectStatusUtils.isConnectDevice = false;
        DeviceConnectStatusUtils.sleepUpdate = true;
    }

    @Test
    public void cameraFilesAreListedByDateNewestFirstInThreeColumns() throws IOException {
        put(camera.card(), "Movie/A.MP4", "2024/05/01 10:00:00");
        put(camera.card(), "Movie/B.MP4", "2024/05/01 11:00:00");
        put(camera.card(), "Photo/C.JPG", "2024/03/30 09:00:00");
        FileFragment file = openFileTab();

        // Five rows are two date headers and three files; the listing arrives asynchronously,
        // hence the poll.
        Poll.until("the camera's files", () -> file.adapter.getData().size() == 5);
        assertEquals("the camera was put in playback mode", 2, camera.get().value(3001));
        // Dates run newest first and, inside one day, B.MP4, an hour newer, precedes A.MP4.
        assertEquals(List.of("2024/05/01", "B.MP4", "A.MP4", "2024/03/30", "C.JPG"), rows(file.adapter.getData()));
        GridLayoutManager grid = (GridLayoutManager) file.viewDataBinding.recyclerView.getLayoutManager();
        assertEquals(3, grid.getSpanCount());
        // Position 0 is a date header and takes all 3 spans; position 1 is a file and takes 1.
        assertEquals("a date spans the row", 3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        // relativeLayout6 holds the empty-list hint, which stays hidden once files are listed.
        assertEquals(View.GONE, file.viewDataBinding.relativeLayout6.getVisibility());
    }

    @Test
    public void cameraHintsTellNoCardFromNoFile() {
        // With the camera's 3024 setting at "0" the tab is expected to show toast_no_sdcard as its
        // hint in textView5.
        camera.get().set("3024", "0");
        FileFragment file = openFileTab();
        Poll.until("the no-card hint", () -> file.viewDataBinding.relativeLayout6.getVisibility() == View.VISIBLE
                && main.getString(R.string.toast_no_sdcard).contentEquals(file.viewDataBinding.textView5.getText()));

        // After the setting changes to "1", the tab must be left and reopened to reload; the 300
        // ms idles let each switch settle.
        camera.get().set("3024", "1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_device);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        main.bottomNavigationView.setSelectedItemId(R.id.navigation_file);
        Poll.until("the no-file hint", () -> main.getString(R.string.no_file).contentEquals(file.viewDataBinding.textView5.getText()));
        // The no-file hint comes with an empty adapter, not one holding header rows.
        assertTrue(file.adapter.getData().isEmpty());
    }

    @Test
    public void localTabsListDownloadsAndEditedFiles() throws IOException {
        FileFragment file = openFileTab();
        // The files are written after the tab is open; each tab click below reads the folders
        // again.
        local(main, SSID + "/1714557600000_A.MP4");
        local(main, "log/app.mp4");
        local(main, "edit/clip/clip1.mp4");
        local(main, "edit/slow/slow1.mp4");

        // layout4 lists downloads: one header and the single file under the SSID folder, so
        // log/app.mp4 and the edited files stay out.
        file.viewDataBinding.layout4.performClick();
        assertEquals("1714557600000_A.MP4", rows(file.adapter.getData()).get(1));
        assertEquals(2, file.adapter.getData().size());
        // Rows read from the phone are flagged isLocal.
        assertTrue(((DeviceEntry) file.adapter.getData().get(1)).isLocal);

        // layout3 shows edited files, empty until one of its sub-tabs is picked, with layout5
        // visible and textView6 showing download_file_in_this.
        file.viewDataBinding.layout3.performClick();
        assertTrue("nothing merged yet", file.adapter.getData().isEmpty());
        assertEquals(View.VISIBLE, file.viewDataBinding.layout5.getVisibility());
        assertEquals(main.getString(R.string.download_file_in_this), file.viewDataBinding.textView6.getText().toString());
        // textView1 lists edit/clip and textView3 lists edit/slow; in each, row 1 is the file
        // after the header at row 0.
        file.viewDataBinding.textView1.performClick();
        assertEquals("clip1.mp4", rows(file.adapter.getData()).get(1));
        file.viewDataBinding.textView3.performClick();
        assertEquals("slow1.mp4", rows(file.adapter.getData()).get(1));
    }

    @Test
    public void selectedCameraFilesDownloadOnceThenShowAsDownloaded() throws IOException {
        byte[] a = put(camera.card(), "Movie/A.MP4", "2024/05/01 10:00:00");
        byte[] b = put(camera.card(), "Movie/B.MP4", "2024/05/02 10:00:00");
        FileFragment file = openFileTab();
        // entries ignores the date headers, so a count of 2 means both files arrived.
        Poll.until("the camera's files", () -> entries(file).size() == 2);

        // imageView8 enters edit mode, where camera files can be downloaded (relativeLayout3) but
        // not saved to the album (relativeLayout4).
        file.viewDataBinding.imageView8.performClick();
        assertEquals("the edit bar", View.VISIBLE, file.viewDataBinding.layout6.getVisibility());
        assertEquals(View.VISIBLE, file.viewDataBinding.relativeLayout3.getVisibility());
        assertEquals("no saving camera files", View.GONE, file.viewDataBinding.relativeLayout4.getVisibility());
        // relativeLayout5 selects every file before relativeLayout3 starts the download.
        file.viewDataBinding.relativeLayout5.performClick();
        assertTrue(entries(file).stream().allMatch(e -> e.ischeck));
        file.viewDataBinding.relativeLayout3.performClick();

        File folder = new File(main.getExternalCacheDir(), SSID);
        // The expected names are the card file's modified time in milliseconds, an underscore and
        // its name, inside the SSID folder.
        File fileA = new File(folder, com.gallafen.base.libbase.utils.DateUtils.stringChangeLongtime("2024/05/01 10:00:00") + "_A.MP4");
        File fileB = new File(folder, com.gallafen.base.libbase.utils.DateUtils.stringChangeLongtime("2024/05/02 10:00:00") + "_B.MP4");
        // The poll waits both for full lengths and for the download dialog to leave, and only then
        // are the bytes compared in full.
        Poll.until("both files downloaded", () -> fileA.length() == a.length && fileB.length() == b.length
                && !file.pickerFragment.isAdded());
        assertArrayEquals(a, Files.readAllBytes(fileA.toPath()));
        assertArrayEquals(b, Files.readAllBytes(fileB.toPath()));
        // Lets the list refresh after the dialog closes, before isDownloaded is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue("marked downloaded", entries(file).stream().allMatch(e -> e.isDownloaded));

        // Selecting the same files again must be refused with no_download_again and must open no
        // dialog.
        file.viewDataBinding.imageView8.performClick();
        file.viewDataBinding.relativeLayout5.performClick();
        file.viewDataBinding.relativeLayout3.performClick();
        assertEquals(main.getString(R.string.no_download_again), ShadowToast.getTextOfLatestToast());
        assertFalse("no second download", file.pickerFragment.isAdded());
    }

    /**
     * A file of size bytes on the camera's card (sparse: it costs no disk), long enough to download
     * that it can be cancelled, with room for it on the phone. Returns where the download goes.
     */
    public static File big(File card, String path, String time, long size) throws IOException {
        // setLength extends the new file to size bytes, and the try block closes it before its
        // time is set.
        File f = new File(card, path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(f, "rw")) {
            file.setLength(size);
        }
        // The modified time is set after the file is closed, so the download name built below uses
        // the final value.
        f.setLastModified(DateUtils.stringChangeLongtime(time));
        File cache = RuntimeEnvironment.getApplication().getExternalCacheDir();
        // Registers 1 << 22 (4,194,304) blocks for the cache folder, all free and available, so
        // the phone reports room for the large file.
        ShadowStatFs.registerStats(cache, 1 << 22, 1 << 22, 1 << 22);
        // Built the same way the tests expect downloads to be named: SSID folder, modified time in
        // milliseconds, underscore, name.
        return new File(cache, SSID + "/" + f.lastModified() + "_" + f.getName());
    }

    /** Waits for the download dialog's rows, shown as its first file starts downloading. */
    public static DownloadListDialog downloading(DownloadListDialog dialog) {
        // The list view exists only once the dialog's view is made, and it has children once a row
        // is laid out; both must hold before rows are read.
        Poll.until("the download rows", () -> dialog.listView != null && dialog.listView.getChildCount() > 0);
        return dialog;
    }

    /** Edit mode, select all, download: the download dialog with its rows. */
    private static DownloadListDialog downloadAll(FileFragment file) {
        // The same three taps a user makes: edit mode, select all, download.
        file.viewDataBinding.imageView8.performClick();
        file.viewDataBinding.relativeLayout5.performClick();
        file.viewDataBinding.relativeLayout3.performClick();
        // pickerFragment is the download dialog the fragment shows.
        return downloading(file.pickerFragment);
    }

    @Test
    public void aDownloadShowsItsProgressAndItsRowCancelsIt() throws IOException {
        // BIG.MP4 is a day newer than A.MP4, so it heads the list and is downloaded first.
        File bigFile = big(camera.card(), "Movie/BIG.MP4", "2024/05/02 10:00:00", 1L << 30);
        byte[] a = put(camera.card(), "Movie/A.MP4", "2024/05/01 10:00:00");
        FileFragment file = openFileTab();
        Poll.until("the camera's files", () -> entries(file).size() == 2);
        DownloadListDialog dialog = downloadAll(file);

        // Row 0 of the dialog is the first queued file.
        View row = dialog.listView.getChildAt(0);
        assertEquals("newest first", "BIG.MP4", ((TextView) row.findViewById(R.id.file_name)).getText().toString());
        // okdownload reports progress at most every 500 ms of the looper's clock
        Poll.until("BIG.MP4's progress", () -> {
            // Each poll step moves the looper clock 100 ms so that progress callbacks can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return row.findViewById(R.id.circle_view).getVisibility() == View.VISIBLE;
        });
        // Some bytes have been counted once the size text no longer begins with 0KB/.
        assertFalse(((TextView) row.findViewById(R.id.size)).getText().toString().startsWith("0KB/"));

        // The row's close button cancels only that file; the poll then waits for A.MP4 to arrive
        // in the same folder and for the dialog to close.
        row.findViewById(R.id.close).performClick();
        File fileA = new File(bigFile.getParentFile(), DateUtils.stringChangeLongtime("2024/05/01 10:00:00") + "_A.MP4");
        Poll.until("A downloaded next", () -> fileA.length() == a.length && !dialog.isAdded());
        // The partial BIG.MP4 is deleted when it is cancelled.
        assertFalse("the cancelled file is not kept", bigFile.exists());
    }

    @Test
    public void cancelAllAfterAConfirmStopsTheDownloads() throws IOException {
        File bigFile = big(camera.card(), "Movie/BIG.MP4", "2024/05/02 10:00:00", 1L << 30);
        put(camera.card(), "Movie/A.MP4", "2024/05/01 10:00:00");
        FileFragment file = openFileTab();
        Poll.until("the camera's files", () -> entries(file).size() == 2);
        DownloadListDialog dialog = downloadAll(file);

        // The dialog's own close button asks first; confirming the MessageDialog cancels the whole
        // queue.
        dialog.getView().findViewById(R.id.close).performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).getBinding().confirmButton.performClick();
        // An empty SSID folder shows that neither the partial BIG.MP4 nor A.MP4 was left behind.
        Poll.until("the dialog closed, nothing kept", () -> !dialog.isAdded() && bigFile.getParentFile().list().length == 0);
    }

    @Test
    public void aDownloadWithNoRoomOnThePhoneFailsAndKeepsNoEmptyFile() throws IOException {
        put(camera.card(), "Photo/C.JPG", "2024/05/01 10:00:00");
        FileFragment file = openFileTab();
        Poll.until("the camera's files", () -> entries(file).size() == 1);
        // After the listing arrives, the cache folder is given 1 << 16 blocks with 0 free and 0
        // available, so the phone has no room for the download.
        ShadowStatFs.registerStats(main.getExternalCacheDir(), 1 << 16, 0, 0);
        file.viewDataBinding.imageView8.performClick();
        file.viewDataBinding.relativeLayout5.performClick();
        file.viewDataBinding.relativeLayout3.performClick();

        // The failure shows download_fail and closes the dialog.
        Poll.until("the download failed", () -> main.getString(R.string.download_fail).equals(ShadowToast.getTextOfLatestToast())
                && !file.pickerFragment.isAdded());
        // Gives the list time to refresh before isDownloaded is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse("not marked downloaded", entries(file).get(0).isDownloaded);
        // No empty or partial file may stay under the expected download name.
        assertFalse(new File(main.getExternalCacheDir(), SSID + "/" + DateUtils.stringChangeLongtime("2024/05/01 10:00:00") + "_C.JPG").exists());
    }

    @Test
    public void deleteAfterConfirmRemovesCameraAndPhoneFiles() throws IOException {
        put(camera.card(), "Movie/A.MP4", "2024/05/01 10:00:00");
        put(camera.card(), "Movie/B.MP4", "2024/05/01 11:00:00");
        FileFragment file = openFileTab();
        Poll.until("the camera's files", () -> entries(file).size() == 2);

        // Row 2 is A.MP4, after the date header and the newer B.MP4; tapping it in edit mode
        // selects it, and relativeLayout2 then asks to delete.
        file.viewDataBinding.imageView8.performClick();
        tapRow(file.viewDataBinding.recyclerView, 2);
        file.viewDataBinding.relativeLayout2.performClick();
        app.download.MessageDialog confirm = (app.download.MessageDialog) ShadowDialog.getLatestDialog();
        confirm.getBinding().confirmButton.performClick();
        // The file leaves the card first and the list afterwards, so each is awaited separately.
        Poll.until("A deleted on the camera", () -> !new File(camera.card(), "Movie/A.MP4").exists());
        Poll.until("and from the list", () -> rows(file.adapter.getData()).equals(List.of("2024/05/01", "B.MP4")));
        assertTrue(new File(camera.card(), "Movie/B.MP4").exists());

        // The phone's copy is deleted from the downloads tab with select all, and the list ends
        // empty, header included.
        File downloaded = local(main, SSID + "/1714557600000_A.MP4");
        file.viewDataBinding.layout4.performClick();
        file.viewDataBinding.imageView8.performClick();
        file.viewDataBinding.relativeLayout5.performClick();
        file.viewDataBinding.relativeLayout2.performClick();
        ((app.download.MessageDialog) ShadowDialog.getLatestDialog()).getBinding().confirmButton.performClick();
        Poll.until("the download deleted", () -> !downloaded.exists() && file.adapter.getData().isEmpty());
    }

    @Test
    public void savedDownloadsGoToTheAlbum() throws IOException {
        FileFragment file = openFileTab();
        File downloaded = local(main, SSID + "/1714557600000_A.MP4");
        // In the downloads tab, edit mode offers saving to the album (relativeLayout4) and hides
        // downloading (relativeLayout3).
        file.viewDataBinding.layout4.performClick();
        file.viewDataBinding.imageView8.performClick();
        assertEquals(View.VISIBLE, file.viewDataBinding.relativeLayout4.getVisibility());
        assertEquals("no downloading local files", View.GONE, file.viewDataBinding.relativeLayout3.getVisibility());
        file.viewDataBinding.relativeLayout5.performClick();
        file.viewDataBinding.relativeLayout4.performClick();
        // Saving asks through a SaveAlbumDialog before anything is inserted.
        app.download.SaveAlbumDialog save = (app.download.SaveAlbumDialog) ShadowDialog.getLatestDialog();
        save.getBinding().confirmButton.performClick();

        Poll.until("saved", () -> main.getString(R.string.save_video_ok).equals(ShadowToast.getTextOfLatestToast()));
        // The first insert the content resolver recorded is the saved video: its display name is
        // the file's, and its relative path is a DCIM subfolder ending in the SSID.
        ContentValues values = shadowOf(main.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(downloaded.getName(), values.getAsString(MediaStore.Video.Media.DISPLAY_NAME));
        assertEquals("DCIM/ARKEN/" + SSID, values.getAsString(MediaStore.Video.Media.RELATIVE_PATH));
        // A finished save leaves edit mode.
        assertFalse("edit mode left", file.isedit);
    }

    @Test
    public void aTappedFileOpensThePlayerAndItsDeleteReloadsTheList() throws IOException {
        put(camera.card(), "Movie/A.MP4", "2024/05/01 10:00:00");
        put(camera.card(), "Movie/B.MP4", "2024/05/01 11:00:00");
        FileFragment file = openFileTab();
        Poll.until("the camera's files", () -> entries(file).size() == 2);

        // Row 2 is A.MP4; outside edit mode, a tap opens the player for a result.
        tapRow(file.viewDataBinding.recyclerView, 2);
        ShadowActivity.IntentForResult player = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VideoPlayActivty.class.getName(), player.intent.getComponent().getClassName());
        // Request code 9999 is the one whose result reloads the list further down.
        assertEquals(9999, player.requestCode);
        // The card path Movie/A.MP4 is passed as A:\Movie\A.MP4.
        assertEquals("A:\\Movie\\A.MP4", player.intent.getStringExtra("url"));
        assertEquals("A.MP4", player.intent.getStringExtra("name"));
        assertEquals("A.MP4", ((DeviceEntry) player.intent.getParcelableExtra("DeviceAllList")).name);
        assertEquals(0, player.intent.getIntExtra("type", -1));
        assertTrue(player.intent.getBooleanExtra("isDeviceFile", false));
        // The shared list holds the file entries without date headers, in list order, newest
        // first.
        assertEquals("the player steps through the list", List.of("B.MP4", "A.MP4"),
                rows(DeviceAllListsInstance.getInstance().getDeviceAllList()));

        // The file is removed from the card before the result arrives, since the reload reads the
        // card again.
        assertTrue(new File(camera.card(), "Movie/A.MP4").delete());
        // A RESULT_OK carrying delete "1" makes the tab reload its list.
        shadowOf(main).receiveResult(player.intent, Activity.RESULT_OK, new Intent().putExtra("delete", "1"));
        Poll.until("the list without A", () -> rows(file.adapter.getData()).equals(List.of("2024/05/01", "B.MP4")));
    }

    @Test
    public void sleepClosesTheDownloadsAndWakeReopensTheApp() throws IOException {
        big(camera.card(), "Movie/BIG.MP4", "2024/05/01 10:00:00", 1L << 30);
        FileFragment file = openFileTab();
        Poll.until("the camera's files", () -> entries(file).size() == 1);
        downloadAll(file);

        // Posting SocketEvent 35 must close the download dialog; executePendingTransactions
        // applies the dismissal at once so isAdded reflects it.
        EventBus.getDefault().post(new SocketEvent(35));
        main.getSupportFragmentManager().executePendingTransactions();
        assertFalse("the download dialog closed", file.pickerFragment.isAdded());
        shadowOf(Looper.getMainLooper()).idle();

        // SocketEvent 36 starts MainActivity again.
        EventBus.getDefault().post(new SocketEvent(36));
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Leaving the network empties the camera's list once the looper has run.
        Wifi.leave();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the camera's list is emptied off its network", file.adapter.getData().isEmpty());
    }
}
