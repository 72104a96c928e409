/*
 * Receives a download's failure cause, its start, or the resulting path.
 */
package com.zx.eselected.client.toools.imagedownloadutil.manager;

public interface AndroidDownloadManagerListener {
    void onFailed(Throwable e);

    void onPrepare();

    void onSuccess(String path);

}
