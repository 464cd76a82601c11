package app.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * The device files whose download was left pending, recorded between start and finish.
 */
public class DownloadCache {

    private static final List<String> paths = new ArrayList<>();

    private static boolean recording;

    /**
     * Starts a new record, dropping the previous one.
     */
    public static synchronized void start() {
        paths.clear();
        recording = true;
    }

    /**
     * Adds a device path (FPATH) to the record once.
     */
    public static synchronized void addPath(String path) {
        if (recording && !paths.contains(path)) {
            paths.add(path);
        }
    }

    /**
     * Closes the record; later paths are not added until the next start.
     */
    public static synchronized void finish() {
        recording = false;
    }
}
