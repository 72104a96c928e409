/*
 * Downloads one image or video from a path with AndroidDownloadManager on a new background thread.
 * On success it hands the resulting file to FileImageAndroidVideoUtils and shows a toast. Each
 * download first fires a permission request whose result is ignored, then rejects a null or empty
 * path with a toast. Listener outcomes become toasts posted through runOnUiThread, so the Context
 * passed in must be an Activity, and a FragmentActivity for the permission call.
 */
package com.zx.eselected.client.toools.imagedownloadutil;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.imagedownloadutil.manager.AndroidDownloadManager;
import com.zx.eselected.client.toools.imagedownloadutil.manager.AndroidDownloadManagerListener;
import com.zx.eselected.client.toools.imagedownloadutil.manager.FileImageAndroidVideoPermissionsUtil;
import com.zx.eselected.client.toools.imagedownloadutil.manager.FileImageAndroidVideoUtils;

import java.io.File;

public class NetworkImageVideoDownload {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance; the
     * class holds no other state.
     */
    private static volatile NetworkImageVideoDownload instance;

    private NetworkImageVideoDownload() {
    }

    public static NetworkImageVideoDownload getInstance() {
        if (instance == null) {
            synchronized (NetworkImageVideoDownload.class) {
                if (instance == null) {
                    instance = new NetworkImageVideoDownload();
                }
            }
        }
        return instance;
    }


    /**
     * The grant callback is empty, so nothing waits for or reacts to the result, and downloads go
     * ahead whether or not access is granted. A Context that is not a FragmentActivity throws
     * ClassCastException here.
     */
    public void checkPermission(Context mcontext) {
        FileImageAndroidVideoPermissionsUtil.requestCamera((FragmentActivity) mcontext, allGranted -> {
        });
    }


    public void downLoadImage(Context mcontext, String path) {
        // 检查权限
        checkPermission(mcontext);
        if (path == null || path.isEmpty()) {
            ((Activity) mcontext).runOnUiThread(() -> ToastUtils.ShowToast(mcontext, "图片路径无效，请重试！"));

            return;
        }
        // The download call runs off the caller's thread, and runOnUiThread posts each toast to
        // the UI thread, whichever thread the listener is called on.
        new Thread(() -> {
            new AndroidDownloadManager(mcontext, path)
                    .setListener(new AndroidDownloadManagerListener() {
                        @Override
                        public void onPrepare() {
                            Log.d("downloadVideo", "onPrepare");
                        }

                        @Override
                        public void onSuccess(String path) {
                            // A success with a null path is reported as a failed download, and
                            // nothing is saved.
                            if (path != null) {
                                FileImageAndroidVideoUtils.saveImage(mcontext, new File(path));
                                ((Activity) mcontext).runOnUiThread(() -> ToastUtils.ShowToast(mcontext, "图片已保存到相册"));

                                Log.d("downloadVideo", "onSuccess >>>>" + path);
                            } else {
                                ((Activity) mcontext).runOnUiThread(() -> ToastUtils.ShowToast(mcontext, "图片下载失败，请重新下载！"));

                                Log.e("downloadVideo", "onSuccess: path is null");
                            }


                        }

                        // Failures are logged with their throwable and show the same toast as a
                        // success with a null path.
                        @Override
                        public void onFailed(Throwable throwable) {
                            ((Activity) mcontext).runOnUiThread(() -> ToastUtils.ShowToast(mcontext, "图片下载失败，请重新下载！"));

                            Log.e("downloadVideo", "onFailed", throwable);

                        }
                    })
                    .download();
        }).start();

    }

    /**
     * Follows the same flow as downLoadImage and differs only in the saveVideo call and the toast
     * texts.
     */
    public void downLoadVideo(Context mcontext, String path) {
        checkPermission(mcontext);
        if (path == null || path.isEmpty()) {
            ((Activity) mcontext).runOnUiThread(() -> ToastUtils.ShowToast(mcontext, "视频路径无效，请重试！"));
            return;
        }
        new Thread(() -> {
            new AndroidDownloadManager(mcontext, path)
                    .setListener(new AndroidDownloadManagerListener() {
                        @Override
                        public void onPrepare() {
                            Log.d("downloadVideo", "onPrepare");
                        }

                        @Override
                        public void onSuccess(String path) {
                            if (path != null) {
                                FileImageAndroidVideoUtils.saveVideo(mcontext, new File(path));
                                ((Activity) mcontext).runOnUiThread(() -> ToastUtils.ShowToast(mcontext, "视频已保存到相册!"));

                                Log.d("downloadVideo", "onSuccess >>>>" + path);
                            } else {
                                ((Activity) mcontext).runOnUiThread(() -> ToastUtils.ShowToast(mcontext, "视频下载失败，请重新下载!"));
                                Log.e("downloadVideo", "onSuccess: path is null");
                            }

                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            ((Activity) mcontext).runOnUiThread(() -> ToastUtils.ShowToast(mcontext, "视频下载失败，请重新下载!"));

                            Log.e("downloadVideo", "onFailed", throwable);
                        }
                    })
                    .download();
        }).start();

    }

}
