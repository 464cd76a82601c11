package download.core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Connects to a download's URL before any data is fetched: asks for the file as a byte range
 * from 0 and reports its length and whether the server serves ranges (206 Partial Content).
 */
public class DownloadConnector implements Runnable {
    private final String url;
    private final ConnectListener listener;
    private int connectTimeout;
    private int readTimeout;
    /** True from creation until run() ends, so a connector still queued counts as running. */
    private volatile boolean running = true;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    public DownloadConnector(String url, ConnectListener listener) {
        this.url = url;
        this.listener = listener;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Stops connecting. What is known by then is reported with proceed false; nothing is reported
     * as an error.
     */
    public void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    @Override
    public void run() {
        try {
            if (cancelled) {
                return;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestProperty("Range", "bytes=0-");
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                if (!cancelled) {
                    listener.onConnectError(true, "HTTP " + code);
                }
                return;
            }
            long length = connection.getContentLengthLong();
            listener.onConnectCompleted(!cancelled, length, code == HttpURLConnection.HTTP_PARTIAL && length > 0);
        } catch (IOException e) {
            if (!cancelled) {
                listener.onConnectError(false, e.toString());
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            running = false;
        }
    }

    public interface ConnectListener {
        /**
         * @param abort true when the server refused the file (an HTTP error), false on a network
         *              failure
         */
        void onConnectError(boolean abort, String msg);

        /**
         * @param proceed       false when the connector was cancelled: only length and canResume
         *                      are news
         * @param contentLength the file's length, -1 if the server did not say
         * @param canResume     the server serves byte ranges
         */
        void onConnectCompleted(boolean proceed, long contentLength, boolean canResume);
    }
}
