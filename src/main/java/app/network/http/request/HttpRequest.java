/*
 * Sends POST requests through one OkHttp client shared by the app and returns each outcome on the
 * Android main thread. The caller sets url, tag and requestBody, then calls execute, which
 * rewrites the URL with resolve and enqueues the call. On the callback thread a successful body is
 * parsed by Gson into callback.clazz. A parsed answer, a non-success status and any exception all
 * go through deliver, which posts to mainHandler. client and mainHandler are also used by the
 * download and update code.
 */
package app.network.http.request;

import android.os.Handler;
import android.os.Looper;

import app.wallet.ui.callback.ResponseCallback;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A POST of requestBody to url; the answer reaches the callback on the main thread.
 */
public class HttpRequest<T> {

    /**
     * A single client lets every call share one connection pool and dispatcher.
     */
    public static final OkHttpClient client = new OkHttpClient();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public String url;
    public Object tag;
    public RequestBody requestBody;

    public HttpRequest(String url) {
        this.url = url;
    }

    /**
     * The system property wallet.server (such as http://127.0.0.1:9020) takes the place of the
     * scheme, host and port of every URL; unset, the URL goes as written.
     */
    public static String resolve(String url) {
        String server = System.getProperty("wallet.server");
        return server == null || server.isEmpty() ? url : url.replaceFirst("^\\w+://[^/]+", server);
    }

    public void execute(final ResponseCallback<T> callback) {
        // requestBody must be set before execute, because OkHttp's builder rejects a POST without
        // a body.
        Request request = new Request.Builder().url(resolve(url)).tag(tag).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // JSON that does not fit clazz throws inside fromJson and is caught below. An
                    // empty body parses to null and is delivered as a null answer with no failure.
                    deliver(callback, new Gson().fromJson(response.body().string(), callback.clazz), null);
                } catch (Exception e) {
                    deliver(callback, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    public void deliver(final ResponseCallback<T> callback, T answer, Throwable failure) {
        // Answer and failure travel together, and on the main thread c runs when response.b is
        // null, b otherwise.
        final b.e.a.i.d<T> response = new b.e.a.i.d<>(answer, failure);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response.b == null) {
                    callback.c(response);
                } else {
                    callback.b(response);
                }
            }
        });
    }
}
