/*
 * Covers the launch path from the launcher through SplashActivity to MainActivity, tab switching
 * on phone and pad layouts, and leaving with two back presses. Every test starts with the static
 * flags in DeviceConnectStatusUtils and AppState reset and a camera network joined. start() keeps
 * every controller, so teardown closes all activities a test opened. shown() enforces that at most
 * one fragment is visible and that MainActivity and AppState both record it as current. tap()
 * returns that fragment after a navigation click and 300 ms of looper time.
 */
package com.gallafen.device.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.dev.SplashActivity;
import com.gallafen.device.R;
import com.gallafen.device.fragment.DeviceFragment;
import com.gallafen.device.fragment.FileFragment;
import com.gallafen.device.fragment.pad.DevicePadFragment;
import com.gallafen.device.fragment.pad.FilePadFragment;
import com.gallafen.message.MessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.my.MyFragment;
import app.my.MyPadFragment;
import state.AppState;
import support.CameraRule;
import support.Poll;
import support.Wifi;

/**
 * The start (launcher, splash, MainActivity), the four tabs on phone and pad, and leaving the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity started through start(), the splash included, so close() can tear each one
     * down.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void appJustStarted() {
        // These statics survive from earlier tests in the same process, so each is set to what a
        // fresh launch would see; a null currentFragment means no tab has been recorded yet.
        DeviceConnectStatusUtils.isConnectDevice = false;
        DeviceConnectStatusUtils.isSleep = false;
        DeviceConnectStatusUtils.sleepUpdate = true;
        AppState.getInstance().currentFragment = null;
        Wifi.join("CP258_A1B2C3");
    }

    @After
    public void close() {
        controllers.forEach(ActivityController::close);
        DeviceConnectStatusUtils.isConnectDevice = false;
        DeviceConnectStatusUtils.isSleep = false;
        AppState.getInstance().currentFragment = null;
    }

    /**
     * intent may be null, as the direct MainActivity starts pass; the controller is stored before
     * the activity is returned, so a later failing assertion still gets it closed.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                // A second unhidden fragment fails here, so at most one tab can be showing.
                assertNull("one tab shown", shown);
                shown = f;
            }
        }
        // If no fragment is shown, both records must be null as well.
        assertSame(main.currentFragment, shown);
        assertSame(AppState.getInstance().currentFragment, shown);
        return shown;
    }

    /** Taps a tab at a user's pace: the File tab keeps Device and File disabled for 300 ms. */
    private static Fragment tap(MainActivity main, int item) {
        main.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shown(main);
    }

    @Test
    public void launcherOpensMainActivityOnTheDeviceTab() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(SplashActivity.class, launch);
        // Nothing starts while the splash's delay is pending; peek leaves the queue intact for the
        // read below.
        assertNull(shadowOf(app).peekNextStartedActivity());

        // After 1000 ms of looper time the splash has started MainActivity and is finishing
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the splash's own intent, just as the system would start it.
        MainActivity main = start(MainActivity.class, next);
        assertTrue(shown(main) instanceof DeviceFragment);
        assertEquals(R.id.navigation_device, main.bottomNavigationView.getSelectedItemId());
    }

    /** Waits until the File tab has the camera's list (its loading layer gone). */
    private static void listed(MainActivity main) {
        Poll.until("the file tab's list", () -> !main.fileFragment.dialogutils.n());
    }

    @Test
    public void navigationSwitchesTabsAndPutsTheCameraBackFromPlayback() {
        MainActivity main = start(MainActivity.class, null);
        // The activity connects to the camera asynchronously, so tabs are tapped only once
        // isConnectDevice is true.
        Poll.until("the camera connected", () -> DeviceConnectStatusUtils.isConnectDevice);
        assertTrue(tap(main, R.id.navigation_file) instanceof FileFragment);
        listed(main);
        assertTrue(tap(main, R.id.navigation_message) instanceof MessageFragment);
        assertTrue(tap(main, R.id.navigation_my) instanceof MyFragment);
        // Coming back to File shows the same FileFragment instance MainActivity keeps in
        // fileFragment, not a new one.
        Fragment file = tap(main, R.id.navigation_file);
        assertSame(main.fileFragment, file);
        listed(main);

        // Worked case: with the file list open the camera's 3001 is 2. Switching to Device and
        // letting a second pass makes it 1, and the poll waits until fileFragment no longer counts
        // as visible before reading it.
        assertEquals(2, camera.get().value(3001));
        assertTrue(tap(main, R.id.navigation_device) instanceof DeviceFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Poll.until("the mode change's answer", () -> !main.fileFragment.isVisibleToUser);
        assertEquals(1, camera.get().value(3001));
        assertFalse(main.loadingDialog.n());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void padTabsAreThePadFragments() {
        MainActivity main = start(MainActivity.class, null);
        assertTrue(shown(main) instanceof DevicePadFragment);
        assertTrue(tap(main, R.id.navigation_file) instanceof FilePadFragment);
        assertTrue(tap(main, R.id.navigation_my) instanceof MyPadFragment);
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = start(MainActivity.class, null);
        // The first back press only shows the exit toast; the second finishes MainActivity and
        // clears AppState.currentFragment.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertNull(AppState.getInstance().currentFragment);
    }
}
