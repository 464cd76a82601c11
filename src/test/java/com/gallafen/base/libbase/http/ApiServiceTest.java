/*
 * Reads the camera's replies through the app's Retrofit client and checks the model objects its
 * XML converter fills: a command's status and value, a version, the file list and the settings
 * menu. Each test sets the camera's answers or card files through the rule and then calls one
 * endpoint. It waits on reply(), which subscribes with the client's own scheduler transformer and
 * blocks the test thread until the observer reports a result.
 */
package com.gallafen.base.libbase.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.gallafen.base.libbase.bean.Device;
import com.gallafen.base.libbase.bean.DeviceEntry;
import com.gallafen.base.libbase.bean.Function;
import com.gallafen.base.libbase.bean.QueryMenu;
import com.gallafen.base.libbase.utils.DateUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import support.CameraRule;
import support.Poll;

/**
 * The camera's XML replies, read through ApiService, RetrofitClient and its XML converter.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    /**
     * Built once per test instance from the client singleton, so each call goes through the same
     * Retrofit setup and converter that the app uses.
     */
    private final ApiService api = RetrofitClient.getInstance().getRetrofit().create(ApiService.class);

    private <T> T reply(Observable<T> call) {
        // The observer's callbacks can arrive on a thread other than the test thread; the atomic
        // references carry the result or the error back.
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        call.compose(RetrofitClient.IOMain()).subscribe(new NetObserver<T>("ApiServiceTest") {
            @Override
            public void onSuccess(T model) {
                result.set(model);
            }

            @Override
            public void onFailure(Throwable ex) {
                failure.set(ex);
            }
        });
        // Waits until either callback has fired, so the test does not end before the network call
        // does.
        Poll.until("the camera's reply", () -> result.get() != null || failure.get() != null);
        if (failure.get() != null) {
            // A failed call is rethrown as an AssertionError with the cause attached, so the test
            // fails with the converter's or the network's error.
            throw new AssertionError(failure.get());
        }
        return result.get();
    }

    @Test
    public void functionRepliesCarryStatusValueAndVersion() {
        // Sets what the camera answers: value 3 for command 3024, and the version string for 3012.
        camera.get().set(3024, 3);
        camera.get().set("3012", "ZHD312_20240201_V2.0");

        Function card = reply(api.getCardStatus(1, 3024));
        assertEquals(3024, card.cmd);
        assertEquals(0, card.status);
        // The value comes back as a string and the status as 0, alongside the echoed command
        // number.
        assertEquals("3", card.value);
        assertEquals("ZHD312_20240201_V2.0", reply(api.getVersion(1, 3012)).version);
    }

    @Test
    public void fileListGivesEachFileItsPathSizeAndTime() throws Exception {
        // Two files on the card, a 1234-byte movie in a subfolder and a 10-byte photo at the root,
        // so the reply holds entries from more than one folder.
        File movie = new File(camera.card(), "Movie/2024_0101_120000_001.MP4");
        movie.getParentFile().mkdirs();
        Files.write(movie.toPath(), new byte[1234]);
        Files.write(new File(camera.card(), "Photo.JPG").toPath(), new byte[10]);

        Device device = reply(api.getFileList(1, 3015));

        List<DeviceEntry> entries = new ArrayList<>();
        // Entries are grouped by folder, so they are flattened before counting.
        device.getList().forEach(folder -> entries.addAll(folder.getEntries()));
        assertEquals(2, entries.size());
        DeviceEntry entry = entries.get(0);
        assertEquals("2024_0101_120000_001.MP4", entry.name);
        // The path comes back in the camera's drive form with backslashes, and the size as text.
        assertEquals("A:\\Movie\\2024_0101_120000_001.MP4", entry.fpath);
        assertEquals("1234", entry.size);
        // the list is ordered by this time, read back to the file's second
        assertEquals(movie.lastModified() / 1000 * 1000, DateUtils.stringChangeLongtime(entry.time));
    }

    @Test
    public void menuGivesEachItemItsOptions() {
        QueryMenu menu = reply(api.queryMenuItem(1, 3031, "all"));

        QueryMenu.Item brightness = null;
        // Scans the menu for command 9938; if more than one item matches, the last match is kept.
        for (QueryMenu.Item item : menu.Cmd) {
            if (item.cmd == 9938) {
                brightness = item;
            }
        }
        assertNotNull(brightness);
        assertEquals("Brightness", brightness.name);
        List<String> options = new ArrayList<>();
        for (QueryMenu.Option option : brightness.menuList.option) {
            options.add(option.index + "=" + option.id);
        }
        assertEquals(List.of("1=1", "2=2", "3=3", "4=4", "5=5", "6=6"), options);
    }
}
