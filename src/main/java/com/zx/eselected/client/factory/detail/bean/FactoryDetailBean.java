/*
 * Holds the parsed factory-detail reply: an int code, a message and a data block with the
 * factory's profile, score, follow flag, business details and a nested location.
 */
package com.zx.eselected.client.factory.detail.bean;

import java.math.BigDecimal;

/**
 * 加工商详情（FACTORY_INFO）。subscribe: 1 已关注 2 未关注。
 */
public class FactoryDetailBean {

    /**
     * An int, so a reply without a code reads as 0.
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
     * Every field here is a boxed type or String and stays null when the reply omits it, so
     * callers must check each one before unboxing or displaying it.
     */
    public static class DataBean {
        private Long id;
        private String name;
        private String cover;
        /**
         * All picture URLs arrive as a single String field, not a list.
         */
        private String picUrls;
        /**
         * BigDecimal keeps the score exactly as sent, with no floating-point rounding.
         */
        private BigDecimal score;
        /**
         * Being an Integer, this can be null as well as 1 or 2, so comparing it with an int
         * unboxes and fails on null.
         */
        private Integer subscribe;
        private String businessLicense;
        private String businessScope;
        private String registeredLocation;
        private String servicePhone;
        /**
         * The location is a nested object with its own province, city, area and address. It may be
         * absent as a whole.
         */
        private LocationBean location;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getPicUrls() {
            return picUrls;
        }

        public BigDecimal getScore() {
            return score;
        }

        public Integer getSubscribe() {
            return subscribe;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public String getRegisteredLocation() {
            return registeredLocation;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public LocationBean getLocation() {
            return location;
        }

        public static class LocationBean {
            private String province;
            private String city;
            private String area;
            private String address;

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
    }
}
