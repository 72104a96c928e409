/*
 * One decoded profile: data holds avatar, nickname, work experience and a location block with
 * province, city, area, address and coordinates.
 */
package com.zx.eselected.designer.mine;

import java.math.BigDecimal;

/**
 * 设计师个人资料
 */
public class DesignerUserDetailsResult {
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

    public static class DataBean {
        /**
         * Avatar as a string, shown as returned; each string field is null when its key is
         * missing.
         */
        private String avatar;
        private String nickname;
        private String workExperience;
        /**
         * Null when the reply has no location, so check it before reading any address part.
         */
        private LocationBean location;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getWorkExperience() {
            return workExperience;
        }

        public LocationBean getLocation() {
            return location;
        }

        public static class LocationBean {
            private String province;
            private String city;
            private String area;
            private String address;
            /**
             * Coordinates as BigDecimal keep the digits sent; doubleValue() converts them where a
             * double is needed, and either may be null.
             */
            private BigDecimal lat;
            private BigDecimal lon;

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

            public BigDecimal getLat() {
                return lat;
            }

            public BigDecimal getLon() {
                return lon;
            }
        }
    }
}
