/*
 * Drives the My tab's phone and pad fragments and the Message tab under Robolectric, tapping their
 * rows and checking the dialog, toast, clipboard or started activity that each tap produces. Each
 * test hosts a routed fragment in a bare activity through tab(). Most tests then take the intent a
 * row started and build that activity from the same intent, so the page sees the extras the row
 * put in. The connection and sleep flags are static fields read by the fragments: tests set them
 * just before a tap, and they are cleared after every test.
 */
package app.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.my.R;
import com.gallafen.my.view.AppKeyDescriptionActivity;
import com.gallafen.my.view.AppManualActivity;
import com.gallafen.my.view.AppVersionActivity;
import com.gallafen.my.view.IntroductionActivity;
import com.gallafen.my.view.OTAUpdateActivity;
import com.gallafen.my.view.OTAUpdateTNC255RActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import support.WifiSsid;
import upgrade.ConfirmDialog;

/**
 * The My tab (phone and pad) and the Message tab, reached by their routes, and the pages their
 * rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * The flags are static and outlive a test, so one left marked connected or asleep would change
     * which branch the firmware row takes in the next test.
     */
    @After
    public void resetStatus() {
        DeviceConnectStatusUtils.isSleep = false;
        DeviceConnectStatusUtils.isConnectDevice = false;
    }

    /** Hosts the fragment of a route the way MainActivity does. */
    private static Activity tab(String path) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // ARouter resolves the path to a new fragment instance; the cast fails if the path routes
        // to anything else.
        Fragment fragment = (Fragment) ARouter.getInstance().build(path).navigation();
        // commitNow runs the transaction at once instead of posting it, so the fragment's views
        // can be looked up as soon as tab() returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * getNextStartedActivity consumes the intent and gives null when the tap started nothing, so a
     * later call sees only a later start.
     */
    private static Intent clickAndTakeStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }


    @Test
    public void contactSheetRemindsOnTapAndCopiesTheAddressOnLongPress() {
        Activity activity = tab("/my/MyFragment");
        // The contact row opens a sheet, not an activity; getLatestDialog returns the last dialog
        // created, which is that sheet.
        activity.findViewById(R.id.contact).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(activity.getColor(R.color._1D1A2A), sheet.getWindow().getNavigationBarColor());

        TextView us = sheet.findViewById(R.id.email_us);
        // performLongClick returns true only when a long-click listener consumed the press, so
        // this also proves the address row has one.
        assertTrue(us.performLongClick());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support.us@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copy_succeeded), ShadowToast.getTextOfLatestToast());

        // A plain tap on the email row shows a reminder and dismisses the sheet, while the long
        // press above left the sheet open.
        sheet.findViewById(R.id.email).performClick();
        assertEquals(activity.getString(R.string.email_send_remind), ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void appVersionShowsTheInstalledVersionName() {
        Intent intent = clickAndTakeStarted(tab("/my/MyFragment"), R.id.app_version);
        Activity page = Robolectric.buildActivity(AppVersionActivity.class, intent).setup().get();
        assertEquals("App version: 1.0.0", ((TextView) page.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void manualHeadingsOpenOneAtATimeAndTheKeyHeadingOpensTheKeyPage() {
        Intent intent = clickAndTakeStarted(tab("/my/MyPadFragment"), R.id.explain);
        AppManualActivity manual = Robolectric.buildActivity(AppManualActivity.class, intent).setup().get();
        View first = manual.findViewById(R.id.tv11);
        View third = manual.findViewById(R.id.tv31);

        // The headings work as an accordion: opening the third heading hides the first heading's
        // body, and tapping an open heading again closes it.
        manual.findViewById(R.id.tv1).performClick();
        assertEquals(View.VISIBLE, first.getVisibility());
        manual.findViewById(R.id.tv3).performClick();
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.VISIBLE, third.getVisibility());
        manual.findViewById(R.id.tv3).performClick();
        assertEquals(View.GONE, third.getVisibility());

        // The second heading does not expand a body; it starts the key page, which is checked by
        // class name before it is built.
        Intent key = clickAndTakeStarted(manual, R.id.tv2);
        assertEquals(AppKeyDescriptionActivity.class.getName(), key.getComponent().getClassName());
        Activity keys = Robolectric.buildActivity(AppKeyDescriptionActivity.class, key).setup().get();
        assertEquals(keys.getString(R.string.app_instructions), ((TextView) keys.findViewById(R.id.title)).getText().toString());
        ArrayList<View> lines = new ArrayList<>();
        // findViewsWithText gathers every view under the decor whose text matches, so a count of
        // one shows that the line appears once on the key page.
        keys.getWindow().getDecorView().findViewsWithText(lines, keys.getString(R.string._14_recording_files), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, lines.size());
    }

    /**
     * The zh-rCN qualifier runs this test in a Simplified Chinese locale, so the page must pick
     * that locale's bundled asset.
     */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void privacyPageLoadsTheBundledPageOfTheLocale() throws Exception {
        Intent intent = clickAndTakeStarted(tab("/my/MyFragment"), R.id.privacy);
        Activity page = Robolectric.buildActivity(IntroductionActivity.class, intent).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.wv_faq)).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy-hans.html", url);
        // Opening the asset by name proves that the file ships with the app and holds markup, not
        // merely that the WebView was handed its URL.
        try (InputStream in = page.getAssets().open("privacy-hans.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>"));
        }
    }

    @Test
    public void firmwareRowOpensTheUpdateScreenOfTheConnectedCamera() {
        Activity activity = tab("/my/MyFragment");
        // The row reads the flag when tapped, so setting it after the tab is up still counts;
        // connected and awake leads to an update screen.
        DeviceConnectStatusUtils.isConnectDevice = true;
        // The current SSID chooses the update screen and is passed on as the "name" extra.
        WifiSsid.join("CP258_A1");
        Intent intent = clickAndTakeStarted(activity, R.id.ota);
        assertEquals(OTAUpdateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("CP258_A1", intent.getStringExtra("name"));

        // Joining another network on the same tab makes the next tap start the other update
        // screen, so the choice is made on each tap.
        WifiSsid.join("TNC225R_B2");
        intent = clickAndTakeStarted(activity, R.id.ota);
        assertEquals(OTAUpdateTNC255RActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("TNC225R_B2", intent.getStringExtra("name"));
    }

    @Test
    public void firmwareRowWithoutAnAwakeCameraWarnsOrOffersTheWifiSettings() {
        Activity activity = tab("/my/MyPadFragment");
        DeviceConnectStatusUtils.isSleep = true;
        DeviceConnectStatusUtils.isConnectDevice = true;
        activity.findViewById(R.id.ota).performClick();
        assertEquals(activity.getString(R.string.device_sleep_open_device), ShadowToast.getTextOfLatestToast());
        // Null shows that the sleep warning started no activity at all.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        DeviceConnectStatusUtils.isSleep = false;
        DeviceConnectStatusUtils.isConnectDevice = false;
        // Not connected: the tap opens a ConfirmDialog whose tip asks the user to join the
        // camera's Wi-Fi.
        activity.findViewById(R.id.ota).performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.device_wifi_connect), dialog.getBinding().tipsView.getText().toString());
        // Confirming starts the system Wi-Fi settings and closes the dialog.
        dialog.getBinding().confirmButton.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void messageTabListsTheNewsRows() {
        Activity activity = tab("/message/MessageFragment");
        RecyclerView list = activity.findViewById(com.gallafen.message.R.id.mRecylerView);
        // A RecyclerView creates row views only during layout, so the list is measured and laid
        // out at a fixed 1080 by 4000 pixels before getChildAt(0) can return a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(5, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals(activity.getString(R.string.news), ((TextView) row.findViewById(R.id.title)).getText().toString());
    }
}
