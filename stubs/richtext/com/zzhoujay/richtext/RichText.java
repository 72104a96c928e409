/** Stand-in for the unserved RichText library: only the members the app calls. */
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

/** Renders HTML into a TextView, with its images fetched over HTTP and cached on disk. */
public final class RichText {

    private static File cacheDir;

    private RichText() {
    }

    /** Downloaded images are kept under the app's cache directory. */
    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "richText");
        if (dir.exists() || dir.mkdirs()) {
            cacheDir = dir;
        }
    }

    static File cacheDir() {
        return cacheDir;
    }

    public static RichTextConfig from(String html) {
        return new RichTextConfig(html);
    }
}
