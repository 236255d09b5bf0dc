package com.melretec.yitijiteach.yitijiteach;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melretec.yitijiteach.yitijiteach.http.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.StubServer;

/**
 * Test support: as a JUnit rule it runs the stub backend on a free loopback port and points the app's
 * api.server setting at it, with ButterKnife's clicks enabled, and records the EventBus events; waitFor
 * lets the main looper run until a condition holds.
 */
public class AppTestSupport extends ExternalResource {

    public StubServer server;
    /** Every BaseEvent posted on the EventBus while the test runs, in order. */
    public final List<BaseEvent<?>> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(BaseEvent<?> event) {
        events.add(event);
    }

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        System.setProperty("api.server", server.getBaseUrl());
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // ButterKnife enables clicks again by a post that the end of a test can drop: each test starts enabled.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void after() {
        EventBus.getDefault().unregister(this);
        System.clearProperty("api.server");
        server.stop();
    }

    /** A loopback server that answers every path with 200 and body, once gate (when given) is open; stop it after use. */
    public static HttpServer answering(byte[] body, CountDownLatch gate) throws IOException {
        HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page.createContext("/", ex -> {
            try {
                if (gate != null) gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        page.start();
        return page;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
