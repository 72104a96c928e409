/*
 * Holds one page of designer orders as plain public fields: response code, message, request id,
 * server time and total, plus the rows list. Each row is an order with a status, money and area as
 * BigDecimal, and nested blocks for customization info (customer, address, member, designer and
 * factory accounts), evaluation, measurement and design results. Several nested shapes are shared:
 * MeasureImageBean describes every file list, and ProductSpecTextBean every spec list. Wrapper
 * types such as Integer and Long can be null, so a missing value stays distinct from 0.
 */
package com.zx.eselected.designer.order.list;

import java.math.BigDecimal;
import java.util.List;

public class DesignerOrderListBean {

    public int total;
    public int code;
    public String msg;
    public String reqId;
    public String serverTime;
    public List<RowsBean> rows;


    public static class RowsBean {

        /**
         * Shown as the order number in the list and passed as the order id when the assessment
         * screen opens.
         */
        public String id;
        /**
         * The list adapter unboxes this when comparing it to 1–9, 20 and 21, so it must be set for
         * every row it binds.
         */
        public Integer status;
        public String remark;
        public Long refType;
        public String refId;
        /**
         * Nullable: for area and amount the list adapter shows a placeholder when null, while it
         * rounds serviceUnitPrice to two places with no null check.
         */
        public BigDecimal serviceArea;
        public BigDecimal serviceUnitPrice;
        public BigDecimal orderAmount;
        public String orderCustomizationId;
        /**
         * The list adapter reads name, addressInfo.province and detailAddress, and memberInfo imId
         * or uid from here.
         */
        public OrderCustomizationInfoBean orderCustomizationInfo;
        public String evaluatedTime;
        public String evaluatedRemark;
        public String settleTime;
        public String completeTime;
        public String auditTime;
        public String designVersion;
        public String designTime;
        /**
         * Shown as given, with no date parsing.
         */
        public String createTime;
        public EvaluateBean evaluate;
        public MeasureInfoBean measureInfo;
        public Long quotation;
        public List<ResultListBeanX> resultList;

        public static class OrderCustomizationInfoBean {

            public String id;
            public Long memberId;
            public Long factoryId;
            public Long designerId;
            public String name;
            public String phone;
            public AddressInfoBean addressInfo;
            /**
             * One account shape serves designer, factory and member; the list adapter uses
             * memberInfo's imId, falling back to uid.
             */
            public DesignerInfoBean designerInfo;
            public DesignerInfoBean factoryInfo;
            public DesignerInfoBean memberInfo;
            /**
             * Effect and plan images reuse the measurement image file shape.
             */
            public List<MeasureInfoBean.WholeBean.MeasureImageBean> effectImage;
            public List<MeasureInfoBean.WholeBean.MeasureImageBean> planImage;

            public static class AddressInfoBean {

                public Long id;
                public String name;
                public String phone;
                public Long regionId;
                public String country;
                public String province;
                public String city;
                public String area;
                public String fullAddress;
                public String postCode;
                /**
                 * Coordinates are BigDecimal, so their decimal digits are kept exactly as
                 * received.
                 */
                public LocationBean location;
                public String regionName;
                public String detailAddress;

                public static class LocationBean {

                    public Long regionId;
                    public String country;
                    public String province;
                    public String city;
                    public String area;
                    public String address;
                    public BigDecimal lon;
                    public BigDecimal lat;
                }
            }

            /**
             * Its numeric fields are Long, so an absent flag such as online or gender stays null,
             * not 0.
             */
            public static class DesignerInfoBean {

                public Long id;
                public String uid;
                public Long type;
                public Long subscribe;
                public String nickname;
                public String avatar;
                public Long gender;
                public Long baseId;
                public Long online;
                public String imId;
            }
        }

        public static class EvaluateBean {

            public String id;
            /**
             * Scores are BigDecimal, which keeps fractional values exact.
             */
            public BigDecimal overallScore;
            public BigDecimal satisfactionScore;
            public BigDecimal serviceScore;
            public BigDecimal serviceProgressScore;
            public String content;
            public String image;
            public String createTime;
        }

