/*
 * Holds one picked image's Uri together with its mutable upload status, progress, remote address
 * and in-flight OkHttp Call; instances are created only through of().
 */
package com.zx.eselected.client.chat;

import android.net.Uri;

import okhttp3.Call;

public class ImageItem {
    public enum State { WAITING, UPLOADING, DONE, FAIL }

    public final Uri uri;
    public String remoteUrl = "";

    public String   ext;
    public State    state = State.WAITING;
    public int      progress = 0;
    public Call call;

    private ImageItem(Uri uri) {
        this.uri = uri;
    }

    public static ImageItem of(Uri uri) {
        return new ImageItem(uri);
    }

}
