/*
 * Builds three real videos of 2, 3 and 1 seconds, puts them in the shared DeviceAllListsInstance
 * list and opens SynthesisActivity on the 3-second video. The test then walks through the merge.
 * Play and sound are tapped before the prepared callback is fired by hand, and a merge with only
 * the opened video is refused. A second video is picked from the strip, the merge is confirmed,
 * and two saves follow, the first into a removed folder.
 */
package com.gallafen.device.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.utils.DeviceAllListsInstance;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.device.EditVideoAdapter;
import app.download.MessageDialog;
import support.Poll;
import support.Videos;

@RunWith(RobolectricTestRunner.class)
public class SynthesisActivityTest {

    /**
     * Holds the source videos and is cleared after the test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void joinsThePickedVideosIntoOneAndSavesItToTheSynthesisFolder() throws Exception {
        List<DeviceEntry> list = new ArrayList<>();
        // Each file is named after its length, for example 2.MP4 holds a two-second video.
        for (int seconds : new int[]{2, 3, 1}) {
            DeviceEntry entry = new DeviceEntry();
            entry.fpath = Videos.make(folder.newFile(seconds + ".MP4"), seconds).getPath();
            list.add(entry);
        }
        // The whole list is set before the activity is built, and the DeviceEntry extra below is
        // one of its entries.
        DeviceAllListsInstance.getInstance().setDeviceAllList(list);
        SynthesisActivity activity = Robolectric.buildActivity(SynthesisActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SynthesisActivity.class).putExtra("DeviceEntry", list.get(1))).setup().get();
        // play and sound tapped before the video is ready wait for it
        activity.viewDataBinding.playButton.performClick();
        // Sound is tapped twice, which cancels out; the taps show that presses made before prepare
        // are accepted.
        activity.viewDataBinding.soundButton.performClick();
        activity.viewDataBinding.soundButton.performClick();
        shadowOf(activity.viewDataBinding.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        shadowOf(Looper.getMainLooper()).idle();
        // curTimeText shows the opened video's 3 seconds as mm:ss.
        assertEquals("00:03", activity.viewDataBinding.curTimeText.getText().toString());

        // the opened video alone is not enough
        ShadowDialog.reset();
        activity.viewDataBinding.synthesisButton.performClick();
        assertEquals(activity.getString(R.string.please_merge_video), ShadowToast.getTextOfLatestToast());
        // This only proves anything because ShadowDialog was reset above: a single video opens no
        // confirmation dialog.
        assertNull(ShadowDialog.getLatestDialog());

        ((EditVideoAdapter.EditVideoViewHolder) activity.viewDataBinding.videoList.findViewHolderForAdapterPosition(0))
                .imageView.performClick();
        // Picking the 2-second video at position 0 adds it, and 3 + 2 seconds reads 00:05.
        assertEquals("00:05", activity.viewDataBinding.curTimeText.getText().toString());
        activity.viewDataBinding.synthesisButton.performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).getBinding().confirmButton.performClick();
        // back on the loading layer while ffmpeg runs: it stays until the merge ends
        ShadowDialog.getLatestDialog().onBackPressed();
        // The loading layer's n() still reads true after back was pressed on the dialog during the
        // merge.
        assertTrue(activity.loadingLayer.n());
        // The save button turning visible marks the end of the merge.
        Poll.until("the merge", () -> activity.viewDataBinding.titleBar.saveButton.getVisibility() == View.VISIBLE);

        assertEquals(activity.getString(R.string.operation_succes), ShadowToast.getTextOfLatestToast());
        File merged = new File(activity.outputVideoPath);
        // The merge lasts 3 + 2 = 5 seconds, within a tenth of a second, so the unpicked 1-second
        // video was left out.
        assertEquals(5, Videos.duration(merged), 0.1);
        assertEquals(Arrays.asList("video", "audio"), Videos.streams(merged));

        // a save while the synthesis folder is gone keeps the merged video
        File synthesisFolder = new File(activity.currentTime).getParentFile();
        // currentTime holds the save target path, so its parent is the synthesis folder, and
        // removing that folder makes the next save fail.
        synthesisFolder.delete();
        activity.viewDataBinding.titleBar.saveButton.performClick();
        assertEquals(activity.getString(R.string.operation_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(merged.exists());

        synthesisFolder.mkdir();
        activity.viewDataBinding.titleBar.saveButton.performClick();
        // A good save moves the file, so nothing is left at outputVideoPath.
        assertFalse(merged.exists());
        File saved = new File(activity.currentTime);
        // The saved copy lands in a folder ending in edit/synthesis and keeps the 5-second length.
        assertTrue(saved.getParent().endsWith("edit/synthesis"));
        assertEquals(5, Videos.duration(saved), 0.1);
    }
}
