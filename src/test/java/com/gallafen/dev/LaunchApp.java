package com.gallafen.dev;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import support.CameraRule;
import support.Wifi;

/**
 * The start command: runs the app in its host, Robolectric, as a phone (or pad) would. It starts
 * the stand-in camera and points the app at it, puts the phone on the camera's Wi-Fi, resolves the
 * launcher activity from the manifest the way a home screen does, starts it, lets the splash hand
 * over to the next screen, prints what that screen shows and writes a PNG of it.
 * <p>
 * Not a unit test (no *Test name): run it with
 * {@code mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false}. Properties:
 * {@code launch.ssid} (the Wi-Fi network, default CP258_A1B2C3), {@code launch.pad=true} (a pad's
 * screen), {@code launch.png} (default target/launch.png). NATIVE graphics needs Robolectric's
 * native runtime for this OS and CPU.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Rule
    public final CameraRule camera = new CameraRule();

    @Test
    public void launch() throws Exception {
        if (Boolean.getBoolean("launch.pad")) {
            RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land");
        }
        Application app = RuntimeEnvironment.getApplication();
        Wifi.join(System.getProperty("launch.ssid", "CP258_A1B2C3"));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        Activity splash = start(launch);
        // the splash's one-second timer
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(splash.getClass().getSimpleName() + " started nothing", next);
        Activity screen = start(next);
        // the system delivers its sticky connectivity broadcast once the screen is up
        Wifi.join(System.getProperty("launch.ssid", "CP258_A1B2C3"));
        ShadowLooper.idleMainLooper();

        View root = screen.getWindow().getDecorView();
        System.out.println("launched " + launch.getComponent().flattenToShortString()
                + (splash.isFinishing() ? " (finished)" : "") + " -> " + next.getComponent().flattenToShortString());
        if (screen instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                System.out.println("fragment " + f.getClass().getSimpleName() + (f.isHidden() ? " (hidden)" : ""));
            }
        }
        dump(root, "  ");

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("launch.png", "target/launch.png"));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + png.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    /** Starts the activity an intent names, as the system would. */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String id = v.getId() != View.NO_ID && v.getId() > 0 ? " #" + idName(v) : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }
}
