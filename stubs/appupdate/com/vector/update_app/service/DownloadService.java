/** Stand-in for the unserved AppUpdate library: only the members the app calls. */
package com.vector.update_app.service;

import java.io.File;

/** The apk download's steps. */
public final class DownloadService {

    private DownloadService() {
    }

    /** Told about the apk download; all are called on the main thread. */
    public interface DownloadCallback {

        void onStart();

        /** progress runs from 0 to 1. */
        void onProgress(float progress, long total);

        void setMax(long total);

        /** The apk is there; return true to have it installed. */
        boolean onFinish(File file);

        void onError(String msg);

        /** Asked before installing while the app is in the foreground; return true to install. */
        boolean onInstallAppAndAppOnForeground(File file);
    }
}
