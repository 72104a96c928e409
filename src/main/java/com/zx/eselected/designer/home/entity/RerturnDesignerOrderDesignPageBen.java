/*
 * One decoded page of design orders: code, message and rows, each row an order with its amounts
 * and a nested contact block holding name, phone and address.
 */
package com.zx.eselected.designer.home.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 设计师工作台设计订单分页（statusIn 过滤）
 */
public class RerturnDesignerOrderDesignPageBen {
    private int code;
    private String msg;
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String id;
        private String createTime;
        /**
         * Primitive int, so a row without status reads 0, the same as an explicit 0.
         */
        private int status;
        /**
         * BigDecimal keeps decimal amounts exact; compare them with compareTo, since equals also
         * checks scale and treats 1.0 and 1.00 as different.
         */
        private BigDecimal orderAmount;
        private BigDecimal serviceUnitPrice;
        private OrderCustomizationInfoBean orderCustomizationInfo;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public BigDecimal getOrderAmount() {
            return orderAmount;
        }

        public BigDecimal getServiceUnitPrice() {
            return serviceUnitPrice;
        }

        /**
         * The address is three links deep, row → orderCustomizationInfo → addressInfo →
         * fullAddress, and any link may be null, so check each before reading the next.
         */
        public OrderCustomizationInfoBean getOrderCustomizationInfo() {
            return orderCustomizationInfo;
        }

        public static class OrderCustomizationInfoBean {
            private String name;
            private String phone;
            private AddressInfoBean addressInfo;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public AddressInfoBean getAddressInfo() {
                return addressInfo;
            }

            public static class AddressInfoBean {
                private String fullAddress;

                public String getFullAddress() {
                    return fullAddress;
                }
            }
        }
    }
}
