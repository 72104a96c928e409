/*
 * Holds one OkHttpClient (15 s connect timeout, 60 s read timeout) behind a lazily created
 * singleton and streams a GET response into a file. download() enqueues the call and returns it at
 * once; the DownloadCallback methods then run on OkHttp's worker thread. A download ends with
 * onFinish, onError or onCancel. Any failure after the call was cancelled is reported as a cancel.
 */
package com.zx.eselected.client.toools.updater.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 用 OkHttp 下载文件，单例。回调在后台线程。
 */
public class OkHttpManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully built instance.
     */
    private static volatile OkHttpManager INSTANCE;
    private final OkHttpClient mClient;

    private OkHttpManager() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpManager getInstance() {
        if (INSTANCE == null) {
            synchronized (OkHttpManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OkHttpManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 下载 url 到 target，返回可取消的请求
     */
    public Call download(String url, final File target, final DownloadCallback callback) {
        // OkHttp's url(String) throws IllegalArgumentException for a malformed or non-HTTP URL.
        // That exception goes straight to the caller, not to the callback.
        Request request = new Request.Builder().url(url).build();
        Call call = mClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    callback.onCancel();
                } else {
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // A non-2xx status, such as 404, becomes an IOException carrying the code. The
                    // catch below handles it like any other failure.
                    if (!r.isSuccessful() || r.body() == null) {
                        throw new IOException("下载失败：" + r.code());
                    }
                    ResponseBody body = r.body();
                    // OkHttp gives -1 when the length is unknown, and that value is passed on
                    // unchanged as total.
                    long total = body.contentLength();
                    long progress = 0;
                    File dir = target.getParentFile();
                    if (dir != null && !dir.exists()) {
                        // The result of mkdirs is not checked. If it fails, the FileOutputStream
                        // below throws and the download ends in onError.
                        dir.mkdirs();
                    }
                    // FileOutputStream truncates any existing file at target.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            progress += len;
                            // Called once per read of up to 8 KB, so a 1 MB file gives at least
                            // 128 calls.
                            callback.onProgress(progress, total);
                        }
                    }
                    // Called after both streams are closed, so the file on disk is complete.
                    callback.onFinish(target);
                } catch (Exception e) {
                    // Removes the partial file on every failure path, including cancel.
                    target.delete();
                    if (call.isCanceled()) {
                        callback.onCancel();
                    } else {
                        callback.onError(e);
                    }
                }
            }
        });
        return call;
    }

    public interface DownloadCallback {
        void onProgress(long progress, long total);

        void onFinish(File file);

        void onError(Exception e);

        void onCancel();
    }
}
