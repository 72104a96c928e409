/*
 * Holds another shape of the customized-order detail reply: the code/msg envelope around a
 * DataBean that names the designer and factory as plain text and records, for deposit and final
 * payment alike, the amount, pay method and pay time. Its nested types reuse the simple names of
 * OrderDetailBean's (AddressInfoBean, OrderMeasureBean, OrderDesignBean, ProductListBean) but are
 * separate classes with other fields, so the import decides which one a caller gets. No reference
 * field has a default, so nested objects and lists may be null.
 */
package com.zx.eselected.client.orders.alls.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 定制订单详情的返回: {"code":200,"msg":"...","data":{...}}.
 */
public class ReturnCustomizeOrderDetailsBen {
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
         * Designer and factory arrive as plain names here, not as nested objects with avatar and
         * nickname.
         */
        private String designerName;
        private String factoryName;
        private BigDecimal earnestMoney;
        /**
         * Each payment stage has its own method and time, both kept as text and never parsed;
         * either can be null.
         */
        private String earnestMoneyPayMethod;
        private String earnestMoneyPayTime;
        private BigDecimal finalPaymentAmount;
        private String finalPaymentPayMethod;
        private String finalPaymentPayTime;
        /**
         * orderAmount sits beside the two stage amounts, but nothing in this class adds them up or
         * checks that they agree.
         */
        private BigDecimal orderAmount;
        private AddressInfoBean addressInfo;
        private OrderMeasureBean orderMeasure;
        private OrderDesignBean orderDesign;
        /**
         * planImage reuses this file's own DesignDrawingBean, with name, size and URL, not the
         * URL-only one in OrderDetailBean.
         */
        private List<OrderDesignBean.WholeBean.DesignDrawingBean> planImage;
        /**
         * productList can be null as well as empty, so check for null before iterating.
         */
        private List<ProductListBean> productList;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDesignerName() {
            return designerName;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public BigDecimal getEarnestMoney() {
            return earnestMoney;
        }

        public String getEarnestMoneyPayMethod() {
            return earnestMoneyPayMethod;
        }

        public String getEarnestMoneyPayTime() {
            return earnestMoneyPayTime;
        }

        public BigDecimal getFinalPaymentAmount() {
            return finalPaymentAmount;
        }

        public String getFinalPaymentPayMethod() {
            return finalPaymentPayMethod;
        }

        public String getFinalPaymentPayTime() {
            return finalPaymentPayTime;
        }

        public BigDecimal getOrderAmount() {
            return orderAmount;
        }

        public AddressInfoBean getAddressInfo() {
            return addressInfo;
        }

        public OrderMeasureBean getOrderMeasure() {
            return orderMeasure;
        }

        public OrderDesignBean getOrderDesign() {
            return orderDesign;
        }

        public List<OrderDesignBean.WholeBean.DesignDrawingBean> getPlanImage() {
            return planImage;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * 收货地址.
         */
        public static class AddressInfoBean {
            private String name;
            private String phone;
            /**
             * Both the detail part and the full address are kept, so either can be shown without
             * joining parts.
             */
            private String detailAddress;
            private String fullAddress;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public String getFullAddress() {
                return fullAddress;
            }
        }

        /**
         * 量房: booked, arrival and submit times.
         */
        public static class OrderMeasureBean {
            /**
             * Three separate times for the measuring visit, each kept as text and each possibly
             * null.
             */
            private String bespeakTime;
            private String arriveTime;
            private String submitTime;

            public String getBespeakTime() {
                return bespeakTime;
            }

            public String getArriveTime() {
                return arriveTime;
            }

            public String getSubmitTime() {
                return submitTime;
            }
        }

        /**
         * 设计: the designer and the time the design was done.
         */
        public static class OrderDesignBean {
            private String designTime;
            private DesignerInfoBean designerInfo;

            public String getDesignTime() {
                return designTime;
            }

            public DesignerInfoBean getDesignerInfo() {
                return designerInfo;
            }

            /**
             * Only the designer's nickname is kept inside the design part.
             */
            public static class DesignerInfoBean {
                private String nickname;

                public String getNickname() {
                    return nickname;
                }
            }

            /**
             * WholeBean has no fields; it only groups DesignDrawingBean, which planImage refers
             * to.
             */
            public static class WholeBean {
                /**
                 * 图纸: one uploaded drawing.
                 */
                public static class DesignDrawingBean {
                    private String fileName;
                    /**
                     * fileSize is text, not a number, so any arithmetic on it needs parsing first.
                     */
                    private String fileSize;
                    private String fileUrl;

                    public String getFileName() {
                        return fileName;
                    }

                    public String getFileSize() {
                        return fileSize;
                    }

                    public String getFileUrl() {
                        return fileUrl;
                    }
                }
            }
        }

        /**
         * 商品: one product line of the order.
         */
        public static class ProductListBean {
            private String productName;
            /**
             * productCount is text as well; parse it before doing sums with it.
             */
            private String productCount;
            /**
             * Elements are declared as Object, so whatever they hold must be checked or cast
             * before use.
             */
            private List<Object> productSpecText;
            private String productSpecTextDesc;

            public String getProductName() {
                return productName;
            }

            public String getProductCount() {
                return productCount;
            }

            public List<Object> getProductSpecText() {
                return productSpecText;
            }

            public String getProductSpecTextDesc() {
                return productSpecTextDesc;
            }
        }
    }
}
