/*
 * Mutable record of one CAD file queued for upload: source uri, name, page count, size, progress,
 * remote url and upload state, which starts as READY.
 */
package com.zx.eselected.client.chat;

import android.net.Uri;

public class CadItem {
    public Uri uri;
    public String name;
    public int pages;
    public long sizeBytes;
    public int progress;
    public String remoteUrl;
    public CadItem.State state = CadItem.State.READY;

    public CadItem(Uri uri, String name, int pages, long sizeBytes) {
        this.uri = uri;
        this.name = name;
        this.pages = pages;
        this.sizeBytes = sizeBytes;
    }

    public enum State { READY, UPLOADING, DONE, FAIL }
}
