/*
 * Exercises VideoPlayActivty, the paged player, for files on the camera that is reached over Wi-Fi
 * and for local files in the app's cache. Before each test a camera network is joined and
 * okdownload's provider is registered. A test then builds its list with cameraFiles or localFiles
 * and opens the player through open, which shares the whole list and passes the chosen entry as a
 * parcelled copy. The helpers page, url and title read back the current page, the URL given to a
 * page's player and the header text. settle lets two seconds of main-looper time pass so that
 * paging and posted work finish.
 */
package com.gallafen.device.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.constants.Constants;
import com.gallafen.base.libbase.utils.DateUtils;
import com.gallafen.base.libbase.utils.DeviceAllListsInstance;
import com.gallafen.base.libbase.utils.SaveUtils;
import com.gallafen.device.MyJzvdStd;
import com.gallafen.device.R;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Year;
import java.util.ArrayList;
import java.util.List;

import app.device.VideoListAdapter;
import app.download.MessageDialog;
import app.download.SaveAlbumDialog;
import support.CameraRule;
import support.Poll;
import support.Videos;
import support.WifiSsid;

/**
 * The player: camera files from the stand-in camera, local files on disk.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivtyTest {

    /**
     * CameraRule's card is a local folder, so the bytes written under camera.card() are the bytes
     * the player's URL serves, as the first test checks.
     */
    @Rule
    public final CameraRule camera = new CameraRule();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void onTheCamerasNetwork() {
        // One test switches to another network name to show that the URL base follows the joined
        // network.
        WifiSsid.join("CP258_0A1B");
        // Registers okdownload's content provider, which the library uses to obtain its context;
        // the download test needs it.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
    }

    /** Files on the camera's card under Movie/, listed as the camera lists them. */
    private List<DeviceEntry> cameraFiles(String... names) throws Exception {
        // Each name becomes a file under Movie/ whose content is "video " plus the name, so no two
        // files have the same bytes.
        File movie = new File(camera.card(), "Movie");
        movie.mkdirs();
        List<DeviceEntry> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            File file = new File(movie, names[i]);
            Files.write(file.toPath(), ("video " + names[i]).getBytes(StandardCharsets.UTF_8));
            DeviceEntry entry = new DeviceEntry();
            entry.name = names[i];
            // fpath uses the camera's drive-letter form with backslashes. The first test shows it
            // turning into /Movie/<name> under the device URL.
            entry.fpath = "A:\\Movie\\" + names[i];
            entry.size = String.valueOf(file.length());
            // The seconds digit is the index, so the time stays well formed only for up to ten
            // names.
            entry.time = "2024/01/01 10:00:0" + i;
            list.add(entry);
        }
        return list;
    }

    /** Videos of the given seconds in the app's edit folder, listed as the File tab lists them. */
    private static List<DeviceEntry> localFiles(int... seconds) {
        // The clips go into edit/clip under the external cache, the path that the share test
        // expects in the content URI.
        File clips = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "edit/clip");
        clips.mkdirs();
        List<DeviceEntry> list = new ArrayList<>();
        for (int i = 0; i < seconds.length; i++) {
            DeviceEntry entry = new DeviceEntry();
            // Names run CLIP_0000.MP4, CLIP_0001.MP4 and so on; from index 10 onward the number
            // grows to five digits.
            entry.name = "CLIP_000" + i + ".MP4";
            File file = Videos.make(new File(clips, entry.name), seconds[i]);
            entry.fpath = file.getAbsolutePath();
            entry.size = String.valueOf(file.length());
            // isLocal marks the entry as already on the phone, unlike the camera entries, which
            // leave it unset.
            entry.isLocal = true;
            list.add(entry);
        }
        return list;
    }

    /** Opens the player on list's entry at index as the File tab does; the extra arrives as a copy. */
    private static VideoPlayActivty open(List<DeviceEntry> list, int index, boolean cameraFile, int type, int pos) {
        // The whole list goes to the shared singleton, while only the chosen entry travels in the
        // intent.
        DeviceAllListsInstance.getInstance().setDeviceAllList(list);
        // A Parcel round trip gives an extra with the same fields that is not the same object as
        // list.get(index), as a real intent delivery would give.
        Parcel parcel = Parcel.obtain();
        list.get(index).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivty.class)
                .putExtra("url", list.get(index).fpath).putExtra("name", list.get(index).name)
                .putExtra("DeviceAllList", DeviceEntry.CREATOR.createFromParcel(parcel))
                .putExtra("type", type).putExtra("pos", pos).putExtra("isDeviceFile", cameraFile);
        VideoPlayActivty activity = Robolectric.buildActivity(VideoPlayActivty.class, intent).setup().get();
        settle();
        return activity;
    }

    private static void settle() {
        // idleFor moves the main looper's clock forward by two seconds and runs both immediate and
        // delayed tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static int page(VideoPlayActivty activity) {
        // The ViewPager2 is bannerViewPager's first child, and its current item is the page index.
        return ((ViewPager2) activity.viewDataBinding.bannerViewPager.getChildAt(0)).getCurrentItem();
    }

    private static String url(VideoPlayActivty activity, DeviceEntry entry) {
        // playerByEntry finds the MyJzvdStd built for an entry's page, and the URL comes from that
        // player's data source.
        return activity.playerManager.playerByEntry.get(entry).jzDataSource.getCurrentUrl().toString();
    }

    private static String title(VideoPlayActivty activity) {
        return activity.viewDataBinding.headsBinding.titleText.getText().toString();
    }

    private static byte[] get(String url) throws Exception {
        // A real HTTP fetch, which proves that the URL serves the card's bytes.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Confirms the latest MessageDialog, which must be the one that the delete tap just opened.
     */
    private static void confirm() {
        ((MessageDialog) ShadowDialog.getLatestDialog()).getBinding().confirmButton.performClick();
    }

    @Test
    public void playsACameraFileFromTheCameraAndPagesWithTheStrip() throws Exception {
        List<DeviceEntry> files = cameraFiles("MOV_0001.MP4", "MOV_0002.MP4", "MOV_0003.MP4");
        VideoPlayActivty activity = open(files, 1, true, 0, 0);

        // Opened at index 1, so the pager starts on its second page.
        assertEquals(1, page(activity));
        // The header drops the .MP4 extension, while the data source title checked below keeps it.
        assertEquals("MOV_0002", title(activity));
        String url = url(activity, files.get(1));
        // A:\Movie\MOV_0002.MP4 becomes <device URL>/Movie/MOV_0002.MP4.
        assertEquals(Constants.getDeviceUrl() + "/Movie/MOV_0002.MP4", url);
        assertArrayEquals(Files.readAllBytes(new File(camera.card(), "Movie/MOV_0002.MP4").toPath()), get(url));
        assertEquals("MOV_0002.MP4", activity.playerManager.playerByEntry.get(files.get(1)).jzDataSource.title);
        // not on the phone yet: download instead of share, no save, no edits
        assertTrue(activity.needDownload);
        assertEquals(View.GONE, activity.viewDataBinding.headsBinding.saveButton.getVisibility());
        assertEquals(View.GONE, activity.viewDataBinding.headsBinding.editButton.getVisibility());

        ((VideoListAdapter.VideoViewHolder) activity.viewDataBinding.recyclerView.findViewHolderForAdapterPosition(2))
                .itemLayout.performClick();
        // Clicking a strip item only moves the pager after the looper runs.
        settle();
        assertEquals(2, page(activity));
        assertEquals("MOV_0003", title(activity));
        // The strip's selected position follows the page.
        assertEquals(2, activity.thumbAdapter.getSelectedPosition());
        assertEquals(Constants.getDeviceUrl() + "/Movie/MOV_0003.MP4", url(activity, files.get(2)));

        // paging the player: the strip and the title follow
        ((ViewPager2) activity.viewDataBinding.bannerViewPager.getChildAt(0)).setCurrentItem(0);
        settle();
        assertEquals("MOV_0001", title(activity));
        assertEquals(0, activity.thumbAdapter.getSelectedPosition());
    }

    @Test
    public void onATnc225rNetworkTheFileComesFromThatCamerasServer() throws Exception {
        // Joining this network replaces the one from the Before method, and the URL base becomes
        // Constants.getHotUrl().
        WifiSsid.join("TNC225R_0A1B");
        File movie = new File(camera.card(), "DCIM");
        movie.mkdirs();
        Files.write(new File(movie, "VID_0001.mp4").toPath(), new byte[]{1, 2, 3});
        DeviceEntry entry = new DeviceEntry();
        entry.name = "VID_0001.mp4";
        // This fpath is already a slash path and is appended to the hot URL unchanged.
        entry.fpath = "/DCIM/VID_0001.mp4";
        entry.size = "3";
        entry.time = "2024/01/01 10:00:00";
        // Wrapping List.of in an ArrayList hands the activity a list that can be changed.
        List<DeviceEntry> files = new ArrayList<>(List.of(entry));

        VideoPlayActivty activity = open(files, 0, true, 0, 0);

        String url = url(activity, entry);
        assertEquals(Constants.getHotUrl() + "/DCIM/VID_0001.mp4", url);
        assertArrayEquals(new byte[]{1, 2, 3}, get(url));
        // the TNC225R's files are not deleted from the phone
        assertEquals(View.INVISIBLE, activity.viewDataBinding.headsBinding.deleteButton.getVisibility());
    }

    @Test
    public void deletesACameraFileOnTheCameraShowsTheNextAndTellsTheCaller() throws Exception {
        List<DeviceEntry> files = cameraFiles("MOV_0001.MP4", "MOV_0002.MP4", "MOV_0003.MP4");
        VideoPlayActivty activity = open(files, 1, true, 0, 0);

        // Delete asks for confirmation before it acts.
        activity.viewDataBinding.headsBinding.deleteButton.performClick();
        confirm();
        // deviceList shrinking from 3 to 2 marks the camera's answer, and settle then lets the
        // page update.
        Poll.until("the camera deletes it", () -> activity.deviceList.size() == 2);
        settle();

        // The file is gone from the card, so the delete reached the camera.
        assertFalse(new File(camera.card(), "Movie/MOV_0002.MP4").exists());
        assertEquals("MOV_0003", title(activity));
        // MOV_0003 takes the deleted file's place as the current entry.
        assertEquals("MOV_0003.MP4", activity.currentEntry.name);

        activity.viewDataBinding.headsBinding.backButton.performClick();
        // The back button sets a result whose delete extra is "1" for the screen that opened the
        // player.
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("delete"));
    }

    @Test
    public void deletesALocalFileFromTheDisk() {
        // Two one-second clips, so deleting the first leaves CLIP_0001 on screen.
        List<DeviceEntry> files = localFiles(1, 1);
        File first = new File(files.get(0).fpath);
        VideoPlayActivty activity = open(files, 0, false, 0, 0);

        activity.viewDataBinding.headsBinding.deleteButton.performClick();
        confirm();
        Poll.until("the file is deleted", () -> activity.deviceList.size() == 1);

        assertFalse(first.exists());
        assertEquals("CLIP_0001", title(activity));
    }

    @Test
    public void sharesALocalFileThroughTheFileProvider() {
        List<DeviceEntry> files = localFiles(1);
        VideoPlayActivty activity = open(files, 0, false, 0, 0);
        // played from the disk
        assertEquals(files.get(0).fpath, url(activity, files.get(0)));

        // A local file needs no download, so share goes straight to the chooser.
        activity.viewDataBinding.headsBinding.shareButton.performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The stream is a content URI from the app's file provider rather than a file path.
        assertEquals("com.gallafen.dev.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/edit/clip/CLIP_0000.MP4"));
    }

    @Test
    public void downloadsACameraFileThenOffersShareAndSave() throws Exception {
        List<DeviceEntry> files = cameraFiles("MOV_0001.MP4", "MOV_0002.MP4");
        VideoPlayActivty activity = open(files, 0, true, 0, 0);

        // the phone has room for it
        ShadowStatFs.registerStats(activity.getExternalCacheDir(), 1000, 1000, 1000);
        // Registering StatFs values for the cache gives okdownload a free-space answer, so share
        // on a camera file downloads the file first.
        activity.viewDataBinding.headsBinding.shareButton.performClick();
        // The copy goes into a folder named after the SSID as <time>_<name>, where DateUtils turns
        // entry.time into the number.
        File copy = new File(activity.getExternalCacheDir(), "CP258_0A1B/"
                + DateUtils.stringChangeLongtime(files.get(0).time) + "_MOV_0001.MP4");
        Poll.until("the download", () -> {
            // Each poll moves the looper forward 100 ms so that the callbacks the download posts
            // reach the activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !activity.needDownload;
        });

        assertArrayEquals(Files.readAllBytes(new File(camera.card(), "Movie/MOV_0001.MP4").toPath()), Files.readAllBytes(copy.toPath()));
        // filePath now points at the local copy, and save becomes visible.
        assertEquals(copy.getPath(), activity.filePath);
        assertEquals(View.VISIBLE, activity.viewDataBinding.headsBinding.saveButton.getVisibility());
    }

    @Test
    public void savesALocalFileToTheAlbum() {
        List<DeviceEntry> files = localFiles(1);
        VideoPlayActivty activity = open(files, 0, false, 0, 0);

        // Save opens a SaveAlbumDialog, which is confirmed on the next line.
        activity.viewDataBinding.headsBinding.saveButton.performClick();
        ((SaveAlbumDialog) ShadowDialog.getLatestDialog()).getBinding().confirmButton.performClick();

        assertEquals(activity.getString(R.string.save_video_ok), ShadowToast.getTextOfLatestToast());
        // Reads the first entry of the first group that SaveUtils lists for the album.
        DeviceEntry saved = SaveUtils.getVideoToTWOPI(activity).get(0).entries.get(0);
        assertEquals("CLIP_0000.MP4", saved.name);
        // The saved entry's time starts with the current year, even though local entries carry no
        // time of their own.
        assertTrue("saved this year, not in " + saved.time, saved.time.startsWith(String.valueOf(Year.now().getValue())));
    }

    @Test
    public void editMenuLeadsALocalFileToTheEditsAndSlowMotionOnlyUpTo30Seconds() {
        // A 1-second and a 31-second clip, one on each side of the 30-second limit.
        List<DeviceEntry> files = localFiles(1, 31);
        VideoPlayActivty activity = open(files, 0, false, 0, 0);
        // Local files show the edit button, while camera files hide it.
        assertEquals(View.VISIBLE, activity.viewDataBinding.headsBinding.editButton.getVisibility());

        Intent clip = pick(activity, R.id.ll_clip);
        assertEquals(ClipActivity.class.getName(), clip.getComponent().getClassName());
        // ClipActivity gets the entry as the DeviceEntry extra with the same fpath.
        assertEquals(files.get(0).fpath, ((DeviceEntry) clip.getParcelableExtra("DeviceEntry")).fpath);
        assertEquals(SynthesisActivity.class.getName(), pick(activity, R.id.ll_synthesis).getComponent().getClassName());
        assertEquals(SlowActivity.class.getName(), pick(activity, R.id.ll_slow).getComponent().getClassName());

        // the 31-second video
        ((VideoListAdapter.VideoViewHolder) activity.viewDataBinding.recyclerView.findViewHolderForAdapterPosition(1))
                .itemLayout.performClick();
        settle();
        // For the 31-second clip the slow item starts nothing and shows a toast instead.
        assertNull(pick(activity, R.id.ll_slow));
        assertEquals(activity.getString(R.string.slow_video_below_30s), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the edit menu and picks item; the screen that starts, or null. */
    private static Intent pick(VideoPlayActivty activity, int item) {
        // Opens the menu afresh on each call, and settle lets it appear before the item is tapped.
        activity.viewDataBinding.headsBinding.editButton.performClick();
        settle();
        activity.editDialog.getView().findViewById(item).performClick();
        // Null when the tap started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void slowMotionIsOffInTheMenuForType2AtPosition2() {
        // type 2 and pos 2 arrive through the intent extras.
        VideoPlayActivty activity = open(localFiles(1), 0, false, 2, 2);

        activity.viewDataBinding.headsBinding.editButton.performClick();
        settle();

        // The slow item stays in the menu but is disabled.
        assertFalse(activity.editDialog.getView().findViewById(R.id.ll_slow).isEnabled());
    }

    @Test
    public void screenOffReachesThePagesPlayerAndLosingWifiLeavesACameraFile() throws Exception {
        List<DeviceEntry> files = cameraFiles("MOV_0001.MP4", "MOV_0002.MP4");
        VideoPlayActivty activity = open(files, 1, true, 0, 0);
        // The current page's player, looked up by its entry.
        MyJzvdStd player = activity.playerManager.playerByEntry.get(activity.currentEntry);

        // The broadcast reaches the activity's screenReceiver only after the looper runs.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_SCREEN_OFF, activity.screenReceiver.lastAction);
        // After screen off the player is back in STATE_NORMAL.
        assertEquals(MyJzvdStd.STATE_NORMAL, player.state);

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and then sending CONNECTIVITY_ACTION reports that Wi-Fi was
        // lost.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.wifi_disconnection)));
        // The start of MainActivity is recorded on the application's shadow, not the activity's.
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
