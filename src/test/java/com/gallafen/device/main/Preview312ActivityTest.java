/*
 * Drives Preview312Activity, with its preview and left-drawer fragments, against CameraRule's
 * camera over both its HTTP API and its status socket. Setup joins the camera network, stores the
 * version under 3012, connects SocketService and waits for the camera to see the connection.
 * open() then fetches the menu the Device tab passes on, builds the activity with that menu and a
 * version, makes its window visible and waits for the stream. until(...) advances the main looper
 * in 100 ms steps while polling, so delayed posts, debounce windows and clip timers run.
 */
package com.gallafen.device.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.aigestudio.wheelpicker.WheelPicker;
import com.gallafen.base.libbase.bean.QueryMenu;
import com.gallafen.base.libbase.http.ApiService;
import com.gallafen.base.libbase.http.NetObserver;
import com.gallafen.base.libbase.http.RetrofitClient;
import com.gallafen.base.libbase.service.SocketService;
import com.gallafen.device.R;
import com.gallafen.device.fragment.Preview312Fragment;
import com.gallafen.device.fragment.PreviewLeft312Fragment;

import org.junit.After;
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

import app.device.LineAdapter;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import support.CameraRule;
import support.Poll;
import support.Wifi;

/**
 * The ZHD312 live preview: Preview312Activity with its two fragments, CrossPresenter and
 * DeviceSettingsPresenter2, against the stand-in camera.
 */
@RunWith(RobolectricTestRunner.class)
public class Preview312ActivityTest {

    /**
     * The version the camera reports under 3012 and open() passes on;
     * recordPauseStopAndHighlightClip treats it as new firmware, while the firmware test opens
     * with an older string.
     */
    private static final String VERSION = "ZHD312_20240201_V2.0";

    @Rule
    public final CameraRule camera = new CameraRule();

    private ActivityController<Preview312Activity> controller;
    private Preview312Activity activity;
    private Preview312Fragment preview;
    private PreviewLeft312Fragment drawer;

    @Before
    public void onZhd312Network() {
        Wifi.join("ZHD312_0A1B");
        // 3012 holds the firmware version string the camera reports.
        camera.get().set("3012", VERSION);
        // The status socket is opened before any activity, so later camera pushes reach it;
        // connections() above zero shows the camera accepted the connection.
        SocketService.getInstance(RuntimeEnvironment.getApplication()).connect();
        Poll.until("the status socket", () -> camera.get().connections() > 0);
    }

