package gd;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import hd.b_2;
import hd.e_2;
import hd.g_2;
import hd.m_2;

/**
 * Stand-in for the TCP socket client library SocketService uses (not served; the code knows it
 * only as gd / hd / id): a real socket to the configured host and port on a thread of its own. Once
 * connected it sends the heartbeat payload every few seconds and reads messages (framed by id.a_2)
 * until the server closes or b() is called; with auto-reconnect it connects again 3 s after a
 * failure or a drop. The listeners are called on the main thread.
 */
public class a_2 {
    private static final String TAG = "SocketClient";
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int RECONNECT_DELAY_MS = 3000;

    private final m_2 config;
    private final id.a_2 framer;
    private final int heartSeconds;
    private final byte[] heartBytes;
    private final e_2 heartListener;
    private final boolean reconnect;
    private volatile b_2 connectionListener;
    private volatile g_2 messageListener;

    /** Each a() starts a run; b() ends it by moving on to the next number. */
    private int run;
    private Thread worker;
    private Socket socket;

    private a_2(a_3 builder) {
        config = builder.config;
        framer = builder.framer != null ? builder.framer : id.a_2.b();
        heartSeconds = builder.heartSeconds;
        heartBytes = builder.heartBytes;
        heartListener = builder.heartListener;
        reconnect = builder.reconnect;
    }

    /**
     * Connects, unless a connection is up or being made.
     */
    public synchronized void a() {
        if (worker != null) {
            return;
        }
        final int current = ++run;
        worker = new Thread(() -> loop(current), TAG);
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Disconnects, with no reconnect.
     */
    public void b() {
        Socket open;
        synchronized (this) {
            run++;
            worker = null;
            open = socket;
            socket = null;
        }
        close(open);
    }

    public void c(b_2 listener) {
        connectionListener = listener;
    }

    public void d(g_2 listener) {
        messageListener = listener;
    }

    private synchronized boolean isCurrent(int current) {
        return current == run;
    }

    private void loop(int current) {
        while (isCurrent(current)) {
            Socket s = new Socket();
            try {
                s.setKeepAlive(config.keepAlive);
                s.connect(new InetSocketAddress(config.host, config.port), CONNECT_TIMEOUT_MS);
            } catch (IOException e) {
                close(s);
                Log.d(TAG, "connect " + config.host + ":" + config.port + " failed: " + e.getMessage());
                if (!isCurrent(current)) {
                    break;
                }
                onConnection(b_2::connectFail);
                if (reconnect && pause()) {
                    continue;
                }
                break;
            }
            synchronized (this) {
                if (current != run) {
                    close(s);
                    break;
                }
                socket = s;
            }
            onConnection(b_2::connectSuccess);
            Thread heart = heartbeat(s);
            read(s);
            heart.interrupt();
            close(s);
            onConnection(b_2::disconnect);
            if (!reconnect || !isCurrent(current) || !pause()) {
                break;
            }
        }
        synchronized (this) {
            if (current == run) {
                worker = null;
            }
        }
    }

    /** Reads messages until the stream ends or fails. */
    private void read(Socket s) {
        String heart = heartBytes == null ? null : new String(heartBytes, StandardCharsets.ISO_8859_1);
        try {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String msg;
            while ((msg = framer.a(in)) != null) {
                final String message = msg;
                if (message.equals(heart) && heartListener != null) {
                    post(heartListener::heartBack);
                }
                post(() -> {
                    g_2 listener = messageListener;
                    if (listener != null) {
                        listener.receive(message);
                    }
                });
            }
        } catch (IOException e) {
            Log.d(TAG, "read ended: " + e.getMessage());
        }
    }

    /** Sends the heartbeat payload every heartSeconds while the socket is open. */
    private Thread heartbeat(Socket s) {
        Thread t = new Thread(() -> {
            if (heartBytes == null || heartSeconds <= 0) {
                return;
            }
            try {
                OutputStream out = s.getOutputStream();
                while (true) {
                    Thread.sleep(heartSeconds * 1000L);
                    out.write(heartBytes);
                    out.flush();
                }
            } catch (InterruptedException | IOException e) {
                Log.d(TAG, "heartbeat ended");
            }
        }, TAG + "-heart");
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** Waits before a reconnect; false when interrupted. */
    private static boolean pause() {
        try {
            Thread.sleep(RECONNECT_DELAY_MS);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private void onConnection(Consumer<b_2> call) {
        post(() -> {
            b_2 listener = connectionListener;
            if (listener != null) {
                call.accept(listener);
            }
        });
    }

    private static void close(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Builder: b connection config, g message framing, f heartbeat interval in seconds, e heartbeat
     * payload, d heartbeat listener, c auto-reconnect, a build.
     */
    public static class a_3 {
        private m_2 config;
        private id.a_2 framer;
        private int heartSeconds;
        private byte[] heartBytes;
        private e_2 heartListener;
        private boolean reconnect;

        public a_3 b(m_2 config) {
            this.config = config;
            return this;
        }

        public a_3 g(id.a_2 framer) {
            this.framer = framer;
            return this;
        }

        public a_3 f(int heartSeconds) {
            this.heartSeconds = heartSeconds;
            return this;
        }

        public a_3 e(byte[] heartBytes) {
            this.heartBytes = heartBytes;
            return this;
        }

        public a_3 d(e_2 heartListener) {
            this.heartListener = heartListener;
            return this;
        }

        public a_3 c(boolean reconnect) {
            this.reconnect = reconnect;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
