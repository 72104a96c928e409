/*
 * Holds the banner list as parsed by BannerBeanParser, plus an XBanner display item that carries
 * the same fields. Callers build XBannerItem instances from BannerItem values, field by field, to
 * feed the banner widget.
 */
package com.zx.eselected.client.home.newhome.banner;

import com.stx.xhb.androidx.entity.BaseBannerInfo;
import com.zx.eselected.client.common.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台banner列表（/client/platform/platformBanner/list），banners 按服务端顺序排列。
 */
public class BannerBean extends BaseBean {

    /**
     * Starts as an empty list, so the parser can append without a null check. A response without
     * data leaves it empty rather than null.
     */
    public List<BannerItem> banners = new ArrayList<>();

    /**
     * One server banner entry, filled field by field by BannerBeanParser; missing keys leave 0, an
     * empty string or false.
     */
    public static class BannerItem {
        public int id;
        public String name;
        public String picInfo;
        public String picUrl;
        public String targetUrl;
        public String linkId;
        /**
         * The parser normalises the four booleans, whether the JSON sent them as true/false or as
         * 1/0.
         */
        public boolean status;
        public boolean needLogin;
        public int linkType;
        public boolean linkStatus;
    }

    /**
     * XBanner 显示用的条目，图片地址即 picUrl。
     */
    public static class XBannerItem implements BaseBannerInfo {
        /**
         * Mirrors every BannerItem field, so tapping a slide can use the link data without going
         * back to the source list.
         */
        public int id;
        public String name;
        public String picInfo;
        public String picUrl;
        public String targetUrl;
        public String linkId;
        public boolean status;
        public boolean needLogin;
        public int linkType;
        public boolean linkStatus;

        /**
         * Plain copy of each argument; no value is checked or defaulted.
         */
        public XBannerItem(int id, String name, String picInfo, String picUrl, String targetUrl, String linkId,
                           boolean status, boolean needLogin, int linkType, boolean linkStatus) {
            this.id = id;
            this.name = name;
            this.picInfo = picInfo;
            this.picUrl = picUrl;
            this.targetUrl = targetUrl;
            this.linkId = linkId;
            this.status = status;
            this.needLogin = needLogin;
            this.linkType = linkType;
            this.linkStatus = linkStatus;
        }

        @Override
        public Object getXBannerUrl() {
            // Returned as Object, so whatever the banner's image loader accepts is passed through
            // unchanged.
            return picUrl;
        }

        @Override
        public String getXBannerTitle() {
            return name;
        }
    }
}
