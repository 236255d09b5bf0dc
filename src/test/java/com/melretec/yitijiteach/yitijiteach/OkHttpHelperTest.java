/*
 * Checks OkHttpHelper's GET, form POST and download calls against a JDK HttpServer on a free
 * loopback port. The URLs name host api.example, yet the tests expect the requests to reach the
 * server that the "api.server" system property points at. Each test gets its own server and
 * property, set up in startServer and removed in stopServer. /echo sends back what the helper
 * sent, and /file serves a fixed byte pattern. Each test records its callbacks and then checks
 * three things: results and failures arrive on the main looper thread, an error answer or a
 * stopped server ends in onFail, and a download reports 100 only once the whole file is on disk.
 */
package com.melretec.yitijiteach.yitijiteach;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.melretec.yitijiteach.yitijiteach.http.OkHttpHelper;
import com.melretec.yitijiteach.yitijiteach.http.OnDownloadListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OkHttpHelperTest {

    /**
     * Served by /file; startServer fills it with the repeating byte pattern 0, 1, …, 255, 0, ….
     */
    private final byte[] payload = new byte[100_000];
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back when the property is
        // set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Echoes method, path, query and body, so the test sees what the helper sent.
        server.createContext("/echo", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            // Reads the whole request body one byte at a time until end of stream.
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            // The reply has the form "METHOD URI BODY". A GET has an empty body, so its reply ends
            // in a space, for example "GET /echo?sn=A1 ".
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.createContext("/file", exchange -> {
            exchange.sendResponseHeaders(200, payload.length);
            OutputStream out = exchange.getResponseBody();
            out.write(payload);
            exchange.close();
        });
        server.start();
        // Set only after start, because the port is known only once the server is bound.
        System.setProperty("api.server", "http://127.0.0.1:" + server.getAddress().getPort());
        for (int i = 0; i < payload.length; i++) {
            // The cast wraps, so index 256 stores 0 again; the array is filled before any request
            // can read it.
            payload[i] = (byte) i;
        }
    }

    @After
    public void stopServer() {
        System.clearProperty("api.server");
        server.stop(0);
    }

    /** Records a call's outcome and the thread it came on. */
    private static class Result implements OkHttpHelper.NetResultCallback {
        String body;
        Object fail;
        Thread thread;

        @Override
        public void onFail(Object e) {
            fail = e;
            thread = Thread.currentThread();
        }

        @Override
        public void onSuccess(String body) {
            this.body = body;
            thread = Thread.currentThread();
        }
    }

    @Test
    public void getAndFormPostReachTheConfiguredServerOnTheMainThread() {
        Result get = new Result();
        // The api.example host is not contacted; the echoed path shows the local server answered.
        OkHttpHelper.getInstance().doGet("http://api.example/echo?sn=A1", get);
        AppTestSupport.waitFor(() -> get.thread != null);
        assertEquals("GET /echo?sn=A1 ", get.body);
        // The callback is expected on the main looper's thread, not on the thread that did the
        // network work.
        assertSame(Looper.getMainLooper().getThread(), get.thread);

        Result post = new Result();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", "138 0000");
        // A null value is still expected in the body, as "empty=" with nothing after it.
        params.put("empty", null);
        OkHttpHelper.getInstance().doPost("http://api.example/echo?", params, post);
        AppTestSupport.waitFor(() -> post.thread != null);
        assertTrue(post.body, post.body.startsWith("POST /echo"));
        // The space in the value must arrive encoded as %20.
        assertTrue(post.body, post.body.contains("phone=138%200000") && post.body.contains("empty="));
    }

    @Test
    public void failuresReachOnFailOnTheMainThread() {
        Result missing = new Result();
        // No context serves /nothing, so the server answers 404, and the test expects that to end
        // in onFail.
        OkHttpHelper.getInstance().doGet("http://api.example/nothing", missing);
        AppTestSupport.waitFor(() -> missing.thread != null);
        assertNotNull(missing.fail);
        assertSame(Looper.getMainLooper().getThread(), missing.thread);

        // With the server stopped the connection fails, which must also end in onFail.
        server.stop(0);
        Result down = new Result();
        OkHttpHelper.getInstance().doPost("http://api.example/echo?", new HashMap<>(), down);
        AppTestSupport.waitFor(() -> down.thread != null);
        assertNotNull(down.fail);
    }

    @Test
    public void downloadReportsHundredOnceTheFileIsWhole() throws Exception {
        File out = File.createTempFile("download", ".bin");
        List<Integer> progress = new ArrayList<>();
        List<Long> sizeAtHundred = new ArrayList<>();
        OkHttpHelper.getInstance().download("http://api.example/file", out, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
            }

            @Override
            public synchronized void onDownloading(int percent) {
                progress.add(percent);
                if (percent == 100) {
                    // Reading the length here proves that all the bytes are on disk when 100 is
                    // reported, not later.
                    sizeAtHundred.add(out.length());
                }
            }

            @Override
            public void onDownloadFailed() {
                progress.add(-1);
            }
        });
        // -1 marks a failure, so the wait also ends if the download fails.
        AppTestSupport.waitFor(() -> progress.contains(100) || progress.contains(-1));
        // 100 must be the last value reported, and it must come exactly once.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        assertEquals(1, sizeAtHundred.size());
        assertEquals(payload.length, (long) sizeAtHundred.get(0));
        // The bytes on disk must match the pattern the server sent, byte for byte.
        assertArrayEquals(payload, Files.readAllBytes(out.toPath()));
    }
}
