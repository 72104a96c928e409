/*
 * Fetches one URL into a file named after the URL's last path segment and reports through an
 * optional listener set beforehand with the chainable setListener. download blocks on network and
 * disk, so it must run off the main thread, where Android refuses network calls. Any failure
 * deletes the target file before onFailed.
 */
package com.zx.eselected.client.toools.imagedownloadutil.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one URL into the app's external Downloads folder, on the calling thread. The listener
 * hears onPrepare first, then onSuccess with the local path or onFailed.
 */
public class AndroidDownloadManager {
    private static final OkHttpClient client = new OkHttpClient();
    private final Context context;
    private final String url;
    private AndroidDownloadManagerListener listener;

    public AndroidDownloadManager(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public AndroidDownloadManager setListener(AndroidDownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }

    public void download() {
        if (listener != null) {
            listener.onPrepare();
        }
        String name = Uri.parse(url).getLastPathSegment();
        // When the URL has no last path segment, a timestamped name is used instead. A file that
        // already has the name is overwritten.
        if (TextUtils.isEmpty(name)) {
            name = "download_" + System.currentTimeMillis();
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is used then.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, name);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // A non-success status or a missing body becomes an exception so it takes the same
                // failure path.
                throw new java.io.IOException("下载失败：" + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            if (listener != null) {
                listener.onSuccess(file.getAbsolutePath());
            }
        } catch (Exception e) {
            // Removes a partial or empty file, so a failed download leaves nothing behind.
            file.delete();
            if (listener != null) {
                listener.onFailed(e);
            }
        }
    }
}
