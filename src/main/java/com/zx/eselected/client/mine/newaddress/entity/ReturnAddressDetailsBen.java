/*
 * Response holder for one address record. Its data object holds contact fields, a default flag, a
 * status and a nested location with province, city, area, street address and coordinates.
 */
package com.zx.eselected.client.mine.newaddress.entity;

/**
 * 收货地址详情
 */
public class ReturnAddressDetailsBen {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null unless set, so check it before reading the address.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private long id;
        private String name;
        private String phone;
        private String postCode;
        /**
         * An int, so an unset value reads as 0; status below is a boxed Long and may be null
         * instead.
         */
        private int defaultStatus;
        private Long status;
        /**
         * May be null even when data is present, so guard before reading the province or the
         * coordinates.
         */
        private LocationBean location;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPostCode() {
            return postCode;
        }

        public int getDefaultStatus() {
            return defaultStatus;
        }

        public Long getStatus() {
            return status;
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
             * Primitive doubles, so missing coordinates read as 0.0, which cannot be told apart
             * from a real 0.0 position.
             */
            private double lat;
            private double lon;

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

            public double getLat() {
                return lat;
            }

            public double getLon() {
                return lon;
            }
        }
    }
}
