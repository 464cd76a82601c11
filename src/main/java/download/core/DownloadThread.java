package download.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

/**
 * Fetches one segment of a download, bytes start to end (both included), into its place in the
 * file; with end 0 (one thread, no ranges) the whole file from the beginning. Once cancelled
 * (pause, cancel), what is written stays and nothing more is reported.
 */
public class DownloadThread extends HttpRunnable {
    private final File file;
    private final int id;
    private final long start;
    private final long end;
    private final ThreadListener listener;

    public DownloadThread(String url, File file, int id, long start, long end, ThreadListener listener) {
        super(url);
        this.file = file;
        this.id = id;
        this.start = start;
        this.end = end;
        this.listener = listener;
    }

    /**
     * Stops the segment because another one failed; the same as cancel.
     */
    public void stop() {
        cancel();
    }

    @Override
    void fetch(HttpURLConnection connection) throws IOException {
        boolean ranged = end > 0;
        if (ranged) {
            connection.setRequestProperty("Range", "bytes=" + start + "-" + end);
        }
        int code = connection.getResponseCode();
        if (code != (ranged ? HttpURLConnection.HTTP_PARTIAL : HttpURLConnection.HTTP_OK)) {
            throw new IOException("HTTP " + code);
        }
        long written = 0;
        try (InputStream in = connection.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.seek(start);
            byte[] buffer = new byte[8192];
            int n;
            while (!cancelled && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                written += n;
                listener.onProgress(id, n);
            }
        }
        if (cancelled) {
            return;
        }
        if (ranged && written < end - start + 1) {
            throw new IOException("segment closed after " + written + " bytes");
        }
        listener.onDownloadCompleted(id);
    }

    @Override
    void onFailure(IOException e) {
        listener.onDownloadError(id, e.toString());
    }

    public interface ThreadListener {
        /** bytes more of segment id are written. */
        void onProgress(int id, long bytes);

        void onDownloadCompleted(int id);

        /**
         * Segment id is given up and its file with it. Not reported by this thread: cancel and stop
         * keep what is written, so a paused download resumes.
         */
        void onTaskAborted(int id);

        void onDownloadError(int id, String msg);
    }
}
