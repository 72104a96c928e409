/*
 * Holds one page of platform recommended videos: a code, a message, the server's total and the
 * rows. Each row has an id, a name, a description, a cover and a video URL.
 */
package com.zx.eselected.client.found.recommend;

import java.util.List;

/**
 * 平台推荐视频分页列表（/client/media/platformVideo/page，rows/total 在顶层）。
 */
public class RecommendResult {

    private int code;
    private String msg;
    private int total;
    /**
     * Null when the reply has no rows key.
     */
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private long id;
        private String name;
        private String descr;
        /**
         * The cover image is shown on a page until its video is prepared, and shown again after
         * playback stops.
         */
        private String cover;
        /**
         * The video address the player loads. An empty value means the page shows only its cover.
         */
        private String url;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescr() {
            return descr;
        }

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }
    }
}
