/*
 * Models the processor paging reply with total and rows at the top level, where each RowsBean also
 * carries a uid and the counts fansCount, filledOrder and acclaim beside the name, cover,
 * distance, online flag, score and VR flag. LocationBean splits the address into province, city,
 * area and a detail line.
 */
package com.zx.eselected.client.homev2;

import java.math.BigDecimal;
import java.util.List;

/**
 * 加工商分页列表（FACTORY_INFO_PAGE），rows/total 在顶层。
 */
public class ClientHomeFactoryListBen {

    private int code;
    private String msg;
    private int total;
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
        private Long id;
        /**
         * Separate from id; both are boxed Long, so an absent value is null rather than 0.
         */
        private Long uid;
        private String name;
        private String cover;
        /**
         * The three counts are boxed Integer, so unboxing one the reply left out throws
         * NullPointerException; check for null before doing arithmetic.
         */
        private Integer fansCount;
        private Integer filledOrder;
        private Integer acclaim;
        private String distance;
        private LocationBean location;
        /**
         * Unlike the counts, online is a primitive int and reads 0 when missing.
         */
        private int online;
        /**
         * BigDecimal keeps the score's decimal value exact.
         */
        private BigDecimal score;
        private boolean hasVR;

        public Long getId() {
            return id;
        }

        public Long getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public Integer getFansCount() {
            return fansCount;
        }

        public Integer getFilledOrder() {
            return filledOrder;
        }

        public Integer getAcclaim() {
            return acclaim;
        }

        public String getDistance() {
            return distance;
        }

        public LocationBean getLocation() {
            return location;
        }

        public int getOnline() {
            return online;
        }

        public BigDecimal getScore() {
            return score;
        }

        public boolean isHasVR() {
            return hasVR;
        }

        /**
         * A separate nested type from the stroll list's LocationBean even though the fields match,
         * so instances of the two can't be swapped.
         */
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
