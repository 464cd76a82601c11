/*
 * Drives SlowActivity under Robolectric on real videos made by Videos.make in a temporary folder.
 * Every test opens the screen through open. Robolectric never prepares a VideoView's media itself,
 * so open taps play first and then fires the prepared listener by hand. One test picks a middle
 * range on the seek bar, confirms the edit, checks the output's length and streams, and then saves
 * twice, once into a missing folder and once into a restored one. The other test deletes the
 * source so that the edit fails, then checks that back still leaves the screen.
 */
package com.gallafen.device.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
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
public class SlowActivityTest {

    /**
     * JUnit gives each test a fresh directory and deletes it afterwards, so no source video
     * carries over between tests.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Opens SlowActivity with a DeviceEntry extra that has only fpath set, and returns the screen
     * once it is ready to edit.
     */
    private SlowActivity open(File video) {
        DeviceEntry entry = new DeviceEntry();
        entry.fpath = video.getPath();
        SlowActivity activity = Robolectric.buildActivity(SlowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SlowActivity.class).putExtra("DeviceEntry", entry)).setup().get();
        // play tapped before the video is ready waits for it
        activity.viewDataBinding.play.performClick();
        // The listener that the activity registered on the shadow is called with a bare
        // MediaPlayer, which lets the play request made above go ahead.
        shadowOf(activity.viewDataBinding.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        // Runs the work that the prepared callback posted before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The cast only holds while the confirmation opened by the slow tap is the latest dialog.
     */
    private static void confirmSlow(SlowActivity activity) {
        activity.viewDataBinding.slow.performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).getBinding().confirmButton.performClick();
    }

    @Test
    public void slowsTheMiddleSectionToHalfSpeedAndJoinsItBetweenTheRest() throws Exception {
        // A 4-second source; the duration check later adds the slowed section's length to these 4
        // seconds.
        SlowActivity activity = open(Videos.make(folder.newFile("source.MP4"), 4));
        // sound off for the preview first
        activity.viewDataBinding.sound.performClick();
        // One tap turns soundEnabled false, so sound started on.
        assertFalse(activity.soundEnabled);

        View bar = activity.rangeSeekBar;
        // The left thumb goes from x=1 to 30% of the width and the right thumb from the last pixel
        // to 65%. On a linear bar over 4000 ms that is about 1200 to 2600 ms, a 1400 ms section.
        ClipActivityTest.drag(bar, 1, bar.getWidth() * 0.3f);
        ClipActivityTest.drag(bar, bar.getWidth() - 1, bar.getWidth() * 0.65f);
        long section = activity.endTime - activity.startTime;
        // Both thumbs must have left the ends, and the section must last at least one second.
        assertTrue(activity.startTime > 0 && activity.endTime < 4000 && section >= 1000);

        confirmSlow(activity);
        // The save button turning visible marks the end of the edit, so the toast and the files
        // are read only after that.
        Poll.until("the slow-motion edit", () -> activity.viewDataBinding.header.saveButton.getVisibility() == View.VISIBLE);

        assertEquals(activity.getString(R.string.operation_succes), ShadowToast.getTextOfLatestToast());
        File result = new File(activity.outputPath);
        // head and tail at normal speed, the section twice as long
        assertEquals(4 + section / 1000.0, Videos.duration(result), 0.25);
        // The joined output keeps a video stream and an audio stream, in that order.
        assertEquals(Arrays.asList("video", "audio"), Videos.streams(result));
        // The slowed intermediate file is gone once the edit has finished.
        assertFalse(new File(activity.slowTempPath).exists());

        // a save while the slow folder is gone keeps the edit
        File slowFolder = new File(activity.slowOutputPath).getParentFile();
        // Removing the parent of slowOutputPath makes the next save fail.
        slowFolder.delete();
        activity.viewDataBinding.header.saveButton.performClick();
        // The failed save reports an error and leaves the edited file at outputPath.
        assertEquals(activity.getString(R.string.operation_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(result.exists());

        // Once the folder is back, the save moves the result from outputPath to slowOutputPath.
        slowFolder.mkdir();
        activity.viewDataBinding.header.saveButton.performClick();
        assertTrue(new File(activity.slowOutputPath).exists());
        assertFalse(result.exists());
    }

    @Test
    public void aFailedEditClosesTheLoadingLayerSoBackLeaves() throws Exception {
        // Three seconds is enough, because this edit is meant to fail.
        File video = Videos.make(folder.newFile("source.MP4"), 3);
        SlowActivity activity = open(video);
        // The source is removed only after the screen has opened, so the edit fails rather than
        // the opening.
        video.delete();

        confirmSlow(activity);
        // n() on the loading dialog reads true just after confirming, and the poll waits until it
        // turns false after the failure.
        assertTrue(activity.loadingDialog.n());
        Poll.until("the failed edit", () -> !activity.loadingDialog.n());

        // Back goes straight to onKeyUp, and the screen finishing shows that nothing is left
        // holding it after the failed edit.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