        /**
         * whole holds one measurement entry, and resultList holds entries with the same fields
         * that use a separate product type.
         */
        public static class MeasureInfoBean {

            public String id;
            public Long refType;
            public String refId;
            public String bespeakTime;
            public String arriveTime;
            public Integer status;
            public String submitTime;
            public String measureVersion;
            public String createTime;
            public WholeBean whole;
            public List<ResultListBean> resultList;

            public static class WholeBean {

                public String id;
                public String orderMeasureId;
                public String orderProductId;
                public BigDecimal measureArea;
                public String remark;
                public String measureVersion;
                public String createTime;

                public OrderProductInfoBean orderProductInfo;
                public List<MeasureImageBean> measureImage;

                /**
                 * OrderProductInfoBeanX and OrderProductInfoBeanXX have this same field set in a
                 * different order, and all three use ProductSpecTextBean for specs.
                 */
                public static class OrderProductInfoBean {

                    public String id;
                    public String orderId;
                    public Long productId;
                    public Long productCount;
                    public String productName;
                    public BigDecimal productPrice;
                    public BigDecimal productSettlePrice;
                    public BigDecimal productMeasureArea;
                    public BigDecimal productEstimateArea;
                    public Long productSpecId;
                    public String placement;
                    public String productSpecImg;
                    public String productSpecTextDesc;
                    public String remark;

                    public List<ProductSpecTextBean> productSpecText;

                    public static class ProductSpecTextBean {

                        /**
                         * Each property and its value arrive as a Long field paired with a name
                         * string.
                         */
                        public Long property;
                        public String propertyName;
                        public Long propertyValue;
                        public String propertyValueName;
                    }
                }

                /**
                 * The shared file record for measurement images, effect and plan images, and
                 * design drawings.
                 */
                public static class MeasureImageBean {

                    public Long id;
                    public String fileUrl;
                    public String fileId;
                    public String fileName;
                    public Long fileSize;
                    public String fileType;
                    public String filePath;
                }
            }

            public static class ResultListBean {

                public String id;
                public String orderMeasureId;
                public String orderProductId;
                public BigDecimal measureArea;
                public String remark;
                public String measureVersion;
                public String createTime;
                public OrderProductInfoBeanX orderProductInfo;
                public List<WholeBean.MeasureImageBean> measureImage;

                public static class OrderProductInfoBeanX {

                    public String id;
                    public String orderId;
                    public Long productId;
                    public Long productCount;
                    public String productName;
                    public BigDecimal productPrice;
                    public BigDecimal productMeasureArea;
                    public BigDecimal productEstimateArea;
                    public BigDecimal productSettlePrice;
                    public Long productSpecId;
                    public String placement;
                    public String productSpecImg;
                    public String productSpecTextDesc;
                    public String remark;

                    public List<WholeBean.OrderProductInfoBean.ProductSpecTextBean> productSpecText;
                }
            }
        }

        /**
         * A row-level design result that carries a design version, a per-entry product price and
         * its drawing files.
         */
        public static class ResultListBeanX {

            public String id;
            public String orderDesignId;
            public String orderProductId;
            public BigDecimal productPrice;
            public String remark;
            public String designVersion;

            public OrderProductInfoBeanXX orderProductInfo;
            public List<MeasureInfoBean.WholeBean.MeasureImageBean> designDrawing;

            public static class OrderProductInfoBeanXX {

                public String id;
                public String orderId;
                public Long productId;
                public Long productCount;
                public String productName;
                public BigDecimal productPrice;
                public BigDecimal productMeasureArea;
                public BigDecimal productEstimateArea;
                public BigDecimal productSettlePrice;
                public Long productSpecId;
                public String placement;
                public String productSpecImg;
                public String productSpecTextDesc;
                public String remark;

                public List<MeasureInfoBean.WholeBean.OrderProductInfoBean.ProductSpecTextBean> productSpecText;
            }
        }
    }
}
