/*
 * Models a paged list response: a total, an int code and message, and a list of rows. Each row
 * holds an order's id, boxed status, creation time, a BigDecimal amount and unit price, a
 * customization record, and a whole record. In this class the whole record carries only a
 * measureArea and no product info. All members are getters over fields no code here assigns, so
 * unset values stay 0 or null.
 */
package com.zx.eselected.measure.home.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 量尺订单分页（旧版列表）
 */
public class ReturnMeasurerOrderMeasurePageBen {
    /**
     * Separate from rows and not computed from it, so for example a total of 42 can come with 10
     * rows.
     */
    private int total;
    private int code;
    private String msg;
    /**
     * Null differs from empty here; both need handling before iterating.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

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
        /**
         * Boxed, so an absent status is null, and unboxing it into an int throws
         * NullPointerException.
         */
        private Integer status;
        private String createTime;
        /**
         * Exact decimal; neither this nor serviceUnitPrice is derived from the other or from
         * measureArea in this class.
         */
        private BigDecimal orderAmount;
        private BigDecimal serviceUnitPrice;
        private OrderCustomizationInfoBean orderCustomizationInfo;
        private WholeBean whole;

        public String getId() {
            return id;
        }

        public Integer getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public BigDecimal getOrderAmount() {
            return orderAmount;
        }

        public BigDecimal getServiceUnitPrice() {
            return serviceUnitPrice;
        }

        public OrderCustomizationInfoBean getOrderCustomizationInfo() {
            return orderCustomizationInfo;
        }

        public WholeBean getWhole() {
            return whole;
        }

        /**
         * Same shape as the customization record in the detail responses but a distinct type, so
         * instances cannot be shared between them.
         */
        public static class OrderCustomizationInfoBean {
            private String id;
            private String name;    //客户姓名
            private String phone;    //客户电话
            private Integer orderType;
            private AddressInfoBean addressInfo;
            private MemberInfoBean memberInfo;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public Integer getOrderType() {
                return orderType;
            }

            public AddressInfoBean getAddressInfo() {
                return addressInfo;
            }

            public MemberInfoBean getMemberInfo() {
                return memberInfo;
            }

            public static class AddressInfoBean {
                private String province;
                private String city;
                private String area;
                private String detailAddress;
                private String fullAddress;

                public String getProvince() {
                    return province;
                }

                public String getCity() {
                    return city;
                }

                public String getArea() {
                    return area;
                }

                public String getDetailAddress() {
                    return detailAddress;
                }

                public String getFullAddress() {
                    return fullAddress;
                }
            }

            public static class MemberInfoBean {
                private String id;
                private String nickname;
                private String avatar;

                public String getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }

        /**
         * Holds only measureArea, unlike the detail response's WholeBean, which also nests product
         * info, so list rows carry no product data.
         */
        public static class WholeBean {
            private BigDecimal measureArea;

            public BigDecimal getMeasureArea() {
                return measureArea;
            }
        }
    }
}
