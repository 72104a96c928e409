/*
 * One decoded page of artworks: code, message, a total count, and the rows of this page.
 */
package com.zx.eselected.designer.publish.entity;

import java.util.List;

/**
 * 我的作品分页
 */
public class ReturnDesignMineArtworkPageBen {
    private int code;
    private String msg;
    private int total;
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
        /**
         * id, status and auditStatus are primitive long and read 0 when absent, while mediaType is
         * a boxed Long that may be null and must be checked before unboxing.
         */
        private long id;
        private String descr;
        /**
         * Cover as a string, with descr, style and type likewise null when missing.
         */
        private String mediaCover;
        private Long mediaType;
        private String style;
        private String type;
        private long status;
        private long auditStatus;

        public long getId() {
            return id;
        }

        public String getDescr() {
            return descr;
        }

        public String getMediaCover() {
            return mediaCover;
        }

        public Long getMediaType() {
            return mediaType;
        }

        public String getStyle() {
            return style;
        }

        public String getType() {
            return type;
        }

        public long getStatus() {
            return status;
        }

        public long getAuditStatus() {
            return auditStatus;
        }
    }
}
