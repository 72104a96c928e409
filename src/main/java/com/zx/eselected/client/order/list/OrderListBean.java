/*
 * Holds one page of the order list response as public fields that Gson fills by matching JSON keys
 * to field names, with a static nested class for each embedded object. The top level carries the
 * result code, message, count and rows. Each row is one order: money as BigDecimal, times as text,
 * designer and factory info, address, products, and design, measure and production stages. Each
 * stage has one whole entry and a resultList. Several nested classes repeat the same product and
 * member fields, and every image list shares one drawing type.
 */
package com.zx.eselected.client.order.list;

import java.math.BigDecimal;
import java.util.List;

/**
 * OrderListParser builds one instance per response body. Nothing here checks values, so any absent
 * key leaves its field null, or 0 for the primitive int fields.
 */
public class OrderListBean {
    /**
     * total : 11
     * code : 200
     * msg : success
     * reqId : 2c0a4e1dc42e4eb3b6712fab90a738f8
     * serverTime : 1760673397907
     */

    public int total;
    /**
     * total and code are primitive ints, so a missing or null key reads as 0 rather than null.
     * Callers cannot tell an absent total from a real zero.
     */
    public int code;
    public String msg;
    public String reqId;
    /**
     * Declared as String although the server may send a number: Gson reads a JSON number into a
     * String field as its digit text, so 1700000000000 arrives as "1700000000000".
     */
    public String serverTime;
    /**
     * One entry per order on this page. It is null, not an empty list, when the key is missing,
     * and OrderListFragment passes it to the adapter unchanged.
     */
    public List<RowsBean> rows;

    /**
     * One order as drawn on a list card. The fragment uses id for the detail screen and every
     * action, and refId as the customization order id.
     */
    public static class RowsBean {
        public String id;
        public String refId;
        /**
         * The primitive ints here (status, subStatus, addressId) become 0 when missing, while the
         * boxed Long ids stay null. Null checks only mean anything on the boxed fields.
         */
        public int status;
        public String statusDesc;
        public int subStatus;
        public String subStatusDesc;
        public Long designerId;
        /**
         * Money fields are BigDecimal, so Gson keeps the sent decimal text exactly: 1.11 stays
         * 1.11 with scale 2 instead of becoming a nearby binary double.
         */
        public BigDecimal orderAmount;
        public BigDecimal earnestMoney;
        public BigDecimal earnestMoneyRadio;//费用比例
        public BigDecimal earnestMoneyUnitPrice;//客定订金
        public BigDecimal finalPaymentAmount;
        public String finalPaymentPayMethod;
        /**
         * Pay times, like every time field in this class, stay as the server's text. No date
         * parsing or time zone handling happens here.
         */
        public String finalPaymentPayTime;
        public String earnestMoneyPayMethod;
        public String earnestMoneyPayTime;


        public String contractSignTime;
        public String createTime;//创建时间
        public String completeTime;//完成时间

        /**
         * Boxed Long, null when the key is absent or null. Unboxing it to a long then throws
         * NullPointerException.
         */
        public Long factoryId;
        public String factoryName;
        /**
         * An int, while AddressInfoBean.id is a Long. Comparing the two needs a null check on the
         * Long side before unboxing.
         */
        public int addressId;
        public String designerName;
        public String confirmInspectingTime;
        public String confirmReceiptTime;
        public ExtensionBean extension;
        /**
         * Both evaluation fields share DesignEvaluateBean, so production and design reviews arrive
         * in the same shape with four scores each.
         */
        public DesignEvaluateBean productionEvaluate;
        public DesignEvaluateBean designEvaluate;

        /**
         * This is the row-level copy. OrderDesignBean has its own designerInfo of type
         * DesignerInfoBean with the same fields, and Gson fills each from its own key.
         */
        public DesignerInfo designerInfo;//设计师信息
        public FactoryInfo factoryInfo;//工厂信息
        /**
         * Image lists reuse DesignDrawingBean from the design stage. Editing that class changes
         * how plan, effect and measure images all parse.
         */
        public List<OrderDesignBean.WholeBean.DesignDrawingBean> planImage;//设计图
        public List<OrderDesignBean.WholeBean.DesignDrawingBean> effectImage;//效果图

        /**
         * ProductListBean has the same fields as the four OrderProductInfoBean variants, but they
         * are distinct types. Values pass between them only by copying field by field.
         */
        public List<ProductListBean> productList;//订单产品信息
        public AddressInfoBean addressInfo;//地址信息
        /**
         * Each stage object is null when its key is absent. An empty JSON object instead gives an
         * instance whose fields are all null.
         */
        public OrderDesignBean orderDesign;//订单设计信息
        public OrderMeasureBean orderMeasure;//订单测量信息
        public OrderProductionBean orderProduction;//订单生产信息


