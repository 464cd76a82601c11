/*
 * Checks that status codes the camera pushes over its TCP socket arrive on the event bus as
 * SocketEvents carrying that code. Before each test, the test object subscribes to the bus and the
 * app's socket service connects. The camera then sleeps, wakes or pushes a code, and the test
 * polls the collected codes.
 */
package com.gallafen.base.libbase.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.gallafen.base.R;
import com.gallafen.base.libbase.socket.SocketEvent;
import com.gallafen.base.libbase.utils.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import support.CameraRule;
import support.Poll;

/**
 * The camera's status pushes on the TCP socket, through SocketService and SockeyMessageUtils, to
 * SocketEvents on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketServiceTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Written on whichever thread posts the bus event and read by the polling test thread, hence a
     * copy-on-write list.
     */
    private final List<Integer> codes = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onSocketEvent(SocketEvent event) {
        codes.add(event.open);
    }

    @Before
    public void connect() {
        // Registering before connecting ensures that no event sent right after the connection is
        // missed.
        EventBusHelper.register(this);
        SocketService.getInstance(app).connect();
        // Waits until the camera has accepted the socket, so pushes made by the test have
        // somewhere to go.
        Poll.until("the socket to connect", () -> camera.get().connections() > 0);
    }

    @After
    public void unregister() {
        EventBusHelper.unregister(this);
    }

    @Test
    public void pushedStatusBecomesSocketEvent() {
        camera.get().sleep();
        Poll.until("SocketEvent 35", () -> codes.contains(35));
        camera.get().wake();
        Poll.until("SocketEvent 36", () -> codes.contains(36));
        // The exact list shows that nothing besides these two codes was posted, and in this order.
        assertEquals(List.of(35, 36), codes);
    }

    @Test
    public void pushedRecordErrorIsShownAndPosted() {
        // A pushed error code both raises a toast and is posted on the bus.
        camera.get().push(-7);
        Poll.until("SocketEvent -7", () -> codes.contains(-7));
        assertEquals(app.getString(R.string.wifiapp_ret_movie_full), ShadowToast.getTextOfLatestToast());
    }
}
