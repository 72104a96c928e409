/*
 * Holds the reply for one processor's details: a status code and message at the top level, and the
 * processor's own fields in a nested DataBean. Fields have only getters, so values arrive only by
 * being written straight into the fields, as a JSON parser does by reflection; otherwise code
 * reads 0 and the rest null.
 */
package com.zx.eselected.client.home.stroll.entity;

import java.math.BigDecimal;

/**
 * 加工商详情（FACTORY_INFO + id）。
 */
public class ReturnFactoryDetailsBen {

    private int code;
    private String msg;
    /**
     * Null when the reply carries no data object, so check getData() before reading any processor
     * field.
     */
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
        private Long id;
        private String name;
        private String businessScope;
        private String companyScale;
        private String corporationName;
        /**
         * Boxed Double so a missing price stays null rather than 0.0, keeping an absent bound
         * apart from a real zero.
         */
        private Double minPrice;
        private Double maxPrice;
        private String registeredCapital;
        private String registeredLocation;
        /**
         * Kept as the raw string from the reply; no date parsing happens here.
         */
        private String registeredTime;
        /**
         * BigDecimal keeps the rating's decimal digits exact, unlike the Double prices above.
         */
        private BigDecimal score;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public String getCompanyScale() {
            return companyScale;
        }

        public String getCorporationName() {
            return corporationName;
        }

        public Double getMinPrice() {
            return minPrice;
        }

        public Double getMaxPrice() {
            return maxPrice;
        }

        public String getRegisteredCapital() {
            return registeredCapital;
        }

        public String getRegisteredLocation() {
            return registeredLocation;
        }

        public String getRegisteredTime() {
            return registeredTime;
        }

        public BigDecimal getScore() {
            return score;
        }
    }
}