        /**
         * Same fields as DesignerInfo and DesignerInfoBean, but a separate type. A change in the
         * member JSON shape has to be repeated in each of the three.
         */
        public static class FactoryInfo{
            public Long id;
            public Long baseId;
            public String uid;
            public String nickname;
            public String avatar;
            /**
             * type, online, gender and subscribe are read as Long. Gson also accepts a numeric
             * string such as "1" here, but any non-numeric text makes the whole parse throw.
             */
            public Long type;
            public Long online;
            public String imId;
            public Long gender;
            public Long subscribe;
        }

        public static class DesignerInfo{
            public Long id;
            public Long baseId;
            public String uid;
            public String nickname;
            public String avatar;
            public Long type;
            public Long online;
            public String imId;
            public Long gender;
            public Long subscribe;
        }



        /**
         * Receiver address, holding both split region names and fullAddress and detailAddress.
         * Nothing here joins or checks them against each other.
         */
        public static class AddressInfoBean {
            public Long id;
            public String name;
            public String phone;
            public String area;
            public String city;
            public String province;
            public String country;
            public String fullAddress;
            public String detailAddress;
            /**
             * Region codes and coordinates, nested separately from the region names above.
             */
            public LocationBean location;
            public String regionName;
            public String postCode;
            public Long regionId;

            public static class LocationBean {
                /**
                 * regionId : 320200
                 * province : 310000
                 * city : 320000
                 * area : 320200
                 * country :
                 * lon : 12
                 * lat : 1
                 */

                public Long regionId;
                /**
                 * province, city and area are Strings even when the server sends numeric codes;
                 * Gson stores the digits as text, so 100000 becomes "100000".
                 */
                public String province;
                public String city;
                public String area;
                public String country;
                /**
                 * lon and lat keep their sent digits as BigDecimal; use doubleValue() where a
                 * double is needed.
                 */
                public BigDecimal lon;
                public BigDecimal lat;
                /**
                 * Not in the sample above; Gson leaves it null when the key is absent.
                 */
                public String address;
            }
        }

        public static class ProductListBean {
            /**
             * id : 03cff2d151dc4084b119af49bd2588dc
             * orderId : null
             * productId : 13
             * productSpecId : 13
             * productName : 评论14
             * productCount : 1
             * productEstimateArea : 1
             * productMeasureArea : 1
             * productSpecTextDesc : 7654321
             * productSpecText : [{"propertyName":"代消痕","property":1,"propertyValueName":"孔雀绿","propertyValue":1}]
             * productPrice : 1.11
             * productSettlePrice : 32
             * remark : 6754
             * placement : null
             */

            public String id;
            public String orderId;
            public Long productId;
            public Long productSpecId;
            public String productSpecImg;
            public String productName;
            /**
             * A Long count. A line total with the BigDecimal price needs
             * BigDecimal.valueOf(productCount) before multiply, e.g. 3 × 1.11 = 3.33.
             */
            public Long productCount;
            /**
             * The estimated and measured areas are parsed independently. Nothing here picks one,
             * and either can be null on its own.
             */
            public BigDecimal productEstimateArea;
            public BigDecimal productMeasureArea;
            /**
             * A text form held alongside the structured productSpecText list. The two are parsed
             * separately and never checked against each other.
             */
            public String productSpecTextDesc;
            public BigDecimal productPrice;
            public BigDecimal productSettlePrice;
            public String remark;
            public String placement;
            /**
             * The element type is nested under OrderDesignBean.WholeBean.OrderProductInfoBean.
             * Moving or renaming it breaks this list and every other product variant.
             */
            public List<OrderDesignBean.WholeBean.OrderProductInfoBean.ProductSpecTextBean> productSpecText;//选中的属性
        }

        /**
         * Scores are BigDecimal, so a value such as 4.5 keeps its exact value. image is a single
         * String, not a list like the row's image fields.
         */
        public static class DesignEvaluateBean {
            /**
             * id : 70eed9ed1cdf489cb7bf0902fe9fc908
             * overallScore : 4
             * satisfactionScore : 4
             * serviceProgressScore : 4
             * serviceScore : 4
             * content : null
             * image : null
             * createTime : 2025-10-14 09:48:22
             */

