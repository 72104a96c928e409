/*
 * Builds a PDF entry from a content Uri by reading its name, byte size and page count once, up
 * front. The page count is -1 when the file cannot be read, and the entry starts in WAITING with
 * its remote fields unset.
 */
package com.zx.eselected.client.chat;

import android.content.Context;
import android.net.Uri;

import retrofit2.Call;

class PdfItem {
    enum State { WAITING, UPLOADING, DONE, FAIL }

    Uri uri;
    String name;
    String ext;
    long size;      // 字节数
    int pages;           // PDF 页数
    String remoteUrl;
    State state = State.WAITING;
    int progress;
    public Call<?> call;

    static PdfItem fromUri(Context ctx, Uri u) {
        PdfItem d = new PdfItem();
        d.uri   = u;
        d.name  = FileUtil.getFileName(ctx, u);
        d.size  = FileUtil.getFileSize(ctx, u);
        d.pages  = PdfUtil.pageCount(ctx,u);
        return d;
    }
}
