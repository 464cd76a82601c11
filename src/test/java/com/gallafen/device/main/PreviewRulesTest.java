package com.gallafen.device.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;

import com.gallafen.base.libbase.bean.StatusBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the CP258 / ZHD520 preview's jobs rest on: the status map, and what the firmware's
 * date decides (how far the crosshair moves, how long a highlight clip runs).
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewRulesTest extends PreviewTestBase {

    @Test
    public void statusMapTakesTheMenuOptionWhoseIndexTheCameraReports() {
        camera.get().set(3008, 99);
        open(LATEST);

        StatusBean brightness = preview.statusMap.get(9938);
        assertEquals("Brightness", brightness.name);
        assertEquals("3", brightness.id);
        assertEquals(Integer.valueOf(3), brightness.index);
        StatusBean language = preview.statusMap.get(3008);
        assertEquals("Language", language.name);
        assertNull(language.id);
        assertNull(language.index);
        assertEquals("English", drawer.viewDataBinding.language.getText().toString());
        assertFalse("reported, not in the menu", preview.statusMap.containsKey(2016));
        assertFalse("not on a CP258", preview.statusMap.containsKey(9909));
    }

    @Test
    public void crosshairOffsetClampsByFirmwareDate() {
        open(LATEST);

        assertEquals("500,300 -600,-268", drag("CP258_20231214_V1.0"));
        assertEquals("320,180 -320,-180", drag("CP258_20231215_V1.0"));
        assertEquals("500,300 -600,-268", drag("CP258_20240116_V1.0"));
    }

    /** The offsets a drag to (500, 300) and one to (-700, -300) end at, with this firmware. */
    private String drag(String version) {
        preview.deviceVersion = version;
        preview.checkNewFirmware();
        preview.checkLatestFirmware();
        preview.moveToTouch(500, 300);
        String first = preview.offsetX + "," + preview.offsetY;
        preview.moveToTouch(-700, -300);
        return first + " " + preview.offsetX + "," + preview.offsetY;
    }

    @Test
    public void highlightClipLengthFollowsFirmwareDate() {
        open(LATEST);

        assertEquals(8, clipSeconds("CP258 20231130 V1.0"));
        assertEquals(12, clipSeconds("CP258_20231201_V1.0"));
    }

    /** The whole seconds a clip has run when its display ends, once CrossPresenter2 has shown it started. */
    private long clipSeconds(String version) {
        preview.deviceVersion = version;
        long start = SystemClock.elapsedRealtime();
        preview.showRecording(6200, true);
        for (int i = 0; i < 200 && preview.isRecordBusy; i++) {
            run(100);
        }
        assertFalse(preview.isRecordBusy);
        return (6200 + SystemClock.elapsedRealtime() - start) / 1000;
    }
}
