/*
 * Adapts the update library's HttpManager interface to OkHttp. asyncGet and asyncPost both go
 * through enqueue, which reads the whole body as text, while download streams the body into a file
 * and reports progress. newRequest applies the stored headers to all three. Every callback is
 * posted through one main-looper Handler, so listeners may touch the UI directly.
 */
package com.zx.eselected.client.toools;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.vector.update_app.HttpManager;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The update checker's HTTP access on OkHttp: GET with query parameters, POST with the parameters
 * as a JSON body, and the APK download. Every request carries the headers given here; results
 * come back on the main thread.
 */
public class UpdateAppHttpUtil implements HttpManager {
    /**
     * A single static client shared by all instances, so they share connections and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Map<String, String> mHeaders;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public UpdateAppHttpUtil(Map<String, String> headers) {
        // A null map becomes an empty one so newRequest can loop without a null check. A non-null
        // map is kept by reference, so later changes to it affect later requests.
        mHeaders = headers == null ? new HashMap<>() : headers;
    }

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final HttpManager.Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, before any callback
        // runs.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        enqueue(newRequest(builder.build().toString()).get().build(), callBack);
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final HttpManager.Callback callBack) {
        // The parameters become one flat JSON object with string values, not form fields.
        JSONObject json = new JSONObject(params);
        RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8"));
        enqueue(newRequest(url).post(body).build(), callBack);
    }

    @Override
    public void download(@NonNull String url, @NonNull final String path, @NonNull final String fileName, @NonNull final HttpManager.FileCallback callback) {
        // onBefore runs synchronously on the caller's thread, before the request is even enqueued.
        callback.onBefore();
        client.newCall(newRequest(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mMainHandler.post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        throw new IOException("下载失败：" + r.code());
                    }
                    // contentLength is -1 when the server sends no length, and progress then stays
                    // 0. Otherwise, for example, 4096 of 8192 bytes reads as 0.5.
                    long total = r.body().contentLength();
                    File dir = new File(path);
                    if (!dir.exists()) {
                        // If the directory cannot be created, opening the FileOutputStream below
                        // throws and the error path reports it.
                        dir.mkdirs();
                    }
                    File file = new File(dir, fileName);
                    long read = 0;
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            read += len;
                            final float progress = total > 0 ? read / (float) total : 0f;
                            // One progress post per buffer read of up to 8 KB, so a large file
                            // queues many main-thread messages.
                            mMainHandler.post(() -> callback.onProgress(progress, total));
                        }
                    }
                    // Posted only after the inner try has closed both streams, so the file is
                    // complete when the listener sees it.
                    mMainHandler.post(() -> callback.onResponse(file));
                } catch (IOException e) {
                    mMainHandler.post(() -> callback.onError(e.getMessage()));
                }
            }
        });
    }

    private Request.Builder newRequest(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    private void enqueue(Request request, final HttpManager.Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mMainHandler.post(() -> callBack.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // The body is read before the status check, so a failing response is still
                    // consumed and closed. Only the status code reaches onError.
                    final String text = r.body() != null ? r.body().string() : "";
                    if (r.isSuccessful()) {
                        mMainHandler.post(() -> callBack.onResponse(text));
                    } else {
                        mMainHandler.post(() -> callBack.onError("请求失败：" + r.code()));
                    }
                } catch (IOException e) {
                    mMainHandler.post(() -> callBack.onError(e.getMessage()));
                }
            }
        });
    }
}
