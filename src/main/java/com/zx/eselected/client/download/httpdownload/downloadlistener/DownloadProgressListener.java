/*
 * Callback that reports the bytes read so far, the total length and whether the download is done.
 */
package com.zx.eselected.client.download.httpdownload.downloadlistener;

public interface DownloadProgressListener {
    void update( long bytesRead, long contentLength, boolean done);
}
