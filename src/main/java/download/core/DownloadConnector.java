package download.core;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Connects to a download's URL before any data is fetched: asks for the file as a byte range
 * from 0 and reports its length and whether the server serves ranges (206 Partial Content).
 * Once cancelled, what is known by then is reported with proceed false; nothing as an error.
 */
public class DownloadConnector extends HttpRunnable {
    private final ConnectListener listener;

    public DownloadConnector(String url, ConnectListener listener) {
        super(url);
        this.listener = listener;
    }

    @Override
    void fetch(HttpURLConnection connection) throws IOException {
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
    }

    @Override
    void onFailure(IOException e) {
        listener.onConnectError(false, e.toString());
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