            public String id;
            public BigDecimal overallScore;
            public BigDecimal satisfactionScore;
            public BigDecimal serviceProgressScore;
            public BigDecimal serviceScore;
            public String content;
            public String image;
            public String createTime;
        }

        /**
         * Property1Bean and Property2Bean declare no fields, and Gson skips keys with no matching
         * field. Only whether each object was present survives parsing, not its contents.
         */
        public static class ExtensionBean {
            /**
             * property1 : {}
             * property2 : {}
             */

            public Property1Bean property1;
            public Property2Bean property2;

            public static class Property1Bean {
            }

            public static class Property2Bean {
            }
        }

        /**
         * The production stage. Its deliveryList holds every logistics record for it, and each
         * entry's own type field tells them apart.
         */
        public static class OrderProductionBean {


            /**
             * id : 生产订单ID
             * refId : 定制订单ID
             * refType : 业务类型(0-设计订单,1-测量订单,2-普通商城订单,3-定制商品订单,4-探衣轨迹订单,5-定制商品订单)
             * memberId : 0
             * factoryId : 0
             * status : 0
             * productionStartTime : 开始生产时间
             * productionFinishTime : 生产完成时间
             * advancePaymentTime : 预付款时间
             * deliveryTime : 发货时间
             * confirmTime : 签收时间
             * createTime : 创建时间
             * deliveryList : [2]
             */

            public String id;
            public String refId;
            public Long refType;
            public Long memberId;
            public Long factoryId;
            /**
             * A boxed Integer, unlike the row's int status. A missing stage status is null, so a
             * switch or unboxing needs a null check first.
             */
            public Integer status;
            public String productionStartTime;
            public String productionFinishTime;
            public String advancePaymentTime;
            public String deliveryTime;
            public String confirmTime;
            public String createTime;
            /**
             * Kept in the order the server sends; nothing here sorts by deliveryTime or
             * createTime.
             */
            public List<DeliveryListBean> deliveryList;

            public static class DeliveryListBean {
                /**
                 * id : 物流ID
                 * deliveryCompany : 物流公司
                 * deliveryCompanyName : 物流公司名称
                 * deliveryCompanyCode : 物流公司代码
                 * deliveryNo : 物流单号
                 * receiverName : 收货人姓名
                 * receiverPhone : 收货人电话
                 * receiverAddress : 收货地址
                 * senderRemark : 发货备注
                 * deliveryImg : 配送照片
                 * receiverUid : 收货人uid
                 * senderUid : 发货人uid
                 * type : 物流类型(1-发货,2-退货)
                 * refId : 关联ID
                 * refExtra : 关联ID(拓展)
                 * refType : 业务类型(0-设计订单,1-测量订单,2-普通商城订单,3-定制商品订单,4-探衣轨迹订单,5-定制商品订单(测))
                 * status : 状态(0-已受理,1-已发货,2-配送中,3-签收成功,5-退货中,6-已退货,7-退货待确认)
                 * createTime : 创建时间
                 * deliveryTime : 发货时间
                 * receiveTime : 签收时间
                 * completeTime : 完成时间
                 */

                public String id;
                /**
                 * A numeric company key, parsed independently of the code and name texts that
                 * follow.
                 */
                public Long deliveryCompany;
                public String deliveryCompanyName;
                public String deliveryCompanyCode;
                public String deliveryNo;
                public String receiverName;
                public String receiverPhone;
                public String receiverAddress;
                public String senderRemark;
                public String deliveryImg;
                public String receiverUid;
                public String senderUid;
                public Long type;
                public String refId;
                public String refExtra;
                public Long refType;
                /**
                 * Boxed like the stage status, so an absent value is null rather than 0.
                 */
                public Integer status;
                public String createTime;
                public String deliveryTime;
                public String receiveTime;
                public String completeTime;
            }
        }

        /**
         * The measure stage, shaped like OrderDesignBean: one whole entry plus resultList, each
         * with its own product info type.
         */
        public static class OrderMeasureBean {


            /**
             * id : 测量订单ID
             * refId : 定制订单ID
             * refType : 业务类型(0-易定制享,1-探衣轨迹)
             * status : 状态(0-待确认,1-已确认,2-已驳回)
             * whole : {"id":"测量产品ID","orderMeasureId":"测量订单ID","orderProductId":"订单产品ID","orderProductInfo":{},"measureArea":1,"measureVersion":"测量版本号","measureImage":[],"createTime":"2025-10-14 15:18:38","remark":"888"}
             * resultList : [{"id":"测量产品ID","orderMeasureId":"测量订单ID","orderProductId":"订单产品ID","orderProductInfo":{},"measureArea":0.58,"measureVersion":"测量版本号","measureImage":[],"createTime":"2025-10-13 11:06:46","remark":"描述12"}]
             * submitTime : 提交时间
             * createTime : 创建时间
             * arriveTime : 到店时间
             * bespeakTime : 预约时间
             * measureVersion: 测量版本号
             */

