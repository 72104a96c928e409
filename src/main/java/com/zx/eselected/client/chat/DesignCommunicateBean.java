/*
 * Holds one design-communication record as filled by DesignCommunicateParser, with the response
 * code and msg inherited from BaseBean. The parser sets the top-level fields, a DesignerInfo and a
 * FactoryInfo when their JSON objects exist, and an itemList of ProductItem entries with optional
 * Param pairs. Absent JSON keys leave org.json's opt defaults, such as 0 or an empty string.
 */
package com.zx.eselected.client.chat;

import com.zx.eselected.client.common.BaseBean;

import java.math.BigDecimal;
import java.util.List;

public class DesignCommunicateBean extends BaseBean {
    public String                createTime;
    public String                customizationOrderId;
    /**
     * Kept as BigDecimal so the amount is exact; the parser sets ZERO when the text cannot be
     * parsed.
     */
    public BigDecimal            designEarnestMoney;
    /**
     * Stays null when the response has no items, rather than becoming an empty list.
     */
    public List<ProductItem>     itemList;
    public String                designOrderId;
    public DesignerInfo          designerInfo;
    public FactoryInfo           factoryInfo;
    public long                  designerId;
    public long                  factoryId;
    public String                earnestMoneyPayTime;
    public String                id;
    public long                  itemCount;
    public long                  memberId;
    public int                   status;
    public int designStatus;
    public int orderStatus;
    public String refId;

    public static class DesignerInfo {
        public String avatar;
        public long   baseId;
        public long   id;
        public String imId;
        public String nickname;
    }

    public static class FactoryInfo {
        public String avatar;
        public long   baseId;
        public long   id;
        public String imId;
        public String nickname;
    }

    public static class ProductItem {
        public int productCount;
        public long productId;
        public String productName;
        public List<Param> productParam;
        public double      productPrice;
        public String      productSpecImg;
        public String      productSpecName;
        public String      categoryName;
        public String      productSkuInfoDesc;

        public static class Param {
            public String key;
            public String value;
        }
    }

    public DesignCommunicateBean() {
    }

}
