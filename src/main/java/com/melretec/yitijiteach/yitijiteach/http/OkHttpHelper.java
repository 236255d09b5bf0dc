/*
 * Wraps one shared OkHttp client for GET, form POST and file download, each enqueued
 * asynchronously. GET and POST go through enqueue, which reads the whole body on OkHttp's worker
 * thread. It then posts onSuccess with the text, or onFail, to the main looper, so those callbacks
 * may touch views. Download does not switch threads, so its listener runs on the worker. Every URL
 * first passes through target, which can redirect all traffic to another server.
 */
package com.melretec.yitijiteach.yitijiteach.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's one HTTP client. Results reach {@link NetResultCallback} on the main thread.
 * <p>
 * The system property {@code api.server} (e.g. {@code http://127.0.0.1:8090}), when set, sends every
 * request to that scheme, host and port, keeping path and query.
 */
public class OkHttpHelper {

    /**
     * Eager singleton: one client means one connection pool and one dispatcher for the whole app.
     */
    private static final OkHttpHelper INSTANCE = new OkHttpHelper();
    /**
     * A connect gives up after 15 s and a read after 30 s without data; either case reaches
     * onFailure.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper so that network results are delivered on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * onFail receives either OkHttp's IOException or a string such as "HTTP 404", so implementers
     * must not assume its type.
     */
    public interface NetResultCallback {
        void onFail(Object e);

        void onSuccess(String body);
    }

    public static OkHttpHelper getInstance() {
        return INSTANCE;
    }

    public void doGet(String url, NetResultCallback callback) {
        // target throws IllegalArgumentException for a malformed URL, on the caller's thread and
        // before anything is enqueued.
        enqueue(new Request.Builder().url(target(url)).get().build(), callback);
    }

    /** Sends the params as a form body; a null value is sent as an empty one. */
    public void doPost(String url, Map<String, String> params, NetResultCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        // A null map sends an empty form.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(target(url)).post(body.build()).build(), callback);
    }

    /** Writes the body to outFile, reporting 0..100; 100 comes once, after the file is closed. */
    public void download(String url, final File outFile, final OnDownloadListener listener) {
        Request request;
        try {
            // Unlike doGet and doPost, a bad URL or api.server value is caught here and reported
            // as a failure instead of being thrown.
            request = new Request.Builder().url(target(url)).build();
        } catch (RuntimeException e) {
            listener.onDownloadFailed();
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // In the callbacks below, the listener runs on OkHttp's background thread, not the
                // main thread.
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every exit, including the early failure
                // return.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        listener.onDownloadFailed();
                        return;
                    }
                    // contentLength is -1 when the server sends no length, and then progress stays
                    // 0 until the final 100.
                    long total = body.contentLength();
                    long written = 0;
                    int reported = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(outFile)) {
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            written += len;
                            // Capped at 99 so that 100 is sent only after the stream closes. For
                            // example, total 2,000,000 with 1,000,000 written gives 50, and the
                            // last chunk gives 99, not 100.
                            int progress = total > 0 ? (int) Math.min(99, written * 100 / total) : 0;
                            // Only changes are reported, so the listener sees each percent at most
                            // once rather than once per 8 KB chunk.
                            if (progress != reported) {
                                reported = progress;
                                listener.onDownloading(progress);
                            }
                        }
                    }
                    // Reached only after both streams have closed without error.
                    listener.onDownloading(100);
                    listener.onDownloadSuccess();
                } catch (IOException e) {
                    // Any read or write error, including a failure to open outFile, ends in
                    // onDownloadFailed.
                    listener.onDownloadFailed();
                }
            }
        });
    }

    /** The URL with scheme, host and port replaced by the api.server setting, when it is set. */
    public static HttpUrl target(String url) {
        // Throws IllegalArgumentException if url is not a valid http or https URL.
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("api.server");
        if (server == null || server.isEmpty()) {
            return httpUrl;
        }
        HttpUrl base = HttpUrl.get(server);
        // Only scheme, host and port change. For example, an https URL on port 443, with
        // api.server set to an http server on 8090, keeps its path and query but goes to that
        // server over http on port 8090.
        return httpUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    private void enqueue(Request request, final NetResultCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body yields null text, which later becomes
                    // onFail.
                    text = response.isSuccessful() && body != null ? body.string() : null;
                } catch (IOException e) {
                    // A body that fails partway through reading is treated like a failed status.
                    text = null;
                }
                final String result = text;
                // The status is read now, so the main-thread runnable needs only these two final
                // values.
                final int code = response.code();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            // For example, a 500 response reaches the caller as onFail("HTTP
                            // 500"), and a 200 whose body could not be read reports "HTTP 200".
                            callback.onFail("HTTP " + code);
                        } else {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        });
    }
}
