/*
 * Holds one page of a designer's works: a code, a message, the server's total and the rows. Each
 * row has an id, a cover image, a media type, a style and a type.
 */
package com.zx.eselected.client.found.details.works;

import java.util.List;

/**
 * 设计师作品分页列表（rows/total 在顶层）。mediaType: 1 图片 2 视频。
 */
public class DesignerDetailsListResult {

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
        /**
         * A primitive long, so a missing id reads as 0.
         */
        private long id;
        private String mediaCover;
        /**
         * An Integer, so it can be null besides 1 or 2. Check it before unboxing.
         */
        private Integer mediaType;
        private String style;
        /**
         * style and type arrive as free text, not codes.
         */
        private String type;

        public long getId() {
            return id;
        }

        public String getMediaCover() {
            return mediaCover;
        }

        public Integer getMediaType() {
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
