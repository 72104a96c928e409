/*
 * Holds the JSON response of a paged factory production order query as plain public fields that
 * Gson fills by name. The envelope carries a request id, code, message, server time and total,
 * plus a list of order rows. Each row nests the customisation record with its address and three
 * party profiles, design and measurement results with their products and drawings, delivery
 * records and an extension object. Absent keys leave object fields null and primitive fields zero,
 * and JSON keys with no matching field are dropped.
 */
package com.zx.eselected.factory.order.list;

import java.math.BigDecimal;
import java.util.List;

public class FactoryOrderListBean {

    public String reqId;
    public int code;
    public String serverTime;
    public String msg;
    public int total;
    /**
     * Null when the key is absent. The adapter's setData accepts null and shows zero rows, but
     * appendData needs a non-null list to add from.
     */
    public List<RowsBean> rows;

    /**
     * One order row. The list adapter reads id as the shown order number, createTime as display
     * text, orderCustomizationInfo.addressInfo.fullAddress, and status.
     */
    public static class RowsBean {
        /**
         * Kept as a String, so it is shown and passed to the detail screen as-is, with no numeric
         * parsing.
         */
        public String id;
        /**
         * Times here and below stay as the server's strings, because Gson does not turn them into
         * dates.
         */
        public String createTime;
        public String remark;
        public String orderCustomizationId;
        /**
         * Fields declared as boxed Long stay null when the key is absent, while the int fields
         * become 0.
         */
        public Long factoryId;
        /**
         * Primitive int, so a row without status reads 0. The adapter handles 1 to 5, 20 and 21,
         * so 0 matches none of its branches.
         */
        public int status;
        /**
         * Money amounts use BigDecimal, which Gson fills from the JSON number text, so values keep
         * their exact decimal digits instead of passing through double.
         */
        public BigDecimal orderAmount;
        public String advancePaymentTime;
        public BigDecimal advancePaymentAmount;
        public BigDecimal finalPaymentAmount;
        public String confirmTime;
        public String productionStartTime;
        public String productionFinishTime;
        public String deliveryTime;
        public String completeTime;
        public String settleTime;
        public String refId;
        public Long refType;
        public OrderCustomizationInfoBean orderCustomizationInfo;
        public DesignInfoBean designInfo;
        public MeasureInfoBean measureInfo;
        /**
         * The order's delivery records, null when the key is absent.
         */
        public List<DeliveryListBean> deliveryList;
        public ExtensionBean extension;

        /**
         * The customer's customisation record. Its effect and plan images reuse the same file type
         * as the design drawings.
         */
        public static class OrderCustomizationInfoBean {
            public String id;
            public Long factoryId;
            public String name;
            public String phone;
            public Long memberId;
            public Long designerId;
            public List<DesignInfoBean.ResultListBean.DesignDrawingBean> effectImage;
            public List<DesignInfoBean.ResultListBean.DesignDrawingBean> planImage;
            public AddressInfoBean addressInfo;
            /**
             * memberInfo, designerInfo and factoryInfo share one profile shape, so any field a
             * given party lacks is left null.
             */
            public DesignerInfoBean memberInfo;
            public DesignerInfoBean designerInfo;
            public DesignerInfoBean factoryInfo;

            public static class DesignerInfoBean {
                public Long id;
                public Long baseId;
                public String uid;
                public String nickname;
                public String avatar;
                public Long type;
                public Long gender;
                public Long subscribe;
                public Long online;
                public String imId;
            }

            /**
             * Address record. fullAddress is the single string the list shows; the adapter does
             * not read the split fields or the location.
             */
            public static class AddressInfoBean {
                public String country;
                public String province;
                public String city;
                public String area;
                public String detailAddress;
                public LocationBean location;
                public String postCode;
                public String fullAddress;
                public String phone;
                public String name;
                /**
                 * Declared as int, so an absent id or regionId reads 0 rather than null.
                 */
                public int id;
                public int regionId;
                public String regionName;

                public static class LocationBean {
                    public String country;
                    public String province;
                    public String city;
                    public String area;
                    public String address;
                    /**
                     * Coordinates are BigDecimal, so every digit of the JSON number is kept.
                     */
                    public BigDecimal lat;
                    public BigDecimal lon;
                    public Long regionId;
                }
            }
        }

        /**
         * Design result for the order. Its ResultListBean holds the file and product-spec shapes
         * that the measurement classes below reuse.
         */
        public static class DesignInfoBean {
            public String id;
            public String refId;
            public Long refType;
            public String remark;
            public Long status;
            public String designTime;
            public String evaluatedTime;
            public String evaluatedRemark;
            public Long quotation;
            public String designVersion;
            public String createTime;
            public List<ResultListBean> resultList;

