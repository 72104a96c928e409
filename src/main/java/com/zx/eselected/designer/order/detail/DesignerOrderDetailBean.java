/*
 * Holds the order-detail JSON response as plain public fields that Gson fills by name, so each
 * field name must match its JSON key. The top level carries the status code, the message and the
 * data; DataBean holds the order itself, with nested types for measure results, design results,
 * the customer's customization and address, and image files. Wrapper types such as Long and
 * BigDecimal stay null when a key is absent, and the activity relies on that for its placeholder
 * texts. Several nested types are shared: MeasureImageBean describes each image list, and
 * DesignerInfoBean each person record.
 */
package com.zx.eselected.designer.order.detail;

import java.math.BigDecimal;
import java.util.List;

public class DesignerOrderDetailBean {

    /**
     * The presenter treats 200 as success; for any other value it shows msg as an error tip.
     */
    public int code;
    /**
     * Null when the JSON has no data key; the activity dereferences it directly.
     */
    public DataBean data;
    public String msg;
    public String reqId;
    public String serverTime;



    /**
     * The order as read by the detail screen: text fields, money and area values, the customer
     * record and two result lists.
     */
    public static class DataBean {

        public String auditTime;
        public String completeTime;
        /**
         * Shown as received, with no date parsing.
         */
        public String createTime;
        public String designTime;
        public String designVersion;
        public String evaluatedRemark;
        public String evaluatedTime;
        /**
         * Displayed as the order number.
         */
        public String id;
        /**
         * The measurement pass; its resultList drives the measured-products section.
         */
        public MeasureInfoBean measureInfo;
        /**
         * Null until the area is confirmed; the activity then shows a waiting text instead of a
         * two-place amount.
         */
        public BigDecimal orderAmount;
        public String orderCustomizationId;
        /**
         * Customer record; its type is nested under MeasureInfoBean, but it is read directly from
         * DataBean.
         */
        public MeasureInfoBean.OrderCustomizationInfoBean orderCustomizationInfo;
        public Long quotation;
        public String refId;
        public Long refType;
        public String remark;
        /**
         * Design-side results, one per product, each carrying its drawings and price.
         */
        public List<MeasureInfoBean.ResultListBeanX> resultList;
        /**
         * Like orderAmount, the area and unit price are optional and are formatted to two places
         * when present.
         */
        public BigDecimal serviceArea;
        public BigDecimal serviceUnitPrice;
        public String settleTime;
        /**
         * Boxed, so a missing key gives null; the activity unboxes it and maps 2, 3 and 4 to
         * status texts.
         */
        public Long status;

        public static class MeasureInfoBean {

            public String arriveTime;
            public String bespeakTime;
            public String createTime;
            public String id;
            public String measureVersion;
            public String refId;
            public Long refType;
            public String submitTime;
            /**
             * Same shape as a resultList entry, except that its product type has no SKU or
             * spec-name fields.
             */
            public WholeBean whole;
            public Long status;
            /**
             * Measured results read by the activity; each entry pairs an area with its images and
             * product.
             */
            public List<WholeBean.ResultListBean> resultList;

            /**
             * One design result; its designDrawing reuses the image-file shape.
             */
            public static class ResultListBeanX {

                public List<WholeBean.MeasureImageBean> designDrawing;
                public String designVersion;
                public String id;
                public String orderDesignId;
                public String orderProductId;
                public OrderProductInfoBeanXX orderProductInfo;
                public BigDecimal productPrice;
                public String remark;

                /**
                 * Product snapshot for a design result; productName, productSpecImg,
                 * productSpecName and productSkuInfoDesc feed the product rows.
                 */
                public static class OrderProductInfoBeanXX {

                    public String id;
                    public String orderId;
                    public String placement;
                    public Long productCount;
                    public BigDecimal productEstimateArea;
                    public Long productId;
                    public BigDecimal productMeasureArea;
                    public String productName;
                    public BigDecimal productPrice;
                    public BigDecimal productSettlePrice;
                    public String productSkuInfoDesc;
                    public Long productSpecId;
                    public String productSpecImg;
                    public String productSpecName;
                    public List<WholeBean.OrderProductInfoBean.ProductSpecTextBean> productSpecText;
                    public String productSpecTextDesc;
                    public String remark;
                }
            }

