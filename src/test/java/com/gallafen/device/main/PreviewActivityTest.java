package com.gallafen.device.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.gallafen.base.libbase.bean.QueryMenu;
import com.gallafen.base.libbase.http.ApiService;
import com.gallafen.base.libbase.http.NetObserver;
import com.gallafen.base.libbase.http.RetrofitClient;
import com.gallafen.device.fragment.PreviewFragment;
import com.gallafen.device.fragment.PreviewLeftFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import support.CameraRule;
import support.Poll;

/**
 * The CP258 / ZHD520 live preview against the stand-in camera: PreviewActivity with its two
 * fragments, their presenters and the player, opened as the Device tab opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<PreviewActivity> screen;
    private PreviewActivity activity;
    private PreviewFragment preview;
    private PreviewLeftFragment drawer;

    /** Joins the camera's Wi-Fi and opens the preview with the camera's menu (3031) and version. */
    private void open(String version) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"CP258_A1B2\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        AtomicReference<QueryMenu> menu = new AtomicReference<>();
        RetrofitClient.getInstance().getRetrofit().create(ApiService.class).queryMenuItem(1, 3031, "all")
                .compose(RetrofitClient.IOMain()).subscribe(new NetObserver<QueryMenu>("PreviewActivityTest") {
                    @Override
                    public void onSuccess(QueryMenu model) {
                        menu.set(model);
                    }
                });
        Poll.until("the camera's menu", () -> menu.get() != null);
        Intent intent = new Intent(app, PreviewActivity.class)
                .putExtra("QueryMenu", menu.get()).putExtra("DeviceVersion", version);
        screen = Robolectric.buildActivity(PreviewActivity.class, intent).setup();
        activity = screen.get();
        preview = activity.previewFragment;
        drawer = activity.leftFragment;
        waitFor("the preview to play", () -> preview.controller != null && preview.statusMap != null);
    }

    /** Lets the main looper's clock run (100 ms a step) until cond holds; fails after 10 s. */
    private static void waitFor(String what, BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void openingSwitchesModeAndShowsTheCameraStatus() {
        camera.get().set(9938, 4);
        open("CP258_20240116_V1.0");

        assertEquals(1, camera.get().value(3001));
        assertEquals("4", preview.statusMap.get(9938).id);
        assertEquals(3, preview.viewDataBinding.seekBar.getProgress());
        assertTrue(drawer.statusMap == preview.statusMap);
        waitFor("the card and battery", () -> preview.hasSdCard);
    }
}