            public static class ResultListBean {
                public String id;
                public String orderDesignId;
                public String orderProductId;
                public String remark;
                public BigDecimal productPrice;
                public String designVersion;
                public List<DesignDrawingBean> designDrawing;
                public OrderProductInfoBean orderProductInfo;

                /**
                 * File descriptor reused for effect, plan, design and measurement images.
                 */
                public static class DesignDrawingBean {
                    public Long id;
                    public String fileUrl;
                    public String filePath;
                    public String fileName;
                    public String fileId;
                    public String fileType;
                    public Long fileSize;
                }

                public static class OrderProductInfoBean {
                    public String id;
                    public String orderId;
                    public Long productSpecId;
                    public String productSpecTextDesc;
                    public List<ProductSpecTextBean> productSpecText;
                    public String productSpecImg;
                    public String placement;
                    public Long productCount;
                    public BigDecimal productEstimateArea;
                    public BigDecimal productMeasureArea;
                    public BigDecimal productPrice;
                    public Long productId;
                    public String productName;
                    public BigDecimal productSettlePrice;
                    public String remark;

                    /**
                     * One chosen product property: numeric ids for the property and its value,
                     * plus their display names.
                     */
                    public static class ProductSpecTextBean {
                        public String propertyName;
                        public Long property;
                        public Long propertyValue;
                        public String propertyValueName;
                    }
                }
            }
        }

        public static class MeasureInfoBean {
            public String id;
            public String refId;
            public Long refType;
            public String bespeakTime;
            public String arriveTime;
            public Long status;
            public String submitTime;
            public String createTime;
            public String measureVersion;
            public WholeBean whole;
            public List<ResultListBeanX> resultList;

            /**
             * The whole-order measurement and the per-product entries below have the same fields
             * but distinct product classes. OrderProductInfoBeanX keeps productSpecText, while
             * OrderProductInfoBeanXX has no such field, so Gson drops that key for per-product
             * entries.
             */
            public static class WholeBean {
                public String id;
                public String createTime;
                public String orderMeasureId;
                public String orderProductId;
                public BigDecimal measureArea;
                public String measureVersion;
                public String remark;
                public List<DesignInfoBean.ResultListBean.DesignDrawingBean> measureImage;
                public OrderProductInfoBeanX orderProductInfo;

                public static class OrderProductInfoBeanX {
                    public String id;
                    public String orderId;
                    public Long productSpecId;
                    public String productSpecTextDesc;
                    public List<DesignInfoBean.ResultListBean.OrderProductInfoBean.ProductSpecTextBean> productSpecText;
                    public String productSpecImg;
                    public String placement;
                    public Long productCount;
                    public BigDecimal productEstimateArea;
                    public BigDecimal productMeasureArea;
                    public BigDecimal productPrice;
                    public Long productId;
                    public String productName;
                    public BigDecimal productSettlePrice;
                    public String remark;
                }
            }

            public static class ResultListBeanX {
                public String id;
                public String createTime;
                public String orderMeasureId;
                public String orderProductId;
                public BigDecimal measureArea;
                public String measureVersion;
                public String remark;
                public List<DesignInfoBean.ResultListBean.DesignDrawingBean> measureImage;
                public OrderProductInfoBeanXX orderProductInfo;

                public static class OrderProductInfoBeanXX {
                    public String id;
                    public String orderId;
                    public Long productSpecId;
                    public String productSpecTextDesc;
                    public String productSpecImg;
                    public String placement;
                    public Long productCount;
                    public BigDecimal productEstimateArea;
                    public BigDecimal productMeasureArea;
                    public BigDecimal productPrice;
                    public Long productId;
                    public String productName;
                    public BigDecimal productSettlePrice;
                    public String remark;
                }
            }
        }

        /**
         * Property1Bean and Property2Bean declare no fields, so Gson builds empty objects and
         * discards whatever the JSON holds inside them.
         */
        public static class ExtensionBean {
            public Property1Bean property1;
            public Property2Bean property2;

            public static class Property1Bean {
            }

            public static class Property2Bean {
            }
        }

        public static class DeliveryListBean {
            public String id;
            public String refId;
            public Long refType;
            public String refExtra;
            public String senderUid;
            public String senderRemark;
            public String receiverUid;
            public String receiverName;
            public String receiverPhone;
            public String receiverAddress;
            public String deliveryTime;
            public String completeTime;
            public String receiveTime;
            public Long deliveryCompany;
            public String deliveryCompanyCode;
            public String deliveryCompanyName;
            public String deliveryNo;
            public String deliveryImg;
            public Long type;
            public Long status;
            public String createTime;
        }
    }
}
