/*
 * Paged response holder whose rows each carry an id, a cover, an int media type and two strings,
 * style and type.
 */
package com.zx.eselected.client.mine.record.entity;

import java.util.List;

/**
 * 浏览过的设计作品分页
 */
public class ReturnRecordsWorksBen {

    private int code;
    private String msg;
    private int total;
    /**
     * Null when unset, so check before iterating.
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
        private String mediaCover;
        /**
         * An int, so an unset media type reads as 0; what each value means is not defined here.
         */
        private int mediaType;
        private String style;
        private String type;

        public long getId() {
            return id;
        }

        public String getMediaCover() {
            return mediaCover;
        }

        public int getMediaType() {
            return mediaType;
        }

        public String getStyle() {
            return style;
        }

        public String getType() {
            return type;
        }
    }
}
