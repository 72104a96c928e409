/*
 * Holds one decoded page of recommendations: the server's total count and the items on the page.
 * Each item is either a work or a designer, selected by its type. HomeRecommendListParser fills
 * these fields one by one, and the presenter and RecommendListAdapter read them directly.
 */
package com.zx.eselected.client.home.newhome;

import com.zx.eselected.client.common.BaseBean;

import java.util.List;

public class HomeRecommendListBean extends BaseBean {
    /**
     * Left null when the response has no rows array or the array is empty.
     */
    public List<RecommendItem> list;
    /**
     * Count of all items on the server, compared with page times page size to decide whether more
     * pages exist; 0 when missing.
     */
    public int total;

    /**
     * type is also used as the adapter's view type, so its values must match TYPE_DESIGNER_WORK
     * and TYPE_DESIGNER.
     */
    public static class RecommendItem {
        /**
         * 类型，1-作品，2-设计师
         */
        public int type;

        public DesignerWork artwork;//type=1时有值

        public Designer designer;//type=2时有值

        public static class DesignerWork {
            public int collectCount;
            public int collectStatus;
            public String descr;
            public int designerId;
            /**
             * Filled from the nested designerInfo object; the adapter reads its avatar and
             * nickname for every work row.
             */
            public Designer designerInfo;
            public int id;
            public LocationInfo location;
            public double maxPrice;
            public String mediaContent;
            public String mediaCover;
            public int mediaType;
            public double minPrice;
            public String publishTime;
            public double score;
            public String style;
            public String styleText;
            public String title;
            public String type;
            public String typeText;
        }

        /**
         * Same shape serves a recommended designer and a work's designerInfo.
         */
        public static class Designer {
            public int address;
            public int artworkCount;
            public int authStatus;
            public String avatar;
            public int customerCount;
            public double distance;
            public int fansCount;
            public int gender;
            public int id;
            public int likedCount;
            public LocationInfo location;
            public double maxPrice;
            public int memberId;
            public double minPrice;
            public String nickname;
            public int online;
            public double score;
            public int subscribe;
            public int videoCount;
            public String workExperience;
            public int workMode;
            public String workYears;
        }

        public static class LocationInfo {
            public String address;
            public String area;
            public String city;
            public String country;
            public double lat;
            public double lon;
            public String province;
            public int regionId;
        }
    }
}
