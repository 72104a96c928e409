/*
 * Holds a quote preview reply: code, msg, and a DataBean that nests measurement info down to one
 * product and customization info with a list of effect images. The product carries a name, spec
 * text, measured area and count. The image list reuses ReturnRequestQuotationBen's
 * DesignDrawingBean, so both replies share one file shape of name, size and url, and a change to
 * that class changes both. Any level may be null, so code walking data, measureInfo, whole and
 * then orderProductInfo has to check each step.
 */
package com.zx.eselected.factory.home.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 报价单预览
 */
public class ReturnQuoteDetailsBen {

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
        private MeasureInfoBean measureInfo;//测量信息
        private OrderCustomizationInfoBean orderCustomizationInfo;//定制信息

        public String getId() {
            return id;
        }

        public MeasureInfoBean getMeasureInfo() {
            return measureInfo;
        }

        public OrderCustomizationInfoBean getOrderCustomizationInfo() {
            return orderCustomizationInfo;
        }

        public static class MeasureInfoBean {
            private WholeBean whole;

            public WholeBean getWhole() {
                return whole;
            }

            public static class WholeBean {
                private OrderProductInfoBeanX orderProductInfo;

                public OrderProductInfoBeanX getOrderProductInfo() {
                    return orderProductInfo;
                }

                public static class OrderProductInfoBeanX {
                    private String productName;
                    private String productSpecTextDesc;
                    /**
                     * BigDecimal keeps the area exactly as given, e.g. 2.35 stays 2.35 instead of
                     * the nearest double.
                     */
                    private BigDecimal productMeasureArea;
                    /**
                     * A boxed Long that stays null when unset, so unboxing it unchecked can throw.
                     */
                    private Long productCount;

                    public String getProductName() {
                        return productName;
                    }

                    public String getProductSpecTextDesc() {
                        return productSpecTextDesc;
                    }

                    public BigDecimal getProductMeasureArea() {
                        return productMeasureArea;
                    }

                    public Long getProductCount() {
                        return productCount;
                    }
                }
            }
        }

        public static class OrderCustomizationInfoBean {
            private String id;
            /**
             * Typed with the drawing class from the request list, so each image has fileName,
             * fileSize and fileUrl.
             */
            private List<ReturnRequestQuotationBen.RowsBean.DesignInfoBean.ResultListBean.DesignDrawingBean> effectImage;//效果图

            public String getId() {
                return id;
            }

            public List<ReturnRequestQuotationBen.RowsBean.DesignInfoBean.ResultListBean.DesignDrawingBean> getEffectImage() {
                return effectImage;
            }
        }
    }
}
