/*
 * Checks HotPreviewActivity on the camera network joined before every test. It covers the preview
 * player's RTSP address and its stop on pause, the record button kept in step with the camera's
 * 2001 value in both directions, and the reactions to rotation and Wi-Fi loss. The stream and
 * camera replies arrive off the main thread, so outcomes are awaited with Poll.until. The record
 * button's state is read back as the mipmap id its drawable was created from.
 */
package com.gallafen.device.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.Surface;
import android.widget.RelativeLayout;

import com.gallafen.device.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import support.CameraRule;
import support.Poll;
import support.Wifi;

/**
 * The TNC225R live preview: its stream, and recording through PreviewPresenter and the stand-in
 * camera's JSON API.
 */
@RunWith(RobolectricTestRunner.class)
public class HotPreviewActivityTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    @Before
    public void onTnc225rNetwork() {
        Wifi.join("TNC225R_0A1B");
    }

    /**
     * Reads, through Robolectric's shadow, the resource id the button's drawable was created from,
     * so checks compare R.mipmap ids rather than bitmaps.
     */
    private static int icon(HotPreviewActivity activity) {
        return shadowOf(activity.viewDataBinding.recordButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void streamPlaysFromResumeUntilStopWithLoadingUntilReady() {
        ActivityController<HotPreviewActivity> controller = Robolectric.buildActivity(HotPreviewActivity.class).setup();
        HotPreviewActivity activity = controller.get();

        Poll.until("the stream renders", () -> activity.previewPlayer.mediaPlayer != null && !activity.loadingDialog.n());
        // ShadowDialog keeps the latest dialog even after dismissal, which is why this check still
        // works once the poll above has passed.
        assertNotNull("loading showed while the stream prepared", ShadowDialog.getLatestDialog());
        assertTrue(activity.previewPlayer.url.endsWith("/ch0/stream0"));
        assertTrue(activity.previewPlayer.url.startsWith("rtsp://127.0.0.1"));

        controller.pause().stop();
        // Pausing and stopping clears canOpenVideo on the player's video view, so the stream plays
        // only between resume and stop.
        assertFalse(activity.previewPlayer.videoView.canOpenVideo);
    }

    @Test
    public void recordButtonTogglesWhatTheCameraSays() {
        // 2001 is 1 before the activity exists, so the first end_record icon proves the state was
        // read from the camera rather than defaulted.
        camera.get().set(2001, 1);
        HotPreviewActivity activity = Robolectric.setupActivity(HotPreviewActivity.class);
        Poll.until("the icon shows the camera records", () -> icon(activity) == R.mipmap.end_record);

        // Clicking while recording makes the camera's 2001 become 0; only then does the icon
        // switch to start_record and the stop toast show.
        activity.viewDataBinding.recordButton.performClick();
        Poll.until("the camera stops", () -> "0".equals(camera.get().get("2001")));
        Poll.until("the icon shows it stopped", () -> icon(activity) == R.mipmap.start_record);
        assertEquals("结束录像", ShadowToast.getTextOfLatestToast());

        // Three seconds of looper time let the first click's delayed posts run before the second
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.viewDataBinding.recordButton.performClick();
        // Any nonzero 2001 counts as recording.
        Poll.until("the camera records", () -> !"0".equals(camera.get().get("2001")));
        Poll.until("the icon shows it records", () -> icon(activity) == R.mipmap.end_record);
        assertEquals("开始录像", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotationMovesControlsLandButtonTurnsAndLostWifiLeaves() {
        ActivityController<HotPreviewActivity> controller = Robolectric.buildActivity(HotPreviewActivity.class).setup();
        HotPreviewActivity activity = controller.get();

        // landButton only requests sensor landscape; the layout does not change until the
        // configuration change below is delivered.
        activity.previewPlayer.landButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        // Display rotation and the Configuration's orientation are both set to landscape before
        // configurationChange, so whichever the activity reads agrees.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.viewDataBinding.recordLayout.getLayoutParams();
        // In landscape recordLayout is anchored to the parent's right edge and no longer to its
        // bottom; getRule returns 0 for a rule that is not set.
        assertNotEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));

        Wifi.leave();
        // Idling delivers the network loss, which shows the disconnection toast and starts
        // MainActivity; the start is read from the application's shadow.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.wifi_disconnection)));
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
