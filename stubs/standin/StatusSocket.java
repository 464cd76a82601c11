package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Part of the stand-in camera: its TCP status socket. It answers each heartbeat 0xAA 0xAA with
 * 0xAA 0xAA and pushes {@code <Function><Status>N</Status></Function>} to every connected app. Each
 * message goes out in one write, then a flush.
 */
class StatusSocket {

    private static final byte[] HEARTBEAT = {(byte) 0xAA, (byte) 0xAA};

    private final ServerSocket server;
    private final List<Socket> clients = new ArrayList<>();

    StatusSocket(ExecutorService pool) throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    synchronized (clients) {
                        clients.add(client);
                    }
                    pool.execute(() -> answerHeartbeats(client));
                } catch (IOException closed) {
                    return;
                }
            }
        });
    }

    int port() {
        return server.getLocalPort();
    }

    private void answerHeartbeats(Socket client) {
        try (InputStream in = client.getInputStream()) {
            boolean half = false;
            for (int b = in.read(); b >= 0; b = in.read()) {
                half = b == 0xAA && !half;
                if (b == 0xAA && !half) {
                    write(client, HEARTBEAT);
                }
            }
        } catch (IOException ignored) {
            // the app or dropConnections closed it
        } finally {
            forget(client);
        }
    }

    void push(int code) {
        byte[] message = ("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><Function><Status>" + code
                + "</Status></Function>").getBytes(StandardCharsets.UTF_8);
        for (Socket client : snapshot()) {
            write(client, message);
        }
    }

    private void write(Socket client, byte[] message) {
        synchronized (client) {
            try {
                OutputStream out = client.getOutputStream();
                out.write(message);
                out.flush();
            } catch (IOException e) {
                forget(client);
            }
        }
    }

    int connections() {
        return snapshot().size();
    }

    void dropConnections() {
        for (Socket client : snapshot()) {
            forget(client);
        }
    }

    private void forget(Socket client) {
        synchronized (clients) {
            clients.remove(client);
        }
        try {
            client.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private List<Socket> snapshot() {
        synchronized (clients) {
            return new ArrayList<>(clients);
        }
    }
}
