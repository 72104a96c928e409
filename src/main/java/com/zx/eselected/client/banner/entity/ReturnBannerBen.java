/*
 * Holds the banner list reply: a code, a message and a list of banners, each with id, name, image
 * address and target address, exposed through getters only.
 */
package com.zx.eselected.client.banner.entity;

import java.util.List;

/**
 * 平台banner列表（PLATFORMBANNER_LIST）。
 */
public class ReturnBannerBen {

    private int code;
    private String msg;
    /**
     * data is a list directly rather than a wrapping object, and it is null when the reply omits
     * it.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String picUrl;
        private String targetUrl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getTargetUrl() {
            return targetUrl;
        }
    }
}
