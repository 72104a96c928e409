/*
 * Paged response holder whose rows match the browsed-factory bean field for field, except that
 * subscribe is a boxed Integer here.
 */
package com.zx.eselected.client.mine.regard.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 我关注的工厂分页
 */
public class ReturnFactoryConcernBen {

    private int code;
    private String msg;
    private int total;
    /**
     * Null when unset; total is a separate int and need not match the list's size.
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
         * id may be null as a boxed Long, while uid is primitive and reads 0 when unset.
         */
        private Long id;
        private long uid;
        private String name;
        private String cover;
        /**
         * BigDecimal equals is scale-sensitive, so compare scores with compareTo.
         */
        private BigDecimal score;
        private Long videoCount;
        private Long fansCount;
        /**
         * A boxed Integer, so a null value throws a NullPointerException when unboxed.
         */
        private Integer subscribe;
        /**
         * May be null, so guard before reading the address.
         */
        private LocationBean location;

        public Long getId() {
            return id;
        }

        public long getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public BigDecimal getScore() {
            return score;
        }

        public Long getVideoCount() {
            return videoCount;
        }

        public Long getFansCount() {
            return fansCount;
        }

        public Integer getSubscribe() {
            return subscribe;
        }

        public LocationBean getLocation() {
            return location;
        }

        public static class LocationBean {

            private String address;

            public String getAddress() {
                return address;
            }
        }
    }
}
