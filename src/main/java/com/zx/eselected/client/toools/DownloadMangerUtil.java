/*
 * Holds the application context and the system DownloadManager service, both looked up once when
 * the object is built.
 */
package com.zx.eselected.client.toools;

import android.app.DownloadManager;
import android.content.Context;

/**
 * 系统下载管理器
 */
public class DownloadMangerUtil {
    private final Context mContext;
    private final DownloadManager mDownloadManager;

    public DownloadMangerUtil(Context context) {
        mContext = context.getApplicationContext();
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }
}