            public String id;
            public String refId;
            public Long refType;
            /**
             * measureVersion also appears on each whole and result entry. The three are separate
             * values, and nothing here keeps them in step.
             */
            public String measureVersion;
            public Integer status;
            public WholeBeanX whole;
            public String submitTime;
            public String createTime;
            public String arriveTime;
            public String bespeakTime;
            public List<ResultListBeanX> resultList;

            /**
             * Same fields as ResultListBeanX apart from the product info type. Gson fills this one
             * from the whole key and the others from resultList.
             */
            public static class WholeBeanX {
                /**
                 * id : 测量产品ID
                 * orderMeasureId : 测量订单ID
                 * orderProductId : 订单产品ID
                 * orderProductInfo : {}
                 * measureArea : 1
                 * measureVersion : 测量版本号
                 * measureImage : []
                 * createTime : 2025-10-14 15:18:38
                 * remark : 888
                 */

                public String id;
                public String orderMeasureId;
                public String orderProductId;
                public OrderProductInfoBeanXX orderProductInfo;
                /**
                 * BigDecimal equality depends on scale: 0.58 and 0.580 are equal by compareTo but
                 * not by equals.
                 */
                public BigDecimal measureArea;
                public String measureVersion;
                public String createTime;
                public String remark;
                /**
                 * An empty JSON array gives an empty list here, and a missing key gives null.
                 */
                public List<OrderDesignBean.WholeBean.DesignDrawingBean> measureImage;

                /**
                 * Product snapshot for the whole entry. The sample's empty object {} yields an
                 * instance with all fields null rather than a null reference.
                 */
                public static class OrderProductInfoBeanXX {
                    /**
                     * id : 03cff2d151dc4084b119af49bd2588dc
                     * orderId : null
                     * productId : 13
                     * productSpecId : 13
                     * productName : 评论14
                     * productCount : 1
                     * productEstimateArea : 1
                     * productMeasureArea : 1
                     * productSpecTextDesc : 7654321
                     * productSpecText : [{"propertyName":"代消痕","property":1,"propertyValueName":"孔雀绿","propertyValue":1}]
                     * productPrice : 1.11
                     * productSettlePrice : 32
                     * remark : 6754
                     * placement : null
                     */

                    public String id;
                    public String orderId;
                    public Long productId;
                    public Long productSpecId;
                    public String productSpecImg;
                    public String productName;
                    public Long productCount;
                    public BigDecimal productEstimateArea;
                    public BigDecimal productMeasureArea;
                    public String productSpecTextDesc;
                    /**
                     * productPrice and productSettlePrice are separate amounts, and nothing here
                     * derives one from the other.
                     */
                    public BigDecimal productPrice;
                    public BigDecimal productSettlePrice;
                    public String remark;
                    public String placement;
                    public List<OrderDesignBean.WholeBean.OrderProductInfoBean.ProductSpecTextBean> productSpecText;
                }
            }

            /**
             * One entry per measurement result. The list keeps the server's order, so sort by
             * createTime text if order matters.
             */
            public static class ResultListBeanX {
                /**
                 * id : 测量产品ID
                 * orderMeasureId : 测量订单ID
                 * orderProductId : 订单产品ID
                 * orderProductInfo : {}
                 * measureArea : 0.58
                 * measureVersion : 测量版本号
                 * measureImage : []
                 * createTime : 2025-10-13 11:06:46
                 * remark : 描述12
                 */
                public String id;
                public String orderMeasureId;
                public String orderProductId;
                public OrderProductInfoBeanXXX orderProductInfo;
                public BigDecimal measureArea;
                public String measureVersion;
                public String createTime;
                public String remark;
                public List<OrderDesignBean.WholeBean.DesignDrawingBean> measureImage;

