package download.core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * What the connector and the segment threads share: one GET of the download's URL with the task's
 * timeouts, running until run() ends, and a cancel that drops the connection under way.
 */
abstract class HttpRunnable implements Runnable {
    private final String url;
    private int connectTimeout;
    private int readTimeout;
    /** True from creation until run() ends, so one still queued counts as running. */
    private volatile boolean running = true;
    volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    HttpRunnable(String url) {
        this.url = url;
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

    public void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    @Override
    public final void run() {
        try {
            if (cancelled) {
                return;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            fetch(connection);
        } catch (IOException e) {
            if (!cancelled) {
                onFailure(e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            running = false;
        }
    }

    /** Asks for and reads the reply on the opened connection. */
    abstract void fetch(HttpURLConnection connection) throws IOException;

    /** A network failure while not cancelled. */
    abstract void onFailure(IOException e);
}
