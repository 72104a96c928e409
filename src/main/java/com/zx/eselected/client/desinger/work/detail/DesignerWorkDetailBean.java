/*
 * Holds one work's detail as DesignerWorkDetailParser fills it field by field from the reply's
 * data object, with the reply's code and msg kept in the inherited fields; the activity reads the
 * display fields and the collect status from it.
 */
package com.zx.eselected.client.desinger.work.detail;

import com.zx.eselected.client.common.BaseBean;

/**
 * 设计师作品详情bean
 */
public class DesignerWorkDetailBean extends BaseBean {
    public int collectCount;
    /**
     * The activity shows 1 as collected and 2 as not collected.
     */
    public int collectStatus;
    public String descr;
    public int designerId;
    /**
     * Null when the reply has no designerInfo object.
     */
    public Designer designerInfo;
    public int id;
    public double maxPrice;

    /**
     * Comma-separated picture URLs, which the activity splits for the banner.
     */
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
}
