/*
 * Holds the video detail response: status fields and a data object with the video's id, name,
 * description, cover and play URL.
 */
package com.zx.eselected.client.home.recommend.entity;

/**
 * 视频详情。
 */
public class ReturnVideoDetailsBen {

    private int code;
    private String msg;
    /**
     * Null when the response carries no data object, so check it before calling its getters.
     */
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

    /**
     * Same fields as a paged video row minus the author and favourite count.
     */
    public static class DataBean {
        private Long id;
        private String name;
        private String descr;
        private String cover;
        private String url;

        public Long getId() {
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
