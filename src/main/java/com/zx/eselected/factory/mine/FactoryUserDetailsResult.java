/*
 * Holds a profile reply: code, msg, and a DataBean with id, name, cover and a LocationBean.
 * LocationBean sits beside DataBean rather than inside it, so it is referred to as
 * FactoryUserDetailsResult.LocationBean. Address parts are strings and the coordinates are
 * BigDecimal.
 */
package com.zx.eselected.factory.mine;

import java.math.BigDecimal;

/**
 * 承接方个人资料（名称、头像、所在地）
 */
public class FactoryUserDetailsResult {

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
         * A boxed Long that is null until set, so it needs a check before unboxing.
         */
        private Long id;
        private String name;
        private String cover;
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

        public LocationBean getLocation() {
            return location;
        }
    }

    public static class LocationBean {
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * lat and lon as BigDecimal keep the coordinate digits exactly as given, e.g. 30.123456
         * stays that value.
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
