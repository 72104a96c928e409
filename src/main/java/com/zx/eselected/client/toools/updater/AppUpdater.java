/*
 * Runs one APK download at a time. start() checks that no call is running and that a URL is set,
 * picks a file name, and passes the request to OkHttpManager. The returned Call is kept in mCall,
 * the only marker that a download is in flight. Download callbacks arrive on a background thread
 * and are each re-posted through mMainHandler. The finish, error and cancel posts clear mCall so
 * that a later start() can run again. Set the manager and the callback before start(), because a
 * null callback is skipped without notice.
 */
package com.zx.eselected.client.toools.updater;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zx.eselected.client.toools.AppUtils;
import com.zx.eselected.client.toools.updater.callback.UpdateCallback;
import com.zx.eselected.client.toools.updater.http.OkHttpManager;

import java.io.File;

import okhttp3.Call;

/**
 * 下载新版本安装包到应用缓存目录的 apk 文件夹；回调都转到主线程。
 * config.isInstallApk() 为 true 时下载完成后直接打开安装。
 */
public class AppUpdater {
    private final Context mContext;
    private final UpdateConfig mConfig;
    private OkHttpManager mHttpManager;
    private UpdateCallback mUpdateCallback;
    private Call mCall;
    /**
     * Bound to the main looper, so UpdateCallback runs on the UI thread whichever thread OkHttp
     * calls back on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public AppUpdater(Context context, UpdateConfig config) {
        mContext = context;
        mConfig = config;
    }

    public AppUpdater setHttpManager(OkHttpManager httpManager) {
        mHttpManager = httpManager;
        return this;
    }

    public AppUpdater setUpdateCallback(UpdateCallback updateCallback) {
        mUpdateCallback = updateCallback;
        return this;
    }

    public void start() {
        // A non-null, uncancelled mCall means a download is still running. A cancelled call counts
        // as ended even before onCancel has cleared it.
        if (mCall != null && !mCall.isCanceled()) {
            if (mUpdateCallback != null) {
                mUpdateCallback.onDownloading(true);
            }
            return;
        }
        String url = mConfig.getUrl();
        if (TextUtils.isEmpty(url)) {
            if (mUpdateCallback != null) {
                mUpdateCallback.onError(new IllegalArgumentException("更新地址为空"));
            }
            return;
        }
        if (mHttpManager == null) {
            // Falls back to the shared singleton when no manager was set.
            mHttpManager = OkHttpManager.getInstance();
        }
        // A path ending in "app-release.apk" keeps that name. A path ending in "download", or one
        // with no last segment, becomes the package name plus ".apk".
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name) || !name.endsWith(".apk")) {
            name = mContext.getPackageName() + ".apk";
        }
        // The file goes in cache/apk. OkHttpManager creates that folder, and a file of the same
        // name is overwritten.
        File target = new File(new File(mContext.getCacheDir(), "apk"), name);
        if (mUpdateCallback != null) {
            mUpdateCallback.onDownloading(false);
            mUpdateCallback.onStart(url);
        }
        mCall = mHttpManager.download(url, target, new OkHttpManager.DownloadCallback() {
            // Kept per download, so isChange compares each chunk with the previous one.
            private int lastPercent = -1;

            @Override
            public void onProgress(long progress, long total) {
                // Example: 512 of 2048 bytes gives 25. With an unknown length, percent is always
                // -1, which equals the starting lastPercent, so isChange stays false throughout.
                int percent = total > 0 ? (int) (progress * 100 / total) : -1;
                // Computed before posting, because the posted lambda runs later while lastPercent
                // keeps changing.
                final boolean isChange = percent != lastPercent;
                lastPercent = percent;
                mMainHandler.post(() -> {
                    if (mUpdateCallback != null) {
                        mUpdateCallback.onProgress(progress, total, isChange);
                    }
                });
            }

            @Override
            public void onFinish(File file) {
                mMainHandler.post(() -> {
                    // Clearing mCall lets the next start() begin a new download.
                    mCall = null;
                    if (mUpdateCallback != null) {
                        mUpdateCallback.onFinish(file);
                    }
                    // Install is opened only when the context is an Activity. Any other context
                    // just receives onFinish.
                    if (mConfig.isInstallApk() && mContext instanceof Activity) {
                        AppUtils.installAPk((Activity) mContext, file);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                mMainHandler.post(() -> {
                    mCall = null;
                    if (mUpdateCallback != null) {
                        mUpdateCallback.onError(e);
                    }
                });
            }

            @Override
            public void onCancel() {
                mMainHandler.post(() -> {
                    mCall = null;
                    if (mUpdateCallback != null) {
                        mUpdateCallback.onCancel();
                    }
                });
            }
        });
    }

    /**
     * 取消下载
     */
    public void stop() {
        if (mCall != null) {
            // Cancelling makes OkHttp fail the call or the stream read. OkHttpManager then sees
            // isCanceled() and reports onCancel, which clears mCall.
            mCall.cancel();
        }
    }
}
