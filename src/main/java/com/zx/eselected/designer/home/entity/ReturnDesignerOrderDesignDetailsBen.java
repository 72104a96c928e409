/*
 * One decoded design order: data holds id, time, amounts, a contact block with plan and effect
 * image lists, and resultList, whose entries each wrap one ordered product's name, count and spec
 * text. Each level is reached through getters, and any of them may be null when its key is
 * missing.
 */
package com.zx.eselected.designer.home.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 设计订单详情（联系人、平面图 / 效果图、产品结果列表）
 */
public class ReturnDesignerOrderDesignDetailsBen {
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
        private String id;
        private String createTime;
        /**
         * BigDecimal values stay exact; compare them with compareTo, since equals also weighs
         * scale.
         */
        private BigDecimal orderAmount;
        private BigDecimal serviceUnitPrice;
        private OrderCustomizationInfoBean orderCustomizationInfo;
        /**
         * One entry per product result; iterating it needs a null check when the reply omits the
         * list.
         */
        private List<ResultListBeanX> resultList;

        public String getId() {
            return id;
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

        public List<ResultListBeanX> getResultList() {
            return resultList;
        }

        public static class OrderCustomizationInfoBean {
            private String name;
            private String phone;
            private AddressInfoBean addressInfo;
            /**
             * Plan and effect images share one element type, each element holding a single
             * fileUrl; a null list means the key was absent.
             */
            private List<MeasureInfoBean.WholeBean.MeasureImageBean> planImage;
            private List<MeasureInfoBean.WholeBean.MeasureImageBean> effectImage;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public AddressInfoBean getAddressInfo() {
                return addressInfo;
            }

            public List<MeasureInfoBean.WholeBean.MeasureImageBean> getPlanImage() {
                return planImage;
            }

            public List<MeasureInfoBean.WholeBean.MeasureImageBean> getEffectImage() {
                return effectImage;
            }

            public static class AddressInfoBean {
                private String fullAddress;

                public String getFullAddress() {
                    return fullAddress;
                }
            }
        }

        /**
         * MeasureInfoBean and WholeBean have no fields of their own; they only give
         * MeasureImageBean its nested name, MeasureInfoBean.WholeBean.MeasureImageBean.
         */
        public static class MeasureInfoBean {

            public static class WholeBean {

                public static class MeasureImageBean {
                    private String fileUrl;

                    public String getFileUrl() {
                        return fileUrl;
                    }
                }
            }
        }

        /**
         * Each entry adds one level: getOrderProductInfo() must be read, and may be null, before
         * the product fields.
         */
        public static class ResultListBeanX {
            private OrderProductInfoBean orderProductInfo;

            public OrderProductInfoBean getOrderProductInfo() {
                return orderProductInfo;
            }

            public static class OrderProductInfoBean {
                private String productName;
                /**
                 * A boxed Long, so a missing count is null and unboxing it to long throws
                 * NullPointerException.
                 */
                private Long productCount;
                private String productSpecTextDesc;

                public String getProductName() {
                    return productName;
                }

                public Long getProductCount() {
                    return productCount;
                }

                public String getProductSpecTextDesc() {
                    return productSpecTextDesc;
                }
            }
        }
    }
}
