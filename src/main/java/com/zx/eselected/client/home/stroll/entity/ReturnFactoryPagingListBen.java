/*
 * Models one page of the processor list reply, where total and rows sit at the top level beside
 * code and msg rather than under a data object. Each RowsBean describes one processor entry, with
 * a nested LocationBean holding its address parts.
 */
package com.zx.eselected.client.home.stroll.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 加工商分页列表（FACTORY_INFO_PAGE，rows/total 在顶层）。online: 1 在线 2 离线。
 */
public class ReturnFactoryPagingListBen {

    private int code;
    private String msg;
    /**
     * Taken from the reply on its own and not derived from rows.
     */
    private int total;
    /**
     * Null if the reply has no rows array, so guard before iterating.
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
        private Long id;
        private String name;
        private String cover;
        /**
         * Distance as a display string; no unit or number parsing is done here.
         */
        private String distance;
        /**
         * Primitive int, so a missing value reads as 0, which is neither 1 (online) nor 2
         * (offline).
         */
        private int online;
        private BigDecimal score;
        /**
         * Read through isHasVR; false when the reply leaves it out.
         */
        private boolean hasVR;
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

        public String getDistance() {
            return distance;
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
