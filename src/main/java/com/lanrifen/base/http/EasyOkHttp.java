/*
 * Runs requests asynchronously on one shared OkHttpClient and turns each outcome into handler
 * callbacks. enqueue hands a 2xx response to onSuccess on the worker thread, then posts finish;
 * other status codes and network errors are posted as failures. download streams the body into a
 * file while posting start and progress, then finish, failure or cancel. All posting goes through
 * one static main-looper Handler, so the callbacks of one call arrive in the order posted. Each
 * response is closed in a finally block after its handler has run.
 */
package com.lanrifen.base.http;

import android.os.Handler;
import android.os.Looper;

import com.lanrifen.base.http.response.DownloadResponseHandler;
import com.lanrifen.base.http.response.IFinishHandler;
import com.lanrifen.base.http.response.IResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the requests built by the request builders on one shared OkHttpClient.
 * <p>
 * API base URL setting: the system property "market.api.base" (BASE_URL_PROPERTY), read each
 * time a request is enqueued; when it is not set, DEFAULT_BASE_URL is used. Builders without an
 * explicit url(...) join their appendUrl path onto it with exactly one "/" between the two.
 * Change it with -Dmarket.api.base=http://host:port/ or System.setProperty before the request.
 * <p>
 * Threading: IResponseHandler.onSuccess(Response) runs on the worker thread (the body is read
 * there); onFailure, onFinish and all download callbacks are delivered on the main thread.
 */
public class EasyOkHttp {

    public static final String BASE_URL_PROPERTY = "market.api.base";
    public static final String DEFAULT_BASE_URL = "https://dev.market.example/";

    /**
     * Static, so every EasyOkHttp instance, including the one each builder creates, shares one
     * dispatcher and connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Main-looper Handler that carries callbacks from okhttp's worker threads to the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public EasyOkHttp() {
    }

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    /**
     * Joins base and path with exactly one "/" between them.
     */
    public static String joinUrl(String base, String path) {
        if (path == null || path.length() == 0) {
            return base;
        }
        // Reached by the first appendUrl call, whose base is "", so its path is kept exactly as
        // given.
        if (base == null || base.length() == 0) {
            return path;
        }
        boolean slashEnd = base.endsWith("/");
        boolean slashStart = path.startsWith("/");
        if (slashEnd && slashStart) {
            return base + path.substring(1);
        }
        if (!slashEnd && !slashStart) {
            return base + "/" + path;
        }
        return base + path;
    }

    public void enqueue(final Request request, final IResponseHandler handler) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // There is no HTTP response here, so failures are reported with code 0 and the
                // exception message.
                postFailure(handler, 0, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        // Runs synchronously on the worker thread, so onFinish is posted only
                        // after onSuccess returns.
                        handler.onSuccess(response);
                        postFinish(handler);
                    } else {
                        // Any non-2xx status gets onFailure with the code and reason phrase, and
                        // onSuccess is not called.
                        postFailure(handler, response.code(), response.message());
                    }
                } finally {
                    // Closed once onSuccess returns, so a handler must read the body inside
                    // onSuccess.
                    response.close();
                }
            }
        });
    }

    public void download(final Request request, final File file, final DownloadResponseHandler handler) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // A cancelled call also reaches onFailure; it is reported as onCancel
                        // instead.
                        if (call.isCanceled()) {
                            handler.onCancel();
                        } else {
                            handler.onFailure(e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A 404 with reason "Not Found" gives "404 Not Found".
                        final String msg = response.code() + " " + response.message();
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                handler.onFailure(msg);
                            }
                        });
                        // The finally block still closes the response after this return.
                        return;
                    }
                    // Throws on a read or write error, which the catch turns into onFailure, so
                    // onFinish follows only a complete write.
                    writeFile(response.body(), file, handler);
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFinish(file);
                        }
                    });
                } catch (final IOException e) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailure(e.getMessage());
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private void writeFile(ResponseBody body, File file, final DownloadResponseHandler handler) throws IOException {
        // okhttp gives -1 for an unknown length; that value still reaches onStart.
        final long total = body.contentLength();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                handler.onStart(total);
            }
        });
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // If this fails, the FileOutputStream below throws FileNotFoundException, which the
            // catch in download reports as onFailure.
            parent.mkdirs();
        }
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long current = 0;
            int len;
            // One progress post per read, and each read returns at most 8192 bytes.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                // Callers divide by the total, so progress is only reported when the length is known.
                if (total > 0) {
                    // Snapshot of current for the runnable, which runs later while current keeps
                    // growing.
                    final long done = current;
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            handler.onProgress(done, total);
                        }
                    });
                }
            }
            out.flush();
        } finally {
            // Closed in finally so the file and the body stream are released when a read or write
            // throws.
            out.close();
            in.close();
        }
    }

    private void postFailure(final IResponseHandler handler, final int code, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(code, msg);
                // IFinishHandler implementations get onFinish in the same runnable, right after
                // onFailure.
                if (handler instanceof IFinishHandler) {
                    ((IFinishHandler) handler).onFinish();
                }
            }
        });
    }

    private void postFinish(final IResponseHandler handler) {
        // Handlers without IFinishHandler get nothing posted after onSuccess.
        if (handler instanceof IFinishHandler) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    ((IFinishHandler) handler).onFinish();
                }
            });
        }
    }

    private static void runOnMain(Runnable runnable) {
        MAIN.post(runnable);
    }
}
