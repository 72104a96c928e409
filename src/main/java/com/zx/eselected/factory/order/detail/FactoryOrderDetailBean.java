/*
 * Holds the JSON response for one factory production order, filled by Gson field by field, so each
 * public field name must match its JSON key. The root carries code, msg and request info plus
 * data. data links to the customization info, design results, measurement results and deliveries,
 * and the detail screen reads only part of this tree. Several nested types are reused across
 * branches: the drawing bean serves as a generic file entry, and the designer info bean also holds
 * factory and member info. Numbers are Long or BigDecimal, so an absent key stays null and amounts
 * keep exact decimals.
 */
package com.zx.eselected.factory.order.detail;

import java.math.BigDecimal;
import java.util.List;

public class FactoryOrderDetailBean {

    /**
     * A primitive int, so a missing key leaves 0 rather than null.
     */
    public int code;
    public String msg;
    public String serverTime;
    public String reqId;
    /**
     * Read by the detail screen without a null check.
     */
    public DataBean data;

    /**
     * The order itself. The detail screen reads createTime, id, status, orderAmount,
     * orderCustomizationInfo and designInfo from it.
     */
    public static class DataBean {

        public String id;
        public String orderCustomizationId;
        /**
         * Typed with the class nested in MeasureInfoBean even though it hangs off DataBean, so
         * moving that class changes this field's type too.
         */
        public MeasureInfoBean.OrderCustomizationInfoBean orderCustomizationInfo;
        public DesignInfoBean designInfo;
        public MeasureInfoBean measureInfo;
        public String productionStartTime;
        public String productionFinishTime;
        public String deliveryTime;
        /**
         * BigDecimal keeps amounts exact. The screen rounds orderAmount to two places only when it
         * shows it.
         */
        public BigDecimal orderAmount;
        public BigDecimal advancePaymentAmount;
        public BigDecimal finalPaymentAmount;
        public String confirmTime;
        public String completeTime;
        public String settleTime;
        public String advancePaymentTime;
        public ExtensionBean extension;
        public Long factoryId;
        public String createTime;
        /**
         * Compared against 1 to 5, 20 and 21 by the detail screen. As a Long, it is null when the
         * key is missing.
         */
        public Long status;
        public Long refType;
        public String refId;
        public String remark;
        /**
         * Uses the delivery class nested under MeasureInfoBean.
         */
        public List<MeasureInfoBean.DeliveryListBean> deliveryList;

        /**
         * Design stage of the order. Its resultList drives the design result rows on the detail
         * screen.
         */
        public static class DesignInfoBean {

            public String id;
            public String refId;
            public Long refType;
            public String designVersion;
            public String designTime;
            public Long quotation;
            public Long status;
            public String evaluatedTime;
            public String evaluatedRemark;
            public String createTime;
            public String remark;
            /**
             * When null or empty, the screen shows no design result rows.
             */
            public List<ResultListBean> resultList;

            /**
             * One designed product: its product info, its designed area and the drawings shown in
             * that row's grid.
             */
            public static class ResultListBean {

                public String id;
                public String orderDesignId;
                public String orderProductId;
                public String designVersion;
                /**
                 * Rounded half up to two places and suffixed with m² when shown. The screen
                 * expects it to be non-null.
                 */
                public BigDecimal designArea;
                public BigDecimal productPrice;
                public String remark;
                public OrderProductInfoBean orderProductInfo;
                /**
                 * Handed as is to the row's grid adapter. A null list gives an empty grid.
                 */
                public List<DesignDrawingBean> designDrawing;

                /**
                 * Product line. Unlike the X and XX variants under MeasureInfoBean, it also
                 * carries productSpecName and productSkuInfoDesc, which the screen combines into
                 * the SKU text.
                 */
                public static class OrderProductInfoBean {

                    public String id;
                    public String orderId;
                    public Long productId;
                    public Long productSpecId;
                    public String productName;
                    public String productSpecName;
                    public String productSpecImg;
                    public String productSpecTextDesc;
                    public String placement;
                    public Long productCount;
                    public BigDecimal productMeasureArea;
                    public BigDecimal productEstimateArea;
                    public String productSkuInfoDesc;
                    public BigDecimal productPrice;
                    public BigDecimal productSettlePrice;
                    public String remark;
                    /**
                     * Each entry pairs ids with display names for one spec property and its value.
                     * The two measure-side product variants reuse this type too.
                     */
                    public List<ProductSpecTextBean> productSpecText;

                    public static class ProductSpecTextBean {

                        public Long property;
                        public String propertyName;
                        public Long propertyValue;
                        public String propertyValueName;
                    }
                }

                /**
                 * File entry with path, name, size, type and URL. It is reused for effect, plan
                 * and measure images as well as design drawings.
                 */
                public static class DesignDrawingBean {

                    public Long id;
                    public String filePath;
                    public String fileName;
                    public Long fileSize;
                    public String fileType;
                    public String fileId;
                    /**
                     * The only field the grid and the big-image viewer read.
                     */
                    public String fileUrl;
                }
            }
        }

        /**
         * Measurement stage. It also hosts the customization, delivery and product classes that
         * DataBean refers to.
         */
        public static class MeasureInfoBean {

            public String id;
            public String refId;
            public Long refType;
            public String measureVersion;
            public String arriveTime;
            public String bespeakTime;
            public String submitTime;
            public Long status;
            public String createTime;
            public WholeBean whole;
            public List<ResultListBeanX> resultList;

            /**
             * Customer order data: consignee name and phone, images, participants and address. The
             * screen shows name, phone, province and area.
             */
            public static class OrderCustomizationInfoBean {