                /**
                 * Same fields as the other product snapshots but a separate type, used only under
                 * resultList entries.
                 */
                public static class OrderProductInfoBeanXXX {
                    /**
                     * id : 03cff2d151dc4084b119af49bd2588dc
                     * orderId : null
                     * productId : 13
                     * productSpecId : 13
                     * productName : 评论14
                     * productCount : 1
                     * productEstimateArea : 1
                     * productMeasureArea : 1
                     * productSpecTextDesc : 7654321
                     * productSpecText : [{"propertyName":"代消痕","property":1,"propertyValueName":"孔雀绿","propertyValue":1}]
                     * productPrice : 1.11
                     * productSettlePrice : 32
                     * remark : 6754
                     * placement : null
                     */

                    public String id;
                    public String orderId;
                    public Long productId;
                    public Long productSpecId;
                    public String productSpecImg;
                    public String productName;
                    public Long productCount;
                    public BigDecimal productEstimateArea;
                    public BigDecimal productMeasureArea;
                    public String productSpecTextDesc;
                    public BigDecimal productPrice;
                    public BigDecimal productSettlePrice;
                    public String remark;
                    public String placement;
                    public List<OrderDesignBean.WholeBean.OrderProductInfoBean.ProductSpecTextBean> productSpecText;//选中属性
                }
            }
        }

        /**
         * The design stage: designer, status, one whole entry and a resultList, with the drawings
         * in each entry's designDrawing.
         */
        public static class OrderDesignBean {


            /**
             * id : 订单设计ID
             * refId : 定制订单ID
             * refType : 业务类型(0-设计订单,1-测量订单,2-普通商城订单,3-定制商品订单,4-探衣轨迹订单,5-定制商品订单)
             * designerId : 0
             * status : 状态描述(0-待设计,1-待提交,2-已提交,3-已完成,4-分享中,5-已评价)
             * whole : {"id":"设计产品ID","orderDesignId":"订单设计ID","orderProductId":"订单产品ID","orderProductInfo":{},"productPrice":1.11,"designVersion":"设计版本号","designDrawing":[],"remark":"描述"}
             * resultList : [{"id":"设计产品ID","orderDesignId":"订单设计ID","orderProductId":"订单产品ID","orderProductInfo":{},"productPrice":1.11,"designVersion":"设计版本号","designDrawing":[],"remark":"描述","createTime":"2025-10-21 11:37:16"}]
             * evaluatedTime : 评价时间
             * createTime : 创建时间
             * designTime : 设计时间
             * designerInfo : {"id":"会员ID","baseId":"会员基础ID","uid":"uid","nickname":"昵称","avatar":"头像","type":"类型(1-个人)","online":"在线(0-不在线,1-在线)","subscribe":"是否关注(0-未关注,1-已关注)","imId":"im-id","gender":"性别(0-女,1-男)"}
             */

            public String id;
            public String refId;
            public Long refType;
            /**
             * A Long like the row's designerId. Comparing the two boxed values needs equals, not
             * ==, once they fall outside the small cached range.
             */
            public Long designerId;
            public Integer status;
            public WholeBean whole;
            public String evaluatedTime;
            public String createTime;
            public String designTime;
            /**
             * Filled from this stage's own designerInfo key, independently of the row-level
             * DesignerInfo.
             */
            public DesignerInfoBean designerInfo;
            public List<ResultListBean> resultList;

            public static class DesignerInfoBean {
                /**
                 * id : 会员ID
                 * baseId : 会员基础ID
                 * uid : uid
                 * nickname : 昵称
                 * avatar : 头像
                 * type : 类型(1-个人)
                 * online : 在线(0-不在线,1-在线)
                 * subscribe : 是否关注(0-未关注,1-已关注)
                 * imId : im-id
                 * gender : 性别(0-女,1-男)
                 */

                public Long id;
                public Long baseId;
                public String uid;
                public String nickname;
                public String avatar;
                public Long type;
                public Long online;
                public Long subscribe;
                public String imId;
                public Long gender;
            }

            /**
             * Also the home of OrderProductInfoBean and DesignDrawingBean, which the row, measure
             * and result classes refer to by qualified name.
             */
            public static class WholeBean {
                /**
                 * id : 设计产品ID
                 * orderDesignId : 订单设计ID
                 * orderProductId : 订单产品ID
                 * orderProductInfo : {}
                 * productPrice : 1.11
                 * designVersion : 设计版本号
                 * designDrawing : []
                 * remark : 描述
                 */

                public String id;
                public String orderDesignId;
                public String orderProductId;
                /**
                 * An empty JSON object here gives an instance with every field null, so test its
                 * fields rather than only the reference.
                 */
                public OrderProductInfoBean orderProductInfo;
                /**
                 * The design entry's own price, parsed separately from
                 * orderProductInfo.productPrice.
                 */
                public BigDecimal productPrice;
                public String designVersion;
                public String remark;
                public List<DesignDrawingBean> designDrawing;

