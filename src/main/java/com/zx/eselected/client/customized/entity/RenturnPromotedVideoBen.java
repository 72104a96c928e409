/*
 * Response wrapper whose data holds the promotional video's cover image address and video address
 * as plain strings. data stays null until something fills it, so callers check it first.
 */
package com.zx.eselected.client.customized.entity;

/**
 * 平台设置中的推广视频（PLATFORM_PLATFORMSETTING）。
 */
public class RenturnPromotedVideoBen {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String videoCover;
        private String videoUrl;

        public String getVideoCover() {
            return videoCover;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
