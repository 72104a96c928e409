/** Stand-in for the unserved RichText library: only the members the app calls. */
package com.zzhoujay.richtext;

/** How an image of the rich text is sized. */
public final class ImageHolder {

    private ImageHolder() {
    }

    public enum ScaleType {
        /** Stretched to the given size (the view's width when auto-fixed). */
        fit_xy
    }
}
