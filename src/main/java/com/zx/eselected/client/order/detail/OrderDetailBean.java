/*
 * Holds the customized-order detail reply as a tree of read-only beans: the code/msg envelope
 * around DataBean, which carries money totals, address, designer, factory, measuring, design
 * results and product lines. Values leave only through getters, except two public fields of
 * ProductListBean. Nested objects and lists get no defaults in this class, so each may be null and
 * needs a check before walking further down the tree.
 */
package com.zx.eselected.client.order.detail;

import java.math.BigDecimal;
import java.util.List;

/**
 * 定制订单详情的返回: {"code":200,"msg":"...","data":{...}}. data.status follows OrderStatus;
 * subStatus is the step inside the acceptance stage.
 */
public class OrderDetailBean {
    /**
     * The envelope fields; check code before trusting data, which has no default and stays null
     * when nothing filled it.
     */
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
         * status and subStatus are plain ints with a default of 0, so an unset value reads as 0
         * rather than as an error.
         */
        private int status;
        private int subStatus;
        /**
         * Money is BigDecimal to keep exact cents; compare with compareTo, since equals also
         * compares scale and treats 1.0 and 1.00 as different.
         */
        private BigDecimal earnestMoney;
        private BigDecimal finalPaymentAmount;
        private BigDecimal goodsAmount;
        private BigDecimal orderAmount;
        /**
         * Each nested part below is an object reference with no default, so any one can be null
         * independently of status.
         */
        private AddressInfoBean addressInfo;
        private DesignerInfoBean designerInfo;
        private FactoryInfoBean factoryInfo;
        private OrderMeasureBean orderMeasure;
        private OrderDesignBean orderDesign;
        /**
         * productList can be null as well as empty; a loop over it must check for null first.
         */
        private List<ProductListBean> productList;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public int getSubStatus() {
            return subStatus;
        }

        public BigDecimal getEarnestMoney() {
            return earnestMoney;
        }

        public BigDecimal getFinalPaymentAmount() {
            return finalPaymentAmount;
        }

        public BigDecimal getGoodsAmount() {
            return goodsAmount;
        }

        public BigDecimal getOrderAmount() {
            return orderAmount;
        }

        public AddressInfoBean getAddressInfo() {
            return addressInfo;
        }

        public DesignerInfoBean getDesignerInfo() {
            return designerInfo;
        }

        public FactoryInfoBean getFactoryInfo() {
            return factoryInfo;
        }

        public OrderMeasureBean getOrderMeasure() {
            return orderMeasure;
        }

        public OrderDesignBean getOrderDesign() {
            return orderDesign;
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
            private String fullAddress;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getFullAddress() {
                return fullAddress;
            }
        }

        /**
         * Designer and factory have the same two fields but are separate types, so one can't be
         * passed where the other is expected.
         */
        public static class DesignerInfoBean {
            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }

        public static class FactoryInfoBean {
            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }

        /**
         * 量尺: status 1 待预约, 2 待上门, 3 审核中, else 已完成.
         */
        public static class OrderMeasureBean {
            /**
             * status is a long here while DataBean.status is an int; its default of 0 matches none
             * of 1 to 3 and so lands in the last case.
             */
            private long status;
            /**
             * Times are kept as the reply's text and never parsed in this class.
             */
            private String bespeakTime;
            private String submitTime;
            private MeasurerInfoBean measurerInfo;

            public long getStatus() {
                return status;
            }

            public String getBespeakTime() {
                return bespeakTime;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public MeasurerInfoBean getMeasurerInfo() {
                return measurerInfo;
            }

            public static class MeasurerInfoBean {
                private String nickname;

                public String getNickname() {
                    return nickname;
                }
            }
        }

        /**
         * 设计结果: one entry per designed product.
         */
        public static class OrderDesignBean {
            private List<ResultListBean> resultList;

            public List<ResultListBean> getResultList() {
                return resultList;
            }

            /**
             * WholeBean has no fields of its own; it only groups DesignDrawingBean, which
             * ResultListBean's drawing list refers to as WholeBean.DesignDrawingBean.
             */
            public static class WholeBean {
                public static class DesignDrawingBean {
                    private String fileUrl;

                    public String getFileUrl() {
                        return fileUrl;
                    }
                }
            }

            /**
             * One designed product: its area as an exact decimal, its list of drawing files and
             * the product it was designed for.
             */
            public static class ResultListBean {
                private BigDecimal designArea;
                private List<WholeBean.DesignDrawingBean> designDrawing;
                private OrderProductInfoBeanX orderProductInfo;

                public BigDecimal getDesignArea() {
                    return designArea;
                }

                public List<WholeBean.DesignDrawingBean> getDesignDrawing() {
                    return designDrawing;
                }

                public OrderProductInfoBeanX getOrderProductInfo() {
                    return orderProductInfo;
                }

                /**
                 * A separate type from ProductListBean, carrying the spec and SKU descriptions of
                 * the designed product rather than a price.
                 */
                public static class OrderProductInfoBeanX {
                    private String productName;
                    private String productSkuInfoDesc;
                    private String productSpecImg;
                    private String productSpecName;
                    private String productSpecTextDesc;

                    public String getProductName() {
                        return productName;
                    }

                    public String getProductSkuInfoDesc() {
                        return productSkuInfoDesc;
                    }

                    public String getProductSpecImg() {
                        return productSpecImg;
                    }

                    public String getProductSpecName() {
                        return productSpecName;
                    }

                    public String getProductSpecTextDesc() {
                        return productSpecTextDesc;
                    }
                }
            }
        }

        /**
         * 商品: one product line of the order.
         */
        public static class ProductListBean {
            /**
             * These two are public and have no getters, unlike the fields below, so they can only
             * be read or written as fields.
             */
            public String productSkuInfoDesc;
            public String productSpecName;
            private String productName;
            /**
             * productPrice is an exact BigDecimal and has no default, so it can be null.
             */
            private BigDecimal productPrice;
            private String productSpecImg;

            public String getProductName() {
                return productName;
            }

            public BigDecimal getProductPrice() {
                return productPrice;
            }

            public String getProductSpecImg() {
                return productSpecImg;
            }
        }
    }
}
