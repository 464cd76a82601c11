package com.gallafen.device.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import com.gallafen.base.libbase.utils.DeviceConnectStatusUtils;
import com.gallafen.device.fragment.PreviewFileFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import support.CameraRule;
import support.Poll;
import support.Wifi;

import static com.gallafen.device.fragment.FileFragmentTest.put;
import static com.gallafen.device.fragment.FileFragmentTest.rows;

/**
 * The file browser the preview opens (/device/FileActivity with PreviewFileFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class FileActivityTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    @After
    public void forgetTheNetwork() {
        DeviceConnectStatusUtils.isNetWorkConnect = false;
    }

    @Test
    public void listsTheCameraFilesAndGoesBackWithOk() throws IOException {
        put(camera.card(), "Movie/A.MP4", "2024/05/01 10:00:00");
        put(camera.card(), "Movie/B.MP4", "2024/04/30 10:00:00");
        Wifi.join("CP258_123456");
        DeviceConnectStatusUtils.isNetWorkConnect = true;
        // as the preview's files button opens it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FileActivity.class).putExtra("isSdcard", true).putExtra("value", "");
        FileActivity activity = Robolectric.buildActivity(FileActivity.class, open).setup().get();
        Wifi.join("CP258_123456");
        PreviewFileFragment file = activity.previewFragment;

        Poll.until("the camera's files", () -> file.adapter.getData().size() == 4);
        assertEquals(List.of("2024/05/01", "A.MP4", "2024/04/30", "B.MP4"), rows(file.adapter.getData()));
        assertEquals(2, camera.get().value(3001));

        assertEquals(View.VISIBLE, file.viewDataBinding.imageView2.getVisibility());
        file.viewDataBinding.imageView2.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
