/*
 * Downloads a file with a GET on the shared OkHttp client and hands the response stream to a
 * DownloadListener, which writes it and returns the saved File. The listener's save runs on
 * OkHttp's callback thread. onSuccess and onError are posted through HttpRequest.mainHandler.
 */
package app.http;

import app.network.http.request.HttpRequest;
import app.update.DownloadListener;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A GET of url whose body the listener saves; its end reaches the listener on the main thread.
 */
public class DownloadRequest {

    public final String url;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public void execute(final DownloadListener listener) {
        HttpRequest.client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                HttpRequest.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-success status becomes an IOException, so it takes the same path as a
                    // network failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // OkHttp reports contentLength as -1 when the server sends no length, and save
                    // then skips its size check.
                    final File file = listener.save(response.body().byteStream(), response.body().contentLength());
                    HttpRequest.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    // Reusing onFailure sends errors from the status check, the writing and the
                    // rename to listener.onError on the main thread.
                    onFailure(call, e);
                } finally {
                    // Closes the response after save has read the stream or stopped with an error.
                    response.close();
                }
            }
        });
    }
}