                public static class OrderProductInfoBean {
                    /**
                     * id : 03cff2d151dc4084b119af49bd2588dc
                     * orderId : null
                     * productId : 13
                     * productSpecId : 13
                     * productName : 评论14
                     * productCount : 1
                     * productEstimateArea : 1
                     * productMeasureArea : 1
                     * productSpecTextDesc : 7654321
                     * productSpecText : [{"propertyName":"代消痕","property":1,"propertyValueName":"孔雀绿","propertyValue":1}]
                     * productPrice : 1.11
                     * productSettlePrice : 32
                     * remark : 6754
                     * placement : null
                     */

                    public String id;
                    public String orderId;
                    public Long productId;
                    public Long productSpecId;
                    public String productSpecImg;
                    public String productName;
                    public Long productCount;
                    public BigDecimal productEstimateArea;
                    public BigDecimal productMeasureArea;
                    public String productSpecTextDesc;
                    public BigDecimal productPrice;
                    public BigDecimal productSettlePrice;
                    public String remark;
                    public String placement;
                    public List<ProductSpecTextBean> productSpecText;

                    /**
                     * One selected property: property and propertyValue are numeric keys, and the
                     * two Name fields hold the text to show.
                     */
                    public static class ProductSpecTextBean {
                        /**
                         * propertyName : 代消痕
                         * property : 1
                         * propertyValueName : 孔雀绿
                         * propertyValue : 1
                         */

                        public String propertyName;
                        public Long property;
                        public String propertyValueName;
                        public Long propertyValue;
                    }
                }

                /**
                 * The file record used by every image list in OrderListBean. id is a Long while
                 * fileId is text, so the two are different identifiers.
                 */
                public static class DesignDrawingBean {
                    /**
                     * id : ID
                     * fileName : 文件名称
                     * fileUrl : 文件路径
                     * fileSize : 文件大小
                     * fileType : 文件类型
                     * filePath : 文件相对路径
                     * fileId : 文件ID
                     */

                    public Long id;
                    public String fileName;
                    public String fileUrl;
                    public Long fileSize;
                    public String fileType;
                    public String filePath;
                    public String fileId;
                }
            }

            /**
             * Unlike the resultList sample in the stage comment, this class has no createTime
             * field, so Gson drops that key.
             */
            public static class ResultListBean {
                /**
                 * id : 设计产品ID
                 * orderDesignId : 订单设计ID
                 * orderProductId : 订单产品ID
                 * orderProductInfo : {}
                 * productPrice : 1.11
                 * designVersion : 设计版本号
                 * designDrawing : []
                 * remark : 描述
                 */


                public String id;
                public String orderDesignId;
                public String orderProductId;
                public OrderProductInfoBeanX orderProductInfo;
                public BigDecimal productPrice;
                public String designVersion;
                public String remark;
                /**
                 * Same drawing type as whole, so design results and the whole entry render through
                 * the same code.
                 */
                public List<WholeBean.DesignDrawingBean> designDrawing;

                /**
                 * Product snapshot for a design result, a separate type from the whole entry's
                 * OrderProductInfoBean with the same fields.
                 */
                public static class OrderProductInfoBeanX {
                    /**
                     * id : 03cff2d151dc4084b119af49bd2588dc
                     * orderId : null
                     * productId : 13
                     * productSpecId : 13
                     * productName : 评论14
                     * productCount : 1
                     * productEstimateArea : 1
                     * productMeasureArea : 1
                     * productSpecTextDesc : 7654321
                     * productSpecText : [{"propertyName":"代消痕","property":1,"propertyValueName":"孔雀绿","propertyValue":1}]
                     * productPrice : 1.11
                     * productSettlePrice : 32
                     * remark : 6754
                     * placement : null
                     */

                    public String id;
                    public String orderId;
                    public Long productId;
                    public Long productSpecId;
                    public String productSpecImg;
                    public String productName;
                    public Long productCount;
                    public BigDecimal productEstimateArea;
                    public BigDecimal productMeasureArea;
                    public String productSpecTextDesc;
                    public BigDecimal productPrice;
                    public BigDecimal productSettlePrice;
                    public String remark;
                    public String placement;
                    /**
                     * Shares ProductSpecTextBean with every other product variant in this file.
                     */
                    public List<WholeBean.OrderProductInfoBean.ProductSpecTextBean> productSpecText;
                }
            }
        }
    }
}
