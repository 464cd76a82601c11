/*
 * Robolectric tests of ClipActivity, which cuts a picked range of a video into a temporary clip
 * and then saves it into an edit/clip folder. open builds the activity on a video made by Videos,
 * taps play and fires the VideoView's prepared callback through its shadow. The tests then drag
 * the range bar, confirm the cut in a MessageDialog and poll until the save button appears. The
 * resulting files are checked with Videos.duration and Videos.streams.
 */
package com.gallafen.device.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.device.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.download.MessageDialog;
import support.Poll;
import support.Videos;

@RunWith(RobolectricTestRunner.class)
public class ClipActivityTest {

    /**
     * Each test gets a fresh temporary folder for its source video.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds the activity on a DeviceEntry whose fpath is the video, passed in the "DeviceEntry"
     * extra; after play is tapped and the prepared callback has run on an idled looper, the
     * returned activity is ready to cut.
     */
    private ClipActivity open(File video) {
        DeviceEntry entry = new DeviceEntry();
        entry.fpath = video.getPath();
        ClipActivity activity = Robolectric.buildActivity(ClipActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClipActivity.class).putExtra("DeviceEntry", entry)).setup().get();
        // play tapped before the video is ready waits for it
        activity.viewDataBinding.playImage.performClick();
        shadowOf(activity.viewDataBinding.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void cutsThePickedSectionIntoANewFileAndSavesItToTheClipFolder() throws Exception {
        ClipActivity activity = open(Videos.make(folder.newFile("source.MP4"), 10));

        // the end thumb, dragged from the bar's right end to two thirds of it
        View bar = activity.rangeSeekBar;
        // width - 1 is the last pixel inside the bar, where the end thumb sits; for a bar 900
        // wide, the finger moves from 899 to 600.
        drag(bar, bar.getWidth() - 1, bar.getWidth() * 2 / 3f);
        // Only the end thumb moves, so the start stays at 0.
        assertEquals(0, activity.startPosition);
        // Two thirds of the bar must put the end between 5000 and 8000; dividing by 1000 gives
        // seconds for the duration checks below.
        assertTrue(activity.endPosition > 5000 && activity.endPosition < 8000);
        double picked = activity.endPosition / 1000.0;

        // clipImage asks in a MessageDialog; the cut runs after confirm, and the save button shows
        // once it is done.
        activity.viewDataBinding.clipImage.performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).getBinding().confirmButton.performClick();
        Poll.until("the clip", () -> activity.viewDataBinding.headerBinding.saveButton.getVisibility() == View.VISIBLE);

        assertEquals(activity.getString(R.string.operation_succes), ShadowToast.getTextOfLatestToast());
        File clip = new File(activity.tempPath);
        // The clip's length must match the picked end within 0.15 s, and the clip must keep both a
        // video and an audio stream.
        assertEquals(picked, Videos.duration(clip), 0.15);
        assertEquals(Arrays.asList("video", "audio"), Videos.streams(clip));
        // The player now shows the clip instead of the source.
        assertEquals(Uri.fromFile(clip).toString(), shadowOf(activity.viewDataBinding.videoView).getVideoURIString());

        // a save while the clip folder is gone keeps the clip
        File clipFolder = new File(activity.outputPath).getParentFile();
        // With the clip folder removed the save fails, and the temporary clip must survive the
        // failure.
        clipFolder.delete();
        activity.viewDataBinding.headerBinding.saveButton.performClick();
        assertEquals(activity.getString(R.string.operation_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(clip.exists());

        // With the folder back, saving removes the temporary file and writes an output of the same
        // length under edit/clip.
        clipFolder.mkdir();
        activity.viewDataBinding.headerBinding.saveButton.performClick();
        assertFalse(clip.exists());
        assertTrue(new File(activity.outputPath).getParentFile().getPath().endsWith("edit/clip"));
        assertEquals(picked, Videos.duration(new File(activity.outputPath)), 0.15);
    }

    @Test
    public void backWaitsForARunningClipThenGivesItUpAndDropsIt() throws Exception {
        // The cut is confirmed on a shorter source, and back is pressed while it runs.
        ClipActivity activity = open(Videos.make(folder.newFile("source.MP4"), 6));
        activity.viewDataBinding.clipImage.performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).getBinding().confirmButton.performClick();

        // back on the loading layer while ffmpeg runs: it stays, and so does the screen
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(activity.loadingDialog.n());
        // The poll waits for the cut to finish, after which its temporary clip exists.
        Poll.until("the clip", () -> !activity.loadingDialog.n());
        File clip = new File(activity.tempPath);
        assertTrue(clip.exists());

        // Back now asks before leaving; confirming deletes the finished clip and finishes the
        // activity.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ((MessageDialog) ShadowDialog.getLatestDialog()).getBinding().confirmButton.performClick();
        assertFalse(clip.exists());
        assertTrue(activity.isFinishing());
    }

    /** A finger put on the bar at from, moved to to and lifted. */
    static void drag(View bar, float from, float to) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, y, 0));
    }
}
