/*
 * Plain holder for a case detail reply: code and msg come from BaseBean, plus the case fields,
 * with the designer and factory objects nested as static classes. CasesDetailParser fills it field
 * by field.
 */
package com.zx.eselected.client.cases.detail;

import com.zx.eselected.client.common.BaseBean;

public class CasesDetailBean extends BaseBean{

    public String content;
    public String cover;
    public String createTime;

    public int designerId;
    /**
     * Null when the reply had no designerInfo object.
     */
    public Designer designerInfo;

    public int factoryId;
    /**
     * Null when the reply had no factoryInfo object.
     */
    public Factory factoryInfo;

    public int id;
    public String title;

    /**
     * Designer fields as read from designerInfo. A missing int is 0, a missing double is NaN and a
     * missing string is empty.
     */
    public static class Designer {

        public int address ;
        public int artworkCount ;
        public int authStatus ;
        public String avatar ;
        public int customerCount ;
        public double distance ;
        public int fansCount ;
        public int gender ;
        public int id ;
        public int likedCount ;
        public double maxPrice ;
        public int memberId ;
        public double minPrice ;
        public String nickname ;
        public int online ;
        public double score ;
        public int subscribe ;
        public int videoCount ;
        public String workExperience ;
        public int workMode ;
        public String workYears ;
    }

    /**
     * Factory fields as read from factoryInfo, with the same defaults for missing keys.
     */
    public static class Factory {

        public String avatar ;
        public int baseId ;
        public int gender ;
        public int id ;
        public String imId ;
        public String nickname ;
        public int online;
        public int subscribe ;
        public int type ;
        public String uid ;
    }
}
