/*
 * Checks that DownloadTask splits a camera file into three ranged segments, fetches them on a
 * shared executor and joins them into the same bytes on the phone. The listener's codes are
 * gathered from the worker threads under a lock and checked for order and end state.
 */
package download.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.gallafen.base.libbase.constants.Constants;
import com.qw.download.db.DownloadEntry;
import com.qw.download.db.DownloadState;
import com.qw.download.entities.DownloadFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import download.util.ElapsedTimer;
import support.CameraRule;
import support.Poll;

/**
 * A file of the camera's card fetched by DownloadTask in three ranged segments.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    @Rule
    public final TemporaryFolder phone = new TemporaryFolder();

    @Test
    public void fetchesACardFileInThreeRangedSegments() throws Exception {
        // 300,002 is not a multiple of three: 300,002 / 3 gives 100,000 with 2 left over, which
        // the last range takes (100,002).
        byte[] movie = new byte[300_002];
        // A fixed seed makes the file the same on every run.
        new Random(7).nextBytes(movie);
        Files.write(new File(camera.card(), "MOVIE.MP4").toPath(), movie);
        DownloadEntry entry = new DownloadEntry(new DownloadFile(Constants.getDeviceUrl() + "/MOVIE.MP4",
                phone.getRoot().getPath(), "MOVIE.MP4"));
        ExecutorService executor = Executors.newCachedThreadPool();
        DownloadTask task = new DownloadTask(entry, executor, new ElapsedTimer(0));
        task.setThreadCount(3);
        List<Integer> states = new ArrayList<>();
        // Called from the executor's threads, so the list is guarded by its own lock.
        task.setListener((code, file) -> {
            synchronized (states) {
                states.add(code);
            }
        });

        task.start();
        // the listener hears the end after the entry's state is set
        Poll.until("the download ends", () -> {
            synchronized (states) {
                // Code 4, which must also be the last one, or code 1 ends the wait, so the poll
                // doesn't run to its 30 s limit.
                return states.contains(4) || states.contains(1);
            }
        });
        executor.shutdown();

        assertEquals(DownloadState.DONE, entry.state);
        assertArrayEquals(movie, Files.readAllBytes(new File(phone.getRoot(), "MOVIE.MP4").toPath()));
        // entry.ranges keeps the three segments in order, with their byte counts as values.
        assertEquals(Arrays.asList(100_000L, 100_000L, 100_002L), new ArrayList<>(entry.ranges.values()));
        synchronized (states) {
            // The first codes heard are 0 then 2, before any later progress.
            assertEquals(Arrays.asList(0, 2), states.subList(0, 2));
            assertEquals(4, (int) states.get(states.size() - 1));
        }
    }
}
