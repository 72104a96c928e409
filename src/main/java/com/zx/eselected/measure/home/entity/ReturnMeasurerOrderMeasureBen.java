/*
 * Models a nested response in which an int code and message wrap one data record. That record
 * holds an order's id, boxed status and several time strings. It also holds a remark, a BigDecimal
 * unit price, a customization record with address and member details, a whole record, and a list
 * of result entries. Both the whole record and each result entry carry a BigDecimal measureArea,
 * and the whole record adds product info with property name and value pairs. Every member is a
 * getter over a field this code never assigns, so unset values stay 0 or null.
 */
package com.zx.eselected.measure.home.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 量尺订单详情（旧版）
 */
public class ReturnMeasurerOrderMeasureBen {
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
     * Null until filled, so it must be checked before any nested getter is reached.
     */
    public static class DataBean {
        private String id;
        /**
         * Boxed Integer, so a missing status is null, and unboxing it into an int throws
         * NullPointerException.
         */
        private Integer status;
        private String createTime;
        private String bespeakTime;
        private String arriveTime;
        /**
         * Like the other time fields, a raw string that is never parsed or validated here.
         */
        private String earnestMoneyPayTime;
        private String designEvaluatedRemark;
        /**
         * BigDecimal holds the exact digits; use compareTo, since equals also compares scale, so
         * 80.0 and 80.00 differ by equals.
         */
        private BigDecimal serviceUnitPrice;
        private OrderCustomizationInfoBean orderCustomizationInfo;
        /**
         * The whole record's measureArea and the entries' areas are never summed or reconciled
         * here: entries of 3.5 and 2.0 beside a whole area of 6 pass through unchanged.
         */
        private WholeBean whole;
        /**
         * Can be null or empty; entries keep their stored order because nothing here sorts them.
         */
        private List<ResultListBean> resultList;

        public String getId() {
            return id;
        }

        public Integer getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getBespeakTime() {
            return bespeakTime;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public String getEarnestMoneyPayTime() {
            return earnestMoneyPayTime;
        }

        public String getDesignEvaluatedRemark() {
            return designEvaluatedRemark;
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

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        /**
         * Field-for-field the same as the install beans' customization record, but its own type,
         * so values cannot be passed across.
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
                /**
                 * Kept separately from the four address parts and never rebuilt from them here.
                 */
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
         * Differs from the install page's WholeBean: it adds measureArea and nests its own
         * product-info type, so the two are not interchangeable.
         */
        public static class WholeBean {
            private BigDecimal measureArea;
            private OrderProductInfoBean orderProductInfo;

            public BigDecimal getMeasureArea() {
                return measureArea;
            }

            public OrderProductInfoBean getOrderProductInfo() {
                return orderProductInfo;
            }

            /**
             * A separate type from the install page's same-shaped product-info class, so changes
             * here do not reach the install beans.
             */
            public static class OrderProductInfoBean {
                private String productName;
                private List<ProductSpecTextBean> productSpecText;

                public String getProductName() {
                    return productName;
                }

                public List<ProductSpecTextBean> getProductSpecText() {
                    return productSpecText;
                }

                /**
                 * Holds one name and value pair of a product property, read as stored.
                 */
                public static class ProductSpecTextBean {
                    private String propertyName;
                    private String propertyValueName;

                    public String getPropertyName() {
                        return propertyName;
                    }

                    public String getPropertyValueName() {
                        return propertyValueName;
                    }
                }
            }
        }

        /**
         * Unlike the install detail's result entries, each entry here pairs a product id with an
         * area instead of product info.
         */
        public static class ResultListBean {
            private String orderProductId;
            /**
             * Null when absent; compare with compareTo rather than equals for the same scale
             * reason as serviceUnitPrice.
             */
            private BigDecimal measureArea;

            public String getOrderProductId() {
                return orderProductId;
            }

            public BigDecimal getMeasureArea() {
                return measureArea;
            }
        }
    }
}
