/*
 * Holds the parsed designer-detail reply: an int code, a message and a data block. That block
 * carries the designer's identity and avatar, score, follow flag, counts of videos, customers,
 * works, fans and likes, work details and two nested objects. One nested object holds the
 * location, and the other holds memberInfo with its imId.
 */
package com.zx.eselected.client.found.details;

import java.math.BigDecimal;

/**
 * 设计师详情（DESIGN_DESIGNER）。subscribe: 1 已关注 2 未关注。
 */
public class DesignerDetailsResult {

    /**
     * A primitive int, so a reply without a code reads as 0.
     */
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

    /**
     * Every field here is boxed or a String and stays null when the reply omits it.
     */
    public static class DataBean {
        private Long id;
        private String nickname;
        private String avatar;
        private BigDecimal score;
        /**
         * A Long holding 1 or 2. Compare it with equals or after a null check, because == on two
         * Long objects compares identity.
         */
        private Long subscribe;
        private Long videoCount;
        /**
         * A numeric code whose values this class does not define.
         */
        private Long workMode;
        /**
         * Years of work arrive as text, not a number.
         */
        private String workYears;
        private String workExperience;
        private Long customerCount;
        /**
         * The distance is sent already formatted as text. This class computes nothing from it.
         */
        private String distance;
        /**
         * This top-level address is a separate field from location.address, and each can be filled
         * or null independently.
         */
        private String address;
        private Long artworkCount;
        private Long fansCount;
        private Long likedCount;
        private Long authStatus;
        /**
         * Structured location with country, province, city, area and address, any of which may be
         * null.
         */
        private LocationBean location;
        /**
         * memberInfo holds only imId, and the object may be null.
         */
        private MemberInfoBean memberInfo;

        public Long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public BigDecimal getScore() {
            return score;
        }

        public Long getSubscribe() {
            return subscribe;
        }

        public Long getVideoCount() {
            return videoCount;
        }

        public Long getWorkMode() {
            return workMode;
        }

        public String getWorkYears() {
            return workYears;
        }

        public String getWorkExperience() {
            return workExperience;
        }

        public Long getCustomerCount() {
            return customerCount;
        }

        public String getDistance() {
            return distance;
        }

        public String getAddress() {
            return address;
        }

        public Long getArtworkCount() {
            return artworkCount;
        }

        public Long getFansCount() {
            return fansCount;
        }

        public Long getLikedCount() {
            return likedCount;
        }

        public Long getAuthStatus() {
            return authStatus;
        }

        public LocationBean getLocation() {
            return location;
        }

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public static class LocationBean {
            private String country;
            private String province;
            private String city;
            private String area;
            private String address;

            public String getCountry() {
                return country;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class MemberInfoBean {
            private String imId;

            public String getImId() {
                return imId;
            }
        }
    }
}