                public String id;
                public Long memberId;
                public Long factoryId;
                public Long designerId;
                public String name;
                public String phone;
                /**
                 * Effect and plan images reuse the drawing bean as their file entry.
                 */
                public List<DesignInfoBean.ResultListBean.DesignDrawingBean> effectImage;
                public List<DesignInfoBean.ResultListBean.DesignDrawingBean> planImage;
                /**
                 * factoryInfo, designerInfo and memberInfo share DesignerInfoBean. The screen
                 * reads only designerInfo's avatar and nickname.
                 */
                public DesignerInfoBean factoryInfo;
                public DesignerInfoBean designerInfo;
                public DesignerInfoBean memberInfo;
                /**
                 * Must be non-null for the detail screen, which reads province and area from it.
                 */
                public AddressInfoBean addressInfo;

                /**
                 * Profile shape shared by the factory, designer and member entries.
                 */
                public static class DesignerInfoBean {

                    public Long id;
                    public String uid;
                    public Long baseId;
                    public String imId;
                    public String nickname;
                    public String avatar;
                    public Long gender;
                    public Long type;
                    public Long online;
                    public Long subscribe;
                }

                /**
                 * Postal address. Region fields appear both here and inside location.
                 */
                public static class AddressInfoBean {

                    public Long id;
                    public String fullAddress;
                    public String name;
                    public String phone;
                    public LocationBean location;
                    public String country;
                    public String province;
                    public String city;
                    public String area;
                    public Long regionId;
                    public String regionName;
                    public String detailAddress;
                    public String postCode;

                    /**
                     * Geocoded location with its own region fields and BigDecimal coordinates.
                     */
                    public static class LocationBean {

                        public Long regionId;
                        public String province;
                        public String city;
                        public String area;
                        public String address;
                        public String country;
                        /**
                         * lon and lat stay BigDecimal, so the parsed digits are kept exactly.
                         */
                        public BigDecimal lon;
                        public BigDecimal lat;
                    }
                }
            }

            /**
             * Has the same fields as ResultListBeanX and differs only in the name of its nested
             * product class.
             */
            public static class WholeBean {

                public String id;
                public String orderMeasureId;
                public String orderProductId;
                public String measureVersion;
                public BigDecimal measureArea;
                public String remark;
                public String createTime;
                public OrderProductInfoBeanX orderProductInfo;
                public List<DesignInfoBean.ResultListBean.DesignDrawingBean> measureImage;

                /**
                 * Like OrderProductInfoBean but without productSpecName and productSkuInfoDesc.
                 * Gson skips those keys if the JSON sends them here.
                 */
                public static class OrderProductInfoBeanX {

                    public String id;
                    public String orderId;
                    public Long productId;
                    public Long productSpecId;
                    public String productName;
                    public String productSpecImg;
                    public String productSpecTextDesc;
                    public String placement;
                    public Long productCount;
                    public BigDecimal productMeasureArea;
                    public BigDecimal productEstimateArea;
                    public BigDecimal productPrice;
                    public BigDecimal productSettlePrice;
                    public String remark;
                    public List<DesignInfoBean.ResultListBean.OrderProductInfoBean.ProductSpecTextBean> productSpecText;
                }
            }

            /**
             * An element of MeasureInfoBean.resultList, with the same fields as WholeBean.
             */
            public static class ResultListBeanX {

                public String id;
                public String orderMeasureId;
                public String orderProductId;
                public String measureVersion;
                public BigDecimal measureArea;
                public String remark;
                public String createTime;
                public OrderProductInfoBeanXX orderProductInfo;
                public List<DesignInfoBean.ResultListBean.DesignDrawingBean> measureImage;

                /**
                 * Has the same fields as OrderProductInfoBeanX.
                 */
                public static class OrderProductInfoBeanXX {

                    public String id;
                    public String orderId;
                    public Long productId;
                    public Long productSpecId;
                    public String productName;
                    public String productSpecImg;
                    public String productSpecTextDesc;
                    public String placement;
                    public Long productCount;
                    public BigDecimal productMeasureArea;
                    public BigDecimal productEstimateArea;
                    public BigDecimal productPrice;
                    public BigDecimal productSettlePrice;
                    public String remark;
                    public List<DesignInfoBean.ResultListBean.OrderProductInfoBean.ProductSpecTextBean> productSpecText;
                }
            }

            /**
             * One delivery record with receiver, sender, carrier and tracking fields, referenced
             * by DataBean.deliveryList.
             */
            public static class DeliveryListBean {

                public String id;
                public String createTime;
                public String refId;
                public Long refType;
                public Long type;
                public String receiverUid;
                public String receiverName;
                public String receiverPhone;
                public String receiverAddress;
                public String senderUid;
                public String senderRemark;
                public Long status;
                public String deliveryTime;
                public String receiveTime;
                public String completeTime;
                /**
                 * The carrier is held as a numeric id plus its name and code.
                 */
                public Long deliveryCompany;
                public String deliveryCompanyName;
                public String deliveryCompanyCode;
                public String deliveryNo;
                public String deliveryImg;
                public String refExtra;
            }
        }

        /**
         * Property1Bean and Property2Bean declare no fields, so Gson drops whatever the JSON holds
         * under property1 and property2 and keeps only empty objects or null.
         */
        public static class ExtensionBean {

            public Property1Bean property1;
            public Property2Bean property2;

            public static class Property1Bean {
            }

            public static class Property2Bean {
            }
        }
    }
}