            /**
             * Also a holder type: its nested classes are reused by the other result and
             * customization types.
             */
            public static class WholeBean {

                public String createTime;
                public String id;
                public BigDecimal measureArea;
                public String measureVersion;
                public String orderMeasureId;
                public String orderProductId;
                public OrderProductInfoBean orderProductInfo;
                public String remark;
                public List<MeasureImageBean> measureImage;

                public static class OrderProductInfoBean {

                    public String id;
                    public String orderId;
                    public String placement;
                    public Long productCount;
                    public BigDecimal productEstimateArea;
                    public Long productId;
                    public BigDecimal productMeasureArea;
                    public String productName;
                    public BigDecimal productPrice;
                    public BigDecimal productSettlePrice;
                    public Long productSpecId;
                    public String productSpecImg;
                    public String productSpecTextDesc;
                    public String remark;
                    public List<ProductSpecTextBean> productSpecText;

                    public static class ProductSpecTextBean {

                        public Long property;
                        public String propertyName;
                        public Long propertyValue;
                        public String propertyValueName;
                    }
                }

                /**
                 * One stored file; the activity reads only fileUrl from it, for the large-image
                 * preview.
                 */
                public static class MeasureImageBean {

                    public String fileId;
                    public String fileName;
                    public String filePath;
                    public Long fileSize;
                    public String fileType;
                    public String fileUrl;
                    public Long id;
                }
                /**
                 * One measured product: measureArea is shown to two places, and measureImage fills
                 * the row's image grid.
                 */
                public static class ResultListBean {

                    public String createTime;
                    public String id;
                    public BigDecimal measureArea;
                    public String measureVersion;
                    public String orderMeasureId;
                    public String orderProductId;
                    public OrderProductInfoBeanX orderProductInfo;
                    public String remark;
                    public List<MeasureImageBean> measureImage;

                    /**
                     * Product snapshot for a measured result, with the same field set as
                     * OrderProductInfoBeanXX.
                     */
                    public static class OrderProductInfoBeanX {

                        public String id;
                        public String orderId;
                        public String placement;
                        public Long productCount;
                        public BigDecimal productEstimateArea;
                        public Long productId;
                        public BigDecimal productMeasureArea;
                        public String productName;
                        public BigDecimal productPrice;
                        public BigDecimal productSettlePrice;
                        public String productSkuInfoDesc;
                        public Long productSpecId;
                        public String productSpecImg;
                        public String productSpecName;
                        public String productSpecTextDesc;
                        public String remark;
                        public List<OrderProductInfoBean.ProductSpecTextBean> productSpecText;
                    }
                }
            }

            /**
             * Customer side of the order: name, phone and address fill the contact block, and
             * memberInfo supplies the id used when sending design images.
             */
            public static class OrderCustomizationInfoBean {

                public AddressInfoBean addressInfo;
                public Long designerId;
                public DesignerInfoBean designerInfo;
                public Long factoryId;
                public DesignerInfoBean factoryInfo;
                public String id;
                public Long memberId;
                /**
                 * Reuses DesignerInfoBean; the submit handler reads its imId and falls back to
                 * uid.
                 */
                public DesignerInfoBean memberInfo;
                public String name;
                public String phone;
                public List<WholeBean.MeasureImageBean> effectImage;
                public List<WholeBean.MeasureImageBean> planImage;

                /**
                 * The activity shows only province and city from this, joined together.
                 */
                public static class AddressInfoBean {

                    public String area;
                    public String city;
                    public String country;
                    public String detailAddress;
                    public String fullAddress;
                    public Long id;
                    public LocationBean location;
                    public String name;
                    public String phone;
                    public String postCode;
                    public String province;
                    public Long regionId;
                    public String regionName;

                    public static class LocationBean {

                        public String address;
                        public String area;
                        public String city;
                        public String country;
                        public BigDecimal lat;
                        public BigDecimal lon;
                        public String province;
                        public Long regionId;
                    }
                }

                /**
                 * Person record reused for the designer, the factory and the member; imId and uid
                 * are the two ids the submit handler can pick from.
                 */
                public static class DesignerInfoBean {

                    public String avatar;
                    public Long baseId;
                    public Long gender;
                    public Long id;
                    public String imId;
                    public String nickname;
                    public Long online;
                    public Long subscribe;
                    public Long type;
                    public String uid;
                }
            }
        }

    }
}
