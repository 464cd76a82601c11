package com.gallafen.device.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.gallafen.base.libbase.bean.evenbus.CircyTimeUpdate;
import com.gallafen.base.libbase.constants.Constants;
import com.gallafen.device.R;
import com.gallafen.device.fragment.PreviewFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import standin.StandInCamera;

/**
 * The CP258 / ZHD520 live preview against the stand-in camera: PreviewActivity with its two
 * fragments, their presenters and the player, one test a job.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest extends PreviewTestBase {

    @Test
    public void openingSwitchesToPreviewAndGivesBothFragmentsTheCameraStatus() throws Exception {
        StandInCamera cam = camera.get();
        // The camera starts in a mode other than 1 so that the assertion after open shows the
        // activity switching it to 1, the preview mode that the files test also waits for.
        cam.set(3001, 2);
        // The brightness bar runs one below the camera's value: a stored 4 shows as progress 3 out
        // of 5, and the brightness test's progress 4 comes back as 5.
        cam.set(9938, 4);
        cam.set(3019, 1);
        cam.set(2009, 95);
        cam.set(2001, 1);
        // Lets more than a second of real time pass after the values are stored and before the
        // preview opens.
        Thread.sleep(1100);
        open(LATEST);

        assertEquals(1, cam.value(3001));
        // Both fragments must hold the very same map, so a status reload seen by one is seen by
        // the other.
        assertSame(preview.statusMap, drawer.statusMap);
        SeekBar brightness = preview.viewDataBinding.seekBar;
        assertEquals(5, brightness.getMax());
        assertEquals(3, brightness.getProgress());
        assertEquals(View.VISIBLE, drawer.viewDataBinding.llGpl.getVisibility());
        assertEquals("English", drawer.viewDataBinding.language.getText().toString());
        waitFor("the recording in progress", () -> preview.isRecording
                && preview.viewDataBinding.chronometer.getVisibility() == View.VISIBLE);
        waitFor("the battery", () -> icon(preview.controller.batteryIcon) == R.mipmap.bat3);
        assertTrue(preview.hasSdCard);
        // The camera stored 95, and the fragment counts down from there while the preview opens,
        // so the check allows a range instead of an exact value.
        assertTrue(preview.remainingSeconds > 80 && preview.remainingSeconds <= 95);
    }

    @Test
    public void liveVideoPlaysTheCameraStreamUnderItsOverlays() {
        StandInCamera cam = camera.get();
        cam.set("Cross-Color", "2");
        cam.set("x-axis", "40");
        cam.set("y-axis", "-20");
        cam.set(2007, 0);
        open(LATEST);

        // The stream address is built from the device host, so it follows whatever Constants
        // reports rather than a fixed address.
        assertEquals("rtsp://" + Constants.getDeviceHost() + "/xxx.mov", preview.controller.videoUrl);
        waitFor("the stream to render", () -> preview.controller.mediaPlayer != null && preview.controller.fhxMode);
        assertEquals("5.0X", preview.controller.magnificationText.getText().toString());
        // The crosshair image tracks the stored Cross-Color value and the 5.0X zoom shown on the
        // line above; code 40 in the status-code test checks the same rule with colour 3 at 10.0X.
        waitFor("the crosshair", () -> preview.controller.fhxResId == R.mipmap.cp_258_fhx_0_2_5x);
        assertEquals(40, preview.deviceX);
        assertEquals(-20, preview.deviceY);
        assertEquals(R.mipmap.voice_dis, icon(preview.controller.voiceIcon));
        assertEquals(View.VISIBLE, preview.controller.sdcardIcon.getVisibility());
        waitFor("the time left", () -> "30:00".equals(preview.controller.timeText.getText().toString()));

        // Code 42 starts ranging, the same code the drawer test uses; the distance label and its
        // green marker only appear after it.
        cam.push(42);
        waitFor("the distance", () -> preview.controller.distanceText.isShown());
        assertEquals("100 M", preview.controller.distanceText.getText().toString());
        assertEquals(View.VISIBLE, preview.controller.aminIcon.getVisibility());
        assertEquals(R.mipmap.amin_green, icon(preview.controller.aminIcon));
    }

    @Test
    public void recordStartsPausesResumesAndStops() {
        // Only the OLD firmware shows the pause button, which here is stopButton.
        open(OLD);
        assertEquals(View.VISIBLE, preview.viewDataBinding.stopButton.getVisibility());

        preview.viewDataBinding.recordButton.performClick();
        waitFor("recording", () -> "1".equals(camera("2001")) && preview.isRecordingStarted);
        assertEquals(View.VISIBLE, preview.viewDataBinding.chronometer.getVisibility());
        assertEquals(R.mipmap.end_record, icon(preview.viewDataBinding.recordButton));

        preview.viewDataBinding.stopButton.performClick();
        waitFor("the pause", () -> "1".equals(camera("9933")) && preview.isPaused);
        String paused = preview.viewDataBinding.chronometer.getText().toString();
        run(3000);
        // While paused, the record timer must stand still: its text after three seconds of looper
        // time equals the text when paused.
        assertEquals(paused, preview.viewDataBinding.chronometer.getText().toString());
        preview.viewDataBinding.stopButton.performClick();
        waitFor("the resume", () -> "0".equals(camera("9933")) && !preview.isPaused);

        preview.viewDataBinding.recordButton.performClick();
        waitFor("the stop", () -> "0".equals(camera("2001")) && !preview.isRecordingStarted);
        assertEquals(View.INVISIBLE, preview.viewDataBinding.chronometer.getVisibility());
        assertEquals(R.mipmap.start_record, icon(preview.viewDataBinding.recordButton));
    }

    @Test
    public void highlightClipStartsAndEndsByItself() {
        camera.get().set(9940, 1);
        open(LATEST);
        // A stored 9940 of 1 puts the fragment in record mode 1, the automatic-highlight mode the
        // drawer test sets through its wheel.
        assertEquals(1, preview.recordMode);

        RecyclerView modes = preview.viewDataBinding.btRecyclerView;
        modes.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, preview.videoTypeAdapter.selectedPos);
        preview.viewDataBinding.recordButton.performClick();
        // In this mode the record button sends 2 instead of 1, and the timer shows for the clip.
        waitFor("the clip", () -> "2".equals(camera("2001")) && preview.viewDataBinding.chronometer.isShown());
        assertTrue(preview.isRecordBusy);
        // The drawer is opened without animation so that the camera's code 1 can be seen to close
        // it.
        activity.viewDataBinding.drawerLayout.openDrawer(Gravity.START, false);
        camera.get().push(1);
        waitFor("the camera's word that it records, which closes the drawer", () -> !drawerOpen());
        // A recording code from the camera during a clip must not turn the clip into a plain
        // recording.
        assertTrue("still a clip", preview.isRecordBusy);

        // Nothing here stops the clip, so it has to end by itself within waitFor's ten seconds.
        waitFor("the clip to end", () -> !preview.isRecordBusy && !preview.isRecording);
        assertEquals(View.INVISIBLE, preview.viewDataBinding.chronometer.getVisibility());
    }

    /** The loop lengths posted on the bus. */
    public static class PostedLoopLengths {
        /**
         * Keeps every type in order of arrival, duplicates included, for the test to collapse.
         */
        public final List<String> types = new ArrayList<>();

        /**
         * With no thread mode given, EventBus calls this on the posting thread, so the list is
         * filled before post returns.
         */
        @Subscribe
        public void onLoopLength(CircyTimeUpdate update) {
            types.add(update.type);
        }
    }

    @Test
    public void recordingCountsTheTimeLeftAndStartsAnewPastTheLoopLength() {
        camera.get().set(2003, 1);
        // The subscriber is registered only while open runs, so it collects just the posts made
        // while the preview loads.
        PostedLoopLengths posted = new PostedLoopLengths();
        EventBus.getDefault().register(posted);
        open(LATEST);
        EventBus.getDefault().unregister(posted);
        // The restart length is the loop length in seconds plus one: 1 minute gives 61 here, and 3
        // minutes gives 181 in the drawer test.
        assertEquals(61, preview.maxRecordSeconds);
        // Each status load posts the option again, so the posts are put into a set and must all be
        // 1MIN.
        assertEquals("each status load posts the option id", Collections.singleton("1MIN"), new HashSet<>(posted.types));

        preview.viewDataBinding.recordButton.performClick();
        waitFor("recording", () -> preview.isRecording);
        run(50_000);
        // The time left starts at 30:00; after 50 s it reads 29:10, so the first four characters
        // are 29:1 while up to 9 more seconds can pass.
        assertEquals("29:1", preview.controller.timeText.getText().toString().substring(0, 4));
        run(20_000);
        String shown = preview.viewDataBinding.chronometer.getText().toString();
        // Seventy seconds in, past the 61-second loop, the timer has started again; the mm:ss text
        // is zero-padded, so a string comparison orders it correctly.
        assertTrue(shown, shown.compareTo("00:15") < 0);
        assertTrue(preview.isRecording);
    }

    @Test
    public void zoomColourAndBrightnessGoToTheCamera() {
        open(LATEST);

        preview.viewDataBinding.magnificationButton.performClick();
        waitFor("zoom 1 and its crosshair", () -> "1".equals(camera("9939"))
                && preview.controller.fhxResId == R.mipmap.cp_258_fhx_0_0_7_5x);
        assertEquals("7.5X", preview.controller.magnificationText.getText().toString());
        preview.viewDataBinding.magnificationNarrowButton.performClick();
        waitFor("zoom 0", () -> "0".equals(camera("9939")));

        preview.viewDataBinding.irsText.performClick();
        // The day and night flag flips at once on the tap, before the camera has confirmed
        // anything.
        assertFalse(preview.isDaytime);
        waitFor("night", () -> "1".equals(camera("9936")));

        preview.viewDataBinding.brightnessButton.performClick();
        SeekBar brightness = preview.viewDataBinding.seekBar;
        brightness.setProgress(4);
        // setProgress does not call onStopTrackingTouch, and only that callback sends the value,
        // so the test calls it through the shadow's listener.
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        waitFor("brightness 5", () -> "5".equals(camera("9938")));
        assertEquals("L 5", preview.viewDataBinding.sizeText.getText().toString());
        preview.viewDataBinding.brightnessButton.performClick();
        // After a drag, a single tap on the brightness button must close the bar and not reopen
        // it.
        assertEquals("one tap closes the bar after a drag", View.GONE, preview.viewDataBinding.includeBrightnessLayout.getVisibility());
    }

    @Test
    public void crosshairFreezesMovesSavesAndExits() {
        open(LATEST);

        preview.viewDataBinding.frozenView.performClick();
        waitFor("the freeze", () -> "1".equals(camera("9930"))
                && preview.viewDataBinding.rlStyle.getVisibility() == View.VISIBLE);
        waitFor("frozen (37)", () -> preview.isFrozen);
        run(300);
        // One tap each moves the shown offsets by one step: X reads 1 and Y reads -1.
        preview.viewDataBinding.reduceXButton.performClick();
        preview.viewDataBinding.addYButton.performClick();
        assertEquals("1", preview.viewDataBinding.tvxText.getText().toString());
        assertEquals("-1", preview.viewDataBinding.tvyText.getText().toString());
        preview.viewDataBinding.resetText.performClick();
        assertEquals("0", preview.viewDataBinding.tvxText.getText().toString());
        // Three taps after the reset leave X at 3, which the save must write to x-axis.
        for (int i = 0; i < 3; i++) {
            preview.viewDataBinding.reduceXButton.performClick();
        }

        preview.viewDataBinding.styleText.performClick();
        assertEquals(View.VISIBLE, preview.viewDataBinding.styleSelectLayout.getVisibility());
        run(100);
        RecyclerView grid = preview.viewDataBinding.recyclerView;
        grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.imageView).performClick();
        preview.viewDataBinding.okButton.performClick();
        // Picking grid cell 6 and confirming selects preset key 11, which the save writes as
        // Cross-Style 1 and Cross-Color 1.
        assertEquals("11", preview.presetAdapter.currentKey);

        // A non-zero zoom is stored just before the save so the test can see that saving sets zoom
        // back to 0 and ends the freeze in the same step.
        camera.get().set(9939, 5);
        preview.viewDataBinding.sureText.performClick();
        // The third argument reports the camera's crosshair values if the wait times out.
        waitFor("the saved crosshair", () -> "1".equals(camera("Cross-Style")) && "1".equals(camera("Cross-Color"))
                && "3".equals(camera("x-axis")) && "0".equals(camera("9939")) && "0".equals(camera("9930"))
                && preview.controller.fhxResId == R.mipmap.cp_258_fhx_1_1, () -> camera("Cross-Style")
                + camera("Cross-Color") + " x " + camera("x-axis") + " zoom " + camera("9939") + " frozen " + camera("9930"));
        assertEquals(View.GONE, preview.viewDataBinding.rlStyle.getVisibility());

        // Lets three seconds of looper time pass before the second freeze.
        run(3000);
        preview.viewDataBinding.frozenView.performClick();
        waitFor("the freeze", () -> preview.viewDataBinding.rlStyle.getVisibility() == View.VISIBLE);
        preview.viewDataBinding.unlockText.performClick();
        waitFor("the exit (38)", () -> "0".equals(camera("9930")) && !preview.isFrozen);
        assertEquals(View.GONE, preview.viewDataBinding.rlStyle.getVisibility());
    }

    @Test
    public void drawerWheelRowsSetTheCameraUnlessRecordingOrRanging() {
        open(LATEST);
        preview.viewDataBinding.settingButton.performClick();
        // The drawer only counts as open after computeScroll advances its slide, which drawerOpen
        // does on each poll.
        waitFor("the drawer open", this::drawerOpen);
        drawer.viewDataBinding.loopVideo.performClick();
        pick(2);
        waitFor("loop 3 min", () -> "2".equals(camera("2003"))
                && app.getString(R.string.min3).equals(drawer.viewDataBinding.loopTime.getText().toString()));
        // Changing the loop length in the drawer also changes the preview's restart length.
        assertEquals("the recording restarts past 3 min", 181, preview.maxRecordSeconds);

        camera.get().push(42);
        waitFor("ranging", () -> PreviewFragment.isStreamReady);
        drawer.viewDataBinding.llDistanceUnit.performClick();
        // While ranging runs, the distance unit row refuses with a toast and opens no wheel.
        assertEquals(app.getString(R.string.please_end_measure_distance), ShadowToast.getTextOfLatestToast());
        camera.get().push(43);
        waitFor("ranging off", () -> !PreviewFragment.isStreamReady);
        drawer.viewDataBinding.llDistanceUnit.performClick();
        pick(1);
        waitFor("yards", () -> "1".equals(camera("9921")) && "Y".equals(drawer.viewDataBinding.distanceUnit.getText().toString()));
        drawer.viewDataBinding.llHigh.performClick();
        pick(1);
        waitFor("automatic highlights", () -> "1".equals(camera("9940")) && preview.recordMode == 1);
        drawer.viewDataBinding.llLanguage.performClick();
        pick(4);
        waitFor("Deutsch", () -> "4".equals(camera("3008")) && "Deutsch".equals(drawer.viewDataBinding.language.getText().toString()));

        drawer.viewDataBinding.llIr.performClick();
        // In daytime the IR row refuses with a toast; it only opens its wheel after the switch to
        // night.
        assertEquals(app.getString(R.string.rejust_ir_led), ShadowToast.getTextOfLatestToast());
        preview.viewDataBinding.irsText.performClick();
        // the camera's answer to night resets the drawer's IR level (UpdateColorEvent)
        waitFor("night", () -> "1".equals(camera("9936")) && drawer.aimCommand != null);
        drawer.viewDataBinding.llIr.performClick();
        pick(3);
        waitFor("IR level 3", () -> "3".equals(camera("9596")));
        assertEquals(String.format(app.getString(R.string.level), "3"), drawer.viewDataBinding.irLevel.getText().toString());

        camera.get().set(2001, 1);
        // The camera reporting a recording must close the drawer by itself.
        waitFor("recording and the drawer closed", () -> preview.isRecording && !drawerOpen());
        drawer.viewDataBinding.llLanguage.performClick();
        assertEquals(app.getString(R.string.unable_to_set_during_recording), ShadowToast.getTextOfLatestToast());
        assertFalse(drawer.popupWindow.isShowing());
        // The reset clears the last toast, so the next check proves the setting button produced a
        // new toast and not the old one.
        ShadowToast.reset();
        preview.viewDataBinding.settingButton.performClick();
        assertEquals(app.getString(R.string.unable_to_set_during_recording), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCancelledWheelPickIsNotConfirmedLater() {
        open(LATEST);
        drawer.viewDataBinding.loopVideo.performClick();
        View popup = drawer.popupWindow.getContentView();
        ((WheelPicker) popup.findViewById(R.id.wp)).setSelectedItemPosition(2, true);
        run(10);
        popup.findViewById(R.id.cancel).performClick();
        drawer.viewDataBinding.loopVideo.performClick();
        // Confirming the reopened loop wheel without turning it must keep the loop off.
        drawer.popupWindow.getContentView().findViewById(R.id.sure).performClick();
        // A confirmed pick on another row is awaited, so by the time yards shows, any stale loop
        // pick would already have reached the camera.
        drawer.viewDataBinding.llDistanceUnit.performClick();
        pick(1);
        waitFor("yards", () -> "Y".equals(drawer.viewDataBinding.distanceUnit.getText().toString()));
        assertEquals("0", camera("2003"));
        assertEquals(app.getString(R.string.close), drawer.viewDataBinding.loopTime.getText().toString());
    }

    @Test
    public void drawerSwitchesCardFormatAndFactoryResetSetTheCamera() throws Exception {
        Files.write(new File(camera.card(), "MOVIE0001.MP4").toPath(), new byte[10]);
        open(LATEST);

        drawer.viewDataBinding.watermark.performClick();
        waitFor("no time watermark", () -> "0".equals(camera("2008")));
        drawer.viewDataBinding.videoAudio.performClick();
        waitFor("no audio", () -> "0".equals(camera("2007")));
        // Turning off the video audio also changes the preview's voice icon.
        waitFor("the voice icon", () -> icon(preview.controller.voiceIcon) == R.mipmap.voice_dis);

        drawer.viewDataBinding.llFormat.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor("the format", () -> camera.card().list().length == 0);
        waitFor("its message", () -> app.getString(R.string.sd_card_format_success).equals(ShadowToast.getTextOfLatestToast()));

        drawer.viewDataBinding.llReset.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor("the settings back", () -> "1".equals(camera("2008")) && "1".equals(camera("2007")));
        // After the reset the status map is loaded again, so the drawer's watermark switch follows
        // the restored value.
        waitFor("the status again", () -> preview.statusMap.get(2008).index == 1 && drawer.viewDataBinding.watermark.isChecked());
    }

    @Test
    public void filesButtonOpensTheCameraFilesAndTheReturnSwitchesBackToPreview() {
        open(LATEST);

        preview.viewDataBinding.fileNameButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent files = started.intent;
        assertEquals(FileActivity.class.getName(), files.getComponent().getClassName());
        // The return from FileActivity is matched by request code 10000.
        assertEquals(10000, started.requestCode);
        assertTrue(files.getBooleanExtra("isSdcard", false));
        // The player must let go of the stream while the file list is open.
        assertFalse("the player let go", preview.controller.videoView.canOpenVideo);

        screen.pause();
        // The mode is moved away from 1 while the screen is paused, so the return must switch it
        // back to preview.
        camera.get().set(3001, 2);
        shadowOf(activity).receiveResult(files, Activity.RESULT_OK, null);
        screen.resume();
        waitFor("preview mode and the player again", () -> "1".equals(camera("3001"))
                && preview.controller.videoView.canOpenVideo);
    }

    @Test
    public void backLeavesPortraitAndTurnsLandscapeBack() {
        open(LATEST);

        preview.controller.landIcon.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // The qualifier change makes the configuration read as landscape, which the activity's
        // back handling checks.
        RuntimeEnvironment.setQualifiers("+land");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // In landscape, back only turns the screen to portrait and the activity stays open.
        assertFalse(activity.isFinishing());

        RuntimeEnvironment.setQualifiers("+port");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // In portrait, back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraStatusCodesAreActedOn() {
        StandInCamera cam = camera.get();
        open(LATEST);

        cam.set(2001, 1);
        waitFor("code 1: recording", () -> preview.isRecording && preview.isRecordingStarted);
        cam.set(2001, 0);
        waitFor("code 2: stopped", () -> !preview.isRecording);
        cam.push(39);
        waitFor("code 39: a clip", () -> preview.isRecordBusy);

        cam.push(8);
        waitFor("code 8: night", () -> !preview.isDaytime);
        cam.set(3019, 5);
        cam.push(41);
        waitFor("code 41: charging", () -> icon(preview.controller.batteryIcon) == R.mipmap.charging);
        cam.set(9938, 6);
        cam.push(29);
        // Code 29 reloads the status, so the new brightness value reaches the map only after the
        // push.
        waitFor("code 29: the status again", () -> "6".equals(preview.statusMap.get(9938).id));
        cam.set(9939, 2);
        cam.push(34);
        // Code 34 reloads the menu status too, and the zoom label follows the map's new id.
        waitFor("code 34: the menu status again", () -> "10.0X".equals(preview.statusMap.get(9939).id)
                && "10.0X".equals(preview.controller.magnificationText.getText().toString()));
        cam.set("Cross-Color", "3");
        cam.push(40);
        waitFor("code 40: the crosshair again", () -> preview.controller.fhxResId == R.mipmap.cp_258_fhx_0_3_10x);
        cam.push(45);
        waitFor("code 45", () -> app.getString(R.string.out_off_range).equals(ShadowToast.getTextOfLatestToast()));

        cam.sleep();
        // Putting the camera to sleep sends code 35, which finishes the activity.
        waitFor("code 35: closed", () -> activity.isFinishing());
    }
}
