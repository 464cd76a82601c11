/*
 * Lazily created singleton around a socket client built from the host and port in Constants.
 * Callbacks on the client keep isConnect current. Incoming messages, other than the two-byte
 * heartbeat, are parsed as XML into a Function, whose status is passed to
 * SockeyMessageUtils.setAction. connect calls a() only while isConnect is false. deviceConnect
 * calls b() on the thread pool, then schedules connect on the main thread 3 s later. disconnect
 * calls b() without reconnecting.
 */
package com.gallafen.base.libbase.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gallafen.base.libbase.bean.Function;
import com.gallafen.base.libbase.constants.Constants;
import com.gallafen.base.libbase.socket.SockeyMessageUtils;
import com.gallafen.base.libbase.task.ThreadManager;

import gd.a_2;

import hd.b_2;
import hd.e_2;
import hd.g_2;
import hd.m_2;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

import java.nio.charset.StandardCharsets;

/**
 * <pre>
 *     desc   : socket服务
 * </pre>
 */
public class SocketService {

    public final static String TAG = "SocketService";

    private a_2 lemon;
    private Context context;
    private StringBuilder stringBuilder;
    public boolean heartbeat = false;
    /**
     * Only connectSuccess sets this true; failure, the disconnect callback, deviceConnect and
     * disconnect clear it. connect() reads it to skip a second a() call.
     */
    public boolean isConnect = false;
    public final int TIME = 29000;
    public long currentTime;

    /**
     * The first caller's context is stored and used for every later message; later context
     * arguments are ignored once the instance exists.
     */
    public static SocketService getInstance(Context context) {
        if (instance == null) {
            instance = new SocketService();
            instance.onCreate(context);
        }
        return instance;
    }

    public void connect() {
        // No-op until initLemonSocket has built the client, and also while already connected.
        if (lemon != null && !isConnect) {
            lemon.a();
        }
    }

    public void deviceConnect() {
        if (lemon != null) {
            ThreadManager.getThreadPool().execute(() -> {
                // Cleared before b(), so the delayed connect() passes its guard even if no
                // disconnect callback arrives first.
                isConnect = false;
                lemon.b();
                // The Handler is bound to the main looper, so connect() runs on the main thread
                // 3000 ms after b() returns on the pool thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    connect();
                }, 3 * 1000);
            });
        }
    }

    public void disconnect() {
        if (lemon != null) {
            ThreadManager.getThreadPool().execute(() -> {
                isConnect = false;
                lemon.b();
            });
        }
    }

    private static SocketService instance;

    public void initLemonSocket() {

        m_2 configuration = new m_2.a_2()
                .b(Constants.getDeviceHost())
                .c(Constants.getDeviceSocketPort())
                .d(true)
                .a();

        // The same two bytes are rebuilt in receive to recognise echoes of this value and drop
        // them.
        byte[] heartBytes = new byte[]{(byte) 0xAA, (byte) 0xAA};

        lemon = new a_2.a_3()
                .b(configuration)
                .g(id.a_2.b())
                .f(10)
                .e(heartBytes)
                .d(new e_2() {
                    public void heartBack() {

                    }
                })
                .c(true)
                .a();

        // These callbacks keep isConnect in step with the client's own connection events.
        lemon.c(new b_2() {
            @Override
            public void connectFail() {
                Log.d(TAG, "===连接失败===");
                isConnect = false;
            }

            @Override
            public void connectSuccess() {
                Log.d(TAG, "===连接成功===");
                isConnect = true;
            }

            @Override
            public void disconnect() {
                Log.d(TAG, "===连接断开===");
                isConnect = false;
            }
        });

        lemon.d(new g_2() {
            @Override
            public void receive(String msg) {
                Log.i(TAG, "receive: " + msg);
                byte[] heartBytes = new byte[]{(byte) 0xAA, (byte) 0xAA};
                // ISO_8859_1 maps each byte to exactly one char, so the two bytes become a
                // two-character string that can be compared with msg directly.
                String heart = new String(heartBytes, StandardCharsets.ISO_8859_1);
                if (msg.equals(heart)){
                    Log.i(TAG, "receive: 0xAA, 0xAA");
                    return;
                }

                // Simple XML's Persister maps msg onto Function. Malformed XML or a failing
                // setAction is caught and printed, so a bad message never reaches or breaks the
                // client.
                Format format = new Format("<?xml version=\"1.0\" encoding= \"UTF-8\" ?>");
                Serializer serializer = new Persister(format);
                Function function = null;
                try {
                    function = serializer.read(Function.class, msg);
                    SockeyMessageUtils.setAction(context.getApplicationContext(), function.status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 初始化
     */
    public void onCreate(Context context) {
        // Must run before any connect call; getInstance guarantees this by calling it right after
        // construction.
        stringBuilder = new StringBuilder();
        this.context = context;
        initLemonSocket();
    }


}
