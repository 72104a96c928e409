/** Stand-in for the unserved XBanner library: only the members the app calls. */
package com.stx.xhb.androidx.entity;

/** One banner page's model: its image (a url or anything the image loader takes) and title. */
public interface BaseBannerInfo {

    Object getXBannerUrl();

    String getXBannerTitle();
}
