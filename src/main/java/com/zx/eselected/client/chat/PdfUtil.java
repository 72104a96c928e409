/*
 * Counts pages by opening the Uri read-only and passing the descriptor to PdfRenderer. Any
 * failure, including a null descriptor, is logged and turned into -1.
 */
package com.zx.eselected.client.chat;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

/**  PDF 页数工具  */
public class PdfUtil {
    private static final String TAG = "PdfUtil";

    /** 返回 PDF 总页数；失败返回 -1 */
    public static int pageCount(Context ctx, Uri uri) {
        ParcelFileDescriptor fd = null;
        PdfRenderer renderer = null;
        try {
            fd = ctx.getContentResolver().openFileDescriptor(uri, "r");
            if (fd == null) return -1;
            renderer = new PdfRenderer(fd);
            return renderer.getPageCount();
        } catch (Exception e) {
            Log.e(TAG, "pageCount error", e);
            return -1;
        } finally {
            // The renderer is closed before its descriptor, and close errors are swallowed so the
            // count already computed is still returned.
            try { if (renderer != null) renderer.close(); } catch (Exception ignore) {}
            try { if (fd != null) fd.close(); } catch (Exception ignore) {}
        }
    }
}
