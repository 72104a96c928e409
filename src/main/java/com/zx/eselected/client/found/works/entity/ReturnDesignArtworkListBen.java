/*
 * Models one page of designer artworks. The status fields and the paging total sit beside the rows
 * list at the top level. Each row nests the designer's profile, so one response gives both the
 * artwork cards and their author info.
 */
package com.zx.eselected.client.found.works.entity;

import java.util.List;

/**
 * 设计师作品分页列表（DESIGN_ARTWORK_PAGE，rows/total 在顶层）。mediaType: 1 图片 2 视频；online: 1 在线 2 离线。
 */
public class ReturnDesignArtworkListBen {

    private int code;
    private String msg;
    /**
     * Count of all matching artworks on the server, not the size of this page.
     */
    private int total;
    /**
     * Stays null if the response carries no rows key, so check it before iterating.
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

    /**
     * Also reused as the data type of the single-artwork detail response.
     */
    public static class RowsBean {
        /**
         * A primitive long, so a missing id reads as 0 rather than null.
         */
        private long id;
        /**
         * Public and without a getter, so callers read the field directly.
         */
        public String title;
        private String descr;
        private String mediaCover;
        /**
         * Checked against the values listed in the class comment to choose between picture and
         * video display.
         */
        private int mediaType;
        /**
         * Null when the row has no designer object.
         */
        private DesignerInfoBean designerInfo;

        public long getId() {
            return id;
        }

        public String getDescr() {
            return descr;
        }

        public String getMediaCover() {
            return mediaCover;
        }

        public int getMediaType() {
            return mediaType;
        }

        public DesignerInfoBean getDesignerInfo() {
            return designerInfo;
        }

        public static class DesignerInfoBean {
            private String nickname;
            private String avatar;
            private int artworkCount;
            /**
             * An int flag whose values are listed in the class comment; a missing key gives 0,
             * which matches neither value.
             */
            private int online;
            private String workExperience;
            /**
             * Kept as a String, so it is shown as sent rather than parsed as a number.
             */
            private String workYears;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getArtworkCount() {
                return artworkCount;
            }

            public int getOnline() {
                return online;
            }

            public String getWorkExperience() {
                return workExperience;
            }

            public String getWorkYears() {
                return workYears;
            }
        }
    }
}
