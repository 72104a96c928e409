/** Stand-in for the unserved XBanner library: only the members the app calls. */
package com.stx.xhb.androidx.transformers;

import androidx.viewpager.widget.ViewPager;

/** Page-change animations of the banner. */
public enum Transformer {
    /** The pager's plain slide. */
    Default(null);

    private final ViewPager.PageTransformer pageTransformer;

    Transformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
    }

    public ViewPager.PageTransformer getPageTransformer() {
        return pageTransformer;
    }
}
