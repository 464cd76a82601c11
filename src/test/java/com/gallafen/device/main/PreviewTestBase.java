package com.gallafen.device.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.aigestudio.wheelpicker.WheelPicker;
import com.gallafen.base.libbase.bean.QueryMenu;
import com.gallafen.base.libbase.http.ApiService;
import com.gallafen.base.libbase.http.NetObserver;
import com.gallafen.base.libbase.http.RetrofitClient;
import com.gallafen.device.R;
import com.gallafen.device.fragment.PreviewFragment;
import com.gallafen.device.fragment.PreviewLeftFragment;

import org.junit.After;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import support.CameraRule;
import support.Poll;

/**
 * Opens the CP258 / ZHD520 live preview against the stand-in camera as the Device tab opens it:
 * PreviewActivity with the camera's menu (3031) and firmware version.
 */
public abstract class PreviewTestBase {

    /** Firmware dated from 2024-01-16: the latest crosshair handling, no pause button. */
    static final String LATEST = "CP258_20240116_V1.0";
    /** Firmware dated up to 2023-12-14: the pause button shows. */
    static final String OLD = "CP258_20231101_V1.0";

    @Rule
    public final CameraRule camera = new CameraRule();

    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<PreviewActivity> screen;
    PreviewActivity activity;
    PreviewFragment preview;
    PreviewLeftFragment drawer;

    /** Joins the camera's Wi-Fi and opens the preview with the camera's menu (3031) and version. */
    void open(String version) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"CP258_A1B2\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        AtomicReference<QueryMenu> menu = new AtomicReference<>();
        RetrofitClient.getInstance().getRetrofit().create(ApiService.class).queryMenuItem(1, 3031, "all")
                .compose(RetrofitClient.IOMain()).subscribe(new NetObserver<QueryMenu>("PreviewTestBase") {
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
        // Robolectric leaves the window's visibility GONE, which stops the record timer (a Chronometer)
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        preview = activity.previewFragment;
        drawer = activity.leftFragment;
        waitFor("the preview to play", () -> preview.controller != null && preview.statusMap != null);
        waitFor("the card check", () -> !preview.sdCardStatus.isEmpty() && camera.get().connections() > 0);
    }

    /** Lets the main looper's clock run (100 ms a step) until cond holds; fails after 10 s. */
    static void waitFor(String what, BooleanSupplier cond) {
        waitFor(what, cond, () -> "");
    }

    /** As waitFor, telling what state was seen when it fails. */
    static void waitFor(String what, BooleanSupplier cond, Supplier<String> seen) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what + " " + seen.get());
            }
            run(100);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    String camera(String key) {
        return camera.get().get(key);
    }

    /** Whether the settings drawer is open, after one step of its slide (Robolectric draws no frames). */
    boolean drawerOpen() {
        DrawerLayout drawers = activity.viewDataBinding.drawerLayout;
        drawers.computeScroll();
        return drawers.isDrawerOpen(Gravity.START);
    }

    /** Picks position on the drawer's open wheel, as a turn of the wheel does, and confirms it. */
    void pick(int position) {
        View popup = drawer.popupWindow.getContentView();
        ((WheelPicker) popup.findViewById(R.id.wp)).setSelectedItemPosition(position, true);
        run(10);
        popup.findViewById(R.id.sure).performClick();
    }

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }
}