    @After
    public void close() {
        // Destroys only what was opened and is not yet destroyed, so a test that never called
        // open() or already tore the activity down is left alone.
        if (controller != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** The menu the Device tab hands on: the camera's 3031, read through ApiService. */
    private static QueryMenu menu() {
        // The call is made the way the Device tab makes it: on Retrofit's IO thread, with the
        // result delivered to the main thread. The model is therefore held in an AtomicReference
        // and polled. Only onSuccess sets it, so a failed request leaves it null and the poll
        // never succeeds.
        AtomicReference<QueryMenu> menu = new AtomicReference<>();
        RetrofitClient.getInstance().getRetrofit().create(ApiService.class).queryMenuItem(1, 3031, "all")
                .compose(RetrofitClient.IOMain())
                .subscribe(new NetObserver<QueryMenu>("test") {
                    @Override
                    public void onSuccess(QueryMenu model) {
                        menu.set(model);
                    }
                });
        Poll.until("the menu", () -> menu.get() != null);
        return menu.get();
    }

    /** Lets looper time pass, so delayed posts run too, until condition holds. */
    private static void until(String what, BooleanSupplier condition) {
        // Each poll step advances the main looper by 100 ms first, so postDelayed work the
        // fragments scheduled runs during the wait.
        Poll.until(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Lets the debounce window of the previous click pass. */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Makes the window visible the way the window manager does, so its views run (the chronometer). */
    private static void shown(Preview312Activity activity) {
        View decor = activity.getWindow().getDecorView();
        try {
            // getViewRootImpl and dispatchAppVisibility are hidden platform methods, so they are
            // reached by reflection; a reflective failure becomes an AssertionError instead of a
            // test running with an invisible window.
            Object root = View.class.getMethod("getViewRootImpl").invoke(decor);
            root.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(root, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Idling processes the visibility change before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open() {
        open(VERSION);
    }

    private void open(String version) {
        // The activity reads the menu fetched through ApiService and the version string from these
        // extras; open(String) lets a test start with an older version.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Preview312Activity.class)
                .putExtra("QueryMenu", menu()).putExtra("DeviceVersion", version);
        controller = Robolectric.buildActivity(Preview312Activity.class, intent).setup();
        activity = controller.get();
        // The window is made visible before the wait, since views such as the chronometer only run
        // in a visible window.
        shown(activity);
        preview = activity.previewFragment;
        drawer = activity.leftFragment;
        until("the stream plays", () -> preview.controller != null && preview.controller.mediaPlayer != null
                && !preview.loadingDialog.n() && preview.controller.timeText.length() > 0);
    }

    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Opens a drawer row's wheel, turns it to position and confirms. */
    private void pick(View row, int position) {
        // The row click opens drawer.popupWindow with a WheelPicker.
        // setSelectedItemPosition(position, true) animates, so the looper is idled to let it
        // settle before sure confirms the chosen item.
        row.performClick();
        View popup = drawer.popupWindow.getContentView();
        ((WheelPicker) popup.findViewById(R.id.wp)).setSelectedItemPosition(position, true);
        shadowOf(Looper.getMainLooper()).idle();
        popup.findViewById(R.id.sure).performClick();
    }

    /** The item the open wheel shows. */
    private String wheelShows() {
        // Robolectric's shadow canvas records drawText calls instead of rendering. Drawing the
        // wheel onto a 100x100 bitmap and taking the first recorded text therefore gives the item
        // it draws first.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        drawer.popupWindow.getContentView().findViewById(R.id.wp).draw(canvas);
        return shadowOf(canvas).getDrawnTextEvent(0).text.toString();
    }

    /**
     * Like until(what, condition) but on one camera value, with a message such as "2001 = 1".
     */
    private void until(int cmd, int value) {
        until(cmd + " = " + value, () -> camera.get().value(cmd) == value);
    }

    @Test
    public void openingSwitchesModeAndSpreadsTheStatus() throws InterruptedException {
        // The camera starts in 3001 = 2 and recording, so the checks below show that opening sets
        // 3001 to 1 and picks up the running recording.
        camera.get().set(3001, 2);
        camera.get().set(2001, 1);
        // a recording of 0 s counts as none (onRecordTimeRestored): let the camera record a second
        Thread.sleep(1100);
        open();

        assertEquals(1, camera.get().value(3001));
        // All of these come from the camera's status after opening: 15 entries in statusMap, plus
        // the seek bar's range and position.
        assertEquals(15, preview.statusMap.size());
        assertEquals(5, preview.viewDataBinding.seekBar.getMax());
        assertEquals(2, preview.viewDataBinding.seekBar.getProgress());
        // chronometer.isShown() can only become true because open() made the window visible.
        until("the recording shows", () -> preview.recording && preview.viewDataBinding.chronometer.isShown());
        assertEquals(R.mipmap.end_record, image(preview.viewDataBinding.imageThirteenth));
        until("the card", () -> preview.sdCardInserted);
        // The LED-type row shows for this camera with its 850NM text, and the Wi-Fi row names the
        // SSID joined in setup.
        assertEquals(View.VISIBLE, drawer.viewDataBinding.llIrLedType.getVisibility());
        assertEquals("850NM", drawer.viewDataBinding.irLedTypeText.getText().toString());
        assertEquals("ZHD312_0A1B", drawer.viewDataBinding.wifiNameText.getText().toString());
    }

    @Test
    public void liveVideoShowsStatusIconsCrosshairAndPointFall() {
        // An x-axis of 40 on the camera becomes the preview's fhxX, and the crosshair icon
        // appears.
        camera.get().set("x-axis", "40");
        open();

        // Default camera status yields battery as bat4, the card icon visible, voice on, 30:00 and
        // 3.0X; at 3.0X the crosshair uses its 3x image.
        until("the battery", () -> image(preview.controller.drawView) == R.mipmap.bat4);
        assertEquals(View.VISIBLE, preview.controller.sdcardIcon.getVisibility());
        assertEquals(R.mipmap.voice, image(preview.controller.voiceIcon));
        assertEquals("30:00", preview.controller.timeText.getText().toString());
        assertEquals("3.0X", preview.controller.magnificationText.getText().toString());
        until("the crosshair", () -> preview.fhxX == 40 && preview.controller.fhxIcon.isShown());
        assertEquals(R.mipmap.zhd_312_fhx_00_3x, image(preview.controller.fhxIcon));

        // push(42) from the camera shows the point-of-fall icon with 100 M; push(43) hides it
        // again.
        camera.get().push(42);
        until("the point of fall", () -> preview.controller.aminIcon.isShown());
        assertEquals("100 M", preview.controller.distanceText.getText().toString());
        camera.get().push(43);
        until("the point of fall goes", () -> !preview.controller.distanceText.isShown());
    }

    @Test
    public void recordPauseStopAndHighlightClip() {
        // 9940 = 1 allows highlight clips, which drawerWheelsSetTheCamera shows through
        // streamState 1; highlightClip needs it.
        camera.get().set(9940, 1);
        open();
        preview.viewDataBinding.imageThirteenth.performClick();
        until(2001, 1);
        until("recording shows", () -> preview.recording && preview.viewDataBinding.chronometer.isShown());

        // later() before each click lets the previous click's debounce window pass, or the click
        // could be ignored.
        later();
        // imageFifteenth toggles pause: the first click sets 9933 to 1 and paused, the second sets
        // 0 and clears it.
        preview.viewDataBinding.imageFifteenth.performClick();
        until(9933, 1);
        until("paused", () -> preview.paused);
        later();
        preview.viewDataBinding.imageFifteenth.performClick();
        until(9933, 0);
        until("resumed", () -> !preview.paused);

        later();
        // The same record button stops: 2001 goes back to 0 and the icon returns to start_record.
        preview.viewDataBinding.imageThirteenth.performClick();
        until(2001, 0);
        until("stopped", () -> !preview.recording);
        assertEquals(R.mipmap.start_record, image(preview.viewDataBinding.imageThirteenth));

        // At least 5000 ms of looper time; the older version opened in the firmware test stays
        // under 4000.
        long clip = highlightClip();
        assertTrue("a clip of new firmware runs to 00:12, it ran " + clip + " ms", clip >= 5000);
    }

    /** Records a highlight clip (mode 1) and gives how long its display ran, in ms. */
    private long highlightClip() {
        // Mode position 1 is the highlight clip, for which the record button makes the camera's
        // 2001 read 2 instead of 1.
        preview.modeAdapter.setPosition(1);
        later();
        preview.viewDataBinding.imageThirteenth.performClick();
        until(2001, 2);
        until("the clip runs", () -> preview.recording && preview.recordStarting);
        // The drawer opens without animation, and push(1) must then close it. computeScroll is
        // called on each step because no frames are drawn to drive the drawer's settling.
        activity.viewDataBinding.drawerLayout.openDrawer(Gravity.START, false);
        camera.get().push(1);
        until("the camera's word that it records, which closes the drawer", () -> {
            activity.viewDataBinding.drawerLayout.computeScroll();
            return !activity.viewDataBinding.drawerLayout.isDrawerOpen(Gravity.START);
        });
        assertTrue("still a clip", preview.recordStarting);
        // Timing starts only once recordStarting is confirmed after the drawer closed. SystemClock
        // moves with the looper time until() advances, so the result is in looper milliseconds,
        // counted in 100 ms steps.
        long start = SystemClock.elapsedRealtime();
        until("the clip ends", () -> !preview.recording && !preview.recordStarting);
        return SystemClock.elapsedRealtime() - start;
    }

    @Test
    public void zoomColourAndBrightness() {
        open();
        // imageTenth zooms: 9939 becomes 1, the label reads 4.5X and the crosshair switches to its
        // 4.5x image.
        preview.viewDataBinding.imageTenth.performClick();
        until(9939, 1);
        until("the 4.5X crosshair", () -> "4.5X".equals(preview.controller.magnificationText.getText().toString())
                && image(preview.controller.fhxIcon) == R.mipmap.zhd_312_fhx_00_4_5x);

        // textFirst sets 9936 = 1, after which the fragment holds daytimeMode false.
        preview.viewDataBinding.textFirst.performClick();
        until(9936, 1);
        assertFalse(preview.daytimeMode);

        preview.viewDataBinding.imageSecond.performClick();
        SeekBar seekBar = preview.viewDataBinding.seekBar;
        // Worked case: the camera value is the seek bar progress plus one, so dragging to 4 and
        // releasing sends 9938 = 5.
        seekBar.setProgress(4);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        until(9938, 5);
        preview.viewDataBinding.imageSecond.performClick();
        assertEquals("one tap closes the bar after a drag", View.GONE, preview.viewDataBinding.layoutFirst.getVisibility());
    }

    @Test
    public void freezeMoveSaveAndExitTheCrosshair() {
        open();
        // imageSixteenth sends 9930 = 1 to enter preset mode: the static previewActive turns true,
        // gridAdapter is built and sensor landscape is requested.
        preview.viewDataBinding.imageSixteenth.performClick();
        until(9930, 1);
        until("preset mode", () -> Preview312Fragment.previewActive && preview.gridAdapter != null);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        until("frozen", () -> preview.frozen);
        // Once frozen, two imageFifth taps show 2 in textSeventh, and textSecond puts it back to
        // 0.
        preview.viewDataBinding.imageFifth.performClick();
        preview.viewDataBinding.imageFifth.performClick();
        assertEquals("2", preview.viewDataBinding.textSeventh.getText().toString());
        preview.viewDataBinding.textSecond.performClick();
        assertEquals("0", preview.viewDataBinding.textSeventh.getText().toString());
        preview.viewDataBinding.imageFifth.performClick();
        // textFifth opens the line styles; idling lets the RecyclerView lay out, so position 5 has
        // a view holder to click.
        preview.viewDataBinding.textFifth.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LineAdapter.LineViewHolder style10 = (LineAdapter.LineViewHolder) preview.viewDataBinding.recyclerSecond
                .findViewHolderForAdapterPosition(5);
        style10.thumbnail.performClick();
        // buttonSecond applies the chosen style, which movesIcon then shows as its own image.
        preview.viewDataBinding.buttonSecond.performClick();
        assertEquals(R.mipmap.zhd_520_fhx_1_0, image(preview.controller.movesIcon));
        // textSixth saves: the camera receives Cross-Style 1 and x-axis 1, and preset mode ends.
        preview.viewDataBinding.textSixth.performClick();
        until("Cross-Style = 1", () -> "1".equals(camera.get().get("Cross-Style")));
        until("x-axis = 1", () -> "1".equals(camera.get().get("x-axis")));
        until("preset mode left", () -> !Preview312Fragment.previewActive);

        later();
        // Entering again needs the freeze reply before the panel layoutTenth shows. textNinth then
        // exits with 9930 = 0, and previewActive is already false by that point.
        preview.viewDataBinding.imageSixteenth.performClick();
        until("frozen again, so the crosshair moves, and the freeze's reply shows the panel", () -> Preview312Fragment.previewActive
                && preview.frozen && preview.viewDataBinding.layoutTenth.getVisibility() == View.VISIBLE);
        preview.viewDataBinding.textNinth.performClick();
        until(9930, 0);
        assertFalse(Preview312Fragment.previewActive);
    }

    @Test
    public void drawerWheelsSetTheCamera() {
        // 9936 = 1 comes first, since before it the IR row only toasts, as
        // irBrightnessLevelsFollowTheLedType shows; 9596 = 6 is the level the IR wheel must open
        // on.
        camera.get().set(9936, 1);
        camera.get().set(9596, 6);
        open();
        drawer.viewDataBinding.llIr.performClick();
        assertEquals("the IR wheel opens on the camera's level", String.format(drawer.getString(R.string.level), "6"), wheelShows());
        // Language position 2 sends 3008 = 2, and the row then shows Español.
        pick(drawer.viewDataBinding.llLanguage, 2);
        until(3008, 2);
        until("the language shows", () -> "Español".equals(drawer.viewDataBinding.languageText.getText().toString()));
        // Worked case: loop-video position 3 sends 2003 = 3, and the preview's maxRecordSeconds
        // becomes 301, one second past 5 min.
        pick(drawer.viewDataBinding.loopVideoLayout, 3);
        until(2003, 3);
        assertEquals("the recording restarts past 5 min", 301, preview.maxRecordSeconds);
        pick(drawer.viewDataBinding.gyroscopeLayout, 1);
        until(9941, 1);
        // Highlight position 1 sends 9940 = 1, after which the preview's streamState is 1.
        pick(drawer.viewDataBinding.llHigh, 1);
        until(9940, 1);
        until("highlight clips allowed", () -> preview.streamState == 1);
        pick(drawer.viewDataBinding.llIrLedType, 1);
        until(9909, 1);
        // Ballistic position 1 sends 9923 = 1 and the row shows the local string; distance-unit
        // position 1 later sends 9921 = 1 and shows Y.
        pick(drawer.viewDataBinding.llGpl, 1);
        until(9923, 1);
        until("the ballistic row shows it", () -> drawer.getString(R.string.local).equals(drawer.viewDataBinding.gplText.getText().toString()));
        pick(drawer.viewDataBinding.llAimStyle, 2);
        until(9922, 2);
        pick(drawer.viewDataBinding.llDistanceUnit, 1);
        until(9921, 1);
        until("the distance-unit row shows it", () -> "Y".equals(drawer.viewDataBinding.distanceUnitText.getText().toString()));
    }

    @Test
    public void aCancelledWheelPickIsNotConfirmedLater() {
        open();
        // The wheel is turned, then cancelled, then reopened and confirmed without turning;
        // nothing may be sent, so 3008 stays 0 and English remains.
        drawer.viewDataBinding.llLanguage.performClick();
        View popup = drawer.popupWindow.getContentView();
        ((WheelPicker) popup.findViewById(R.id.wp)).setSelectedItemPosition(2, true);
        shadowOf(Looper.getMainLooper()).idle();
        popup.findViewById(R.id.cancel).performClick();
        drawer.viewDataBinding.llLanguage.performClick();
        drawer.popupWindow.getContentView().findViewById(R.id.sure).performClick();
        // The distance-unit pick runs afterwards, and its visible result shows the camera requests
        // were processed, so the unchanged language is not merely still pending.
        pick(drawer.viewDataBinding.llDistanceUnit, 1);
        until("the distance-unit row shows it", () -> "Y".equals(drawer.viewDataBinding.distanceUnitText.getText().toString()));
        assertEquals(0, camera.get().value(3008));
        assertEquals("English", drawer.viewDataBinding.languageText.getText().toString());
    }

    @Test
    public void drawerSwitchesAndConfirmations() {
        camera.get().set(9936, 1);
        open();
        // Each switch sends its value: watermark off gives 2008 = 0, audio off gives 2007 = 0 and
        // the voice_dis icon, and HDR on gives 9942 = 1.
        drawer.viewDataBinding.watermarkSwitch.setChecked(false);
        until(2008, 0);
        drawer.viewDataBinding.videoAudioSwitch.setChecked(false);
        until(2007, 0);
        until("the voice icon follows", () -> image(preview.controller.voiceIcon) == R.mipmap.voice_dis);
        drawer.viewDataBinding.hdrSwitch.setChecked(true);
        until(9942, 1);

        // 2003 is set to 2 beforehand so the reset's return to 0 can be seen; the reset only runs
        // after the dialog's confirm.
        camera.get().set(2003, 2);
        drawer.viewDataBinding.llReset.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm).performClick();
        until(2003, 0);
        until("reset reported", () -> ShadowToast.showedToast(drawer.getString(R.string.system_reset_ok)));

        // Formatting also needs confirmation and reports its result through a toast.
        drawer.viewDataBinding.llFormat.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        until("format reported", () -> ShadowToast.showedToast(drawer.getString(R.string.sd_card_format_success)));
    }

    @Test
    public void filesRotationDeviceEventsAndBack() {
        open();
        // imageEighth stops the video view and starts FileActivity for a result, with isSdcard
        // true.
        preview.viewDataBinding.imageEighth.performClick();
        assertFalse(preview.controller.videoView.canOpenVideo);
        Intent files = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FileActivity.class.getName(), files.getComponent().getClassName());
        assertTrue(files.getBooleanExtra("isSdcard", false));
        // Worked case: the file list leaves 3001 at 2. Returning through onActivityResult with
        // request 10000 and result 0, RESULT_CANCELED, makes the preview set 3001 back to 1.
        camera.get().set(3001, 2);
        controller.get().onActivityResult(10000, 0, null);
        until(3001, 1);

        // Recording started and stopped on the camera, with no click, still reaches
        // preview.recording.
        camera.get().set(2001, 1);
        until("recording started on the camera shows", () -> preview.recording);
        camera.get().set(2001, 0);
        until("and its stop", () -> !preview.recording);

        // After the landscape configuration change, with rotation and orientation both set,
        // layoutEighth is laid out horizontally.
        preview.controller.landButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        controller.configurationChange(orientation(Configuration.ORIENTATION_LANDSCAPE));
        assertEquals(LinearLayout.HORIZONTAL, preview.viewDataBinding.layoutEighth.getOrientation());

        // Back in landscape only requests portrait and keeps the activity open; the portrait
        // change then makes layoutEighth vertical.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_0);
        controller.configurationChange(orientation(Configuration.ORIENTATION_PORTRAIT));
        assertEquals(LinearLayout.VERTICAL, preview.viewDataBinding.layoutEighth.getOrientation());

        // When the camera goes to sleep the activity finishes itself; close() still destroys it,
        // since a finishing activity is not yet destroyed.
        camera.get().sleep();
        until("asleep closes the preview", activity::isFinishing);
    }

    private Configuration orientation(int orientation) {
        // Copies the current configuration so only the orientation differs.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = orientation;
        return config;
    }

    @Test
    public void irBrightnessLevelsFollowTheLedType() {
        open();
        // Before 9936 = 1, the IR row shows the rejust_ir_led toast.
        drawer.viewDataBinding.llIr.performClick();
        assertTrue(ShadowToast.showedToast(drawer.getString(R.string.rejust_ir_led)));
        preview.viewDataBinding.textFirst.performClick();
        until(9936, 1);

        // Worked case: with LED type 0, wheel position 4 gives 9596 = 6 and the row shows level 6.
        pick(drawer.viewDataBinding.llIr, 4);
        until(9596, 6);
        String level6 = String.format(drawer.getString(R.string.level), "6");
        assertEquals(level6, drawer.viewDataBinding.irLevelText.getText().toString());

        pick(drawer.viewDataBinding.llIrLedType, 1);
        until("LED type 1 shows", () -> "940NM".equals(drawer.viewDataBinding.irLedTypeText.getText().toString()));
        pick(drawer.viewDataBinding.llIrLedType, 0);
        until("LED type 0 shows", () -> "850NM".equals(drawer.viewDataBinding.irLedTypeText.getText().toString()));
        assertEquals("level 6 stays with LED type 0", level6, drawer.viewDataBinding.irLevelText.getText().toString());
        pick(drawer.viewDataBinding.llIrLedType, 1);
        until(9909, 1);
        // Under LED type 1, position 4 gives 4 and position 7 gives 7, unlike type 0 where 4 gave
        // 6.
        pick(drawer.viewDataBinding.llIr, 4);
        until(9596, 4);
        pick(drawer.viewDataBinding.llIr, 7);
        until(9596, 7);
    }

    @Test
    public void firmwareDateGatesTheCrosshairRangeAndTheClipLength() {
        // Highlight clips are allowed, then the activity opens with an older version string
        // separated by spaces; newFirmware and newFhxVersion both stay false and the clip ends in
        // under 4000 ms.
        camera.get().set(9940, 1);
        open("ZHD312 20231120 V1.0");
        assertFalse(Preview312Fragment.newFirmware);
        assertFalse(Preview312Fragment.newFhxVersion);
        long clip = highlightClip();
        assertTrue("a clip of old firmware runs to 00:08, it ran " + clip + " ms", clip < 4000);

        // The statics are recomputed from a later, underscore-separated version: moveToXy(500,
        // 300) shows 320 and 180, so the crosshair is clamped to that range.
        preview.deviceVersion = "ZHD312_20231220_V1.0";
        preview.initFhxVersion();
        preview.initNewFhx();
        preview.moveToXy(500, 300);
        assertEquals("320", preview.viewDataBinding.textSeventh.getText().toString());
        assertEquals("180", preview.viewDataBinding.textEighth.getText().toString());

        // The newest version turns both flags on: 500 and 300 show unchanged, but y = -300 shows
        // -268, so the lower y limit differs from the upper one.
        preview.deviceVersion = "ZHD312 20240116 V1.0";
        preview.initFhxVersion();
        preview.initNewFhx();
        assertTrue(Preview312Fragment.newFirmware && Preview312Fragment.newFhxVersion);
        preview.moveToXy(500, 300);
        assertEquals("500", preview.viewDataBinding.textSeventh.getText().toString());
        assertEquals("300", preview.viewDataBinding.textEighth.getText().toString());
        preview.moveToXy(-500, -300);
        assertEquals("-268", preview.viewDataBinding.textEighth.getText().toString());
    }
}
