/*
 * Events that AppUpdater reports: onDownloading(false) and onStart, then progress, then one of
 * onFinish, onError or onCancel. An empty URL gives only onError.
 */
package com.zx.eselected.client.toools.updater.callback;

import java.io.File;

/**
 * 下载安装包的回调，都在主线程
 */
public interface UpdateCallback {

    /**
     * start() 时若已在下载中，isDownloading 为 true，不会重复下载
     */
    void onDownloading(boolean isDownloading);

    /**
     * Receives the URL taken from UpdateConfig.
     */
    void onStart(String url);

    /**
     * @param isChange 下载百分比是否比上次回调时变化
     */
    void onProgress(long progress, long total, boolean isChange);

    void onFinish(File file);

    void onError(Exception e);

    void onCancel();
}
