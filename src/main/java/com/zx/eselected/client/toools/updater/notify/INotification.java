/*
 * Callback contract for showing a download in the notification bar: start, progress, finish with
 * the downloaded APK file and a provider authority, error with a re-download option and its
 * UpdateConfig, and cancel.
 */
package com.zx.eselected.client.toools.updater.notify;

import android.content.Context;

import com.zx.eselected.client.toools.updater.UpdateConfig;

import java.io.File;

/**
 * Notification 接口
 *
 */
public interface INotification {

    void onStart(Context context, int notificationId, String channelId, String channelName, int smallIcon, CharSequence title, CharSequence content, boolean isVibrate, boolean isSound, boolean isCancelDownload);

    void onProgress(Context context, int notificationId, String channelId, int smallIcon, CharSequence title, CharSequence content, int progress, int size, boolean isCancelDownload);

    void onFinish(Context context, int notificationId, String channelId, int smallIcon, CharSequence title, CharSequence content, File apkFile, String authority);

    void onError(Context context, int notificationId, String channelId, int smallIcon, CharSequence title, CharSequence content, boolean isReDownload, UpdateConfig config);

    /**
     * Only the id is passed, so cancelling works only with the same notificationId given to
     * onStart.
     */
    void onCancel(Context context, int notificationId);
}
