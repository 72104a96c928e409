/*
 * A shared OkHttpClient runs each download asynchronously. The response body is streamed to
 * filePath in 8 KB chunks, and missing parent folders are created first. The callback reports
 * success only for a 2xx reply with a body that was fully written. Network failures, non-2xx
 * replies and write errors all report false, with the same fileId and filePath.
 */
package com.zx.eselected.client.toools;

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

/**
 * 下载文件到给定路径。结果在 OkHttp 的后台线程回调，fileId 原样带回。
 */
public class FileDownloader {
    /**
     * Shared, so every download reuses one OkHttp connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void downloadFile(String url, final String fileId, final String filePath, final DownloadCallback callback) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No request ever reached onResponse here, so this code wrote nothing and has
                // nothing to clean up.
                callback.onDownloadComplete(false, fileId, filePath);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean success = false;
                // try-with-resources closes the response, and with it the body, on every path.
                try (Response r = response) {
                    if (r.isSuccessful() && r.body() != null) {
                        File file = new File(filePath);
                        File parent = file.getParentFile();
                        if (parent != null && !parent.exists()) {
                            // The mkdirs result is not checked. If it fails, FileOutputStream
                            // throws and the catch below reports false.
                            parent.mkdirs();
                        }
                        try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                        }
                        success = true;
                    }
                } catch (IOException e) {
                    // Removes a partly written file, so a failed write leaves nothing at filePath.
                    new File(filePath).delete();
                }
                callback.onDownloadComplete(success, fileId, filePath);
            }
        });
    }

    public interface DownloadCallback {
        void onDownloadComplete(boolean success, String fileId, String filePath);
    }
}
