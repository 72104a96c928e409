/*
 * Quotation summary in which totals and contract fields arrive as strings, while each ProductItem
 * line uses BigDecimal for area and prices, so amounts avoid the binary rounding of double.
 */
package com.zx.eselected.client.chat.vo;

import java.math.BigDecimal;
import java.util.List;

public class QuotationShowResp {

    public String goodsTotalPrice;
    public String orderAmount;
    public String earnestMoney;
    public String purchaseContracts;
    public List<ProductItem> quotationResult;

    public static class ProductItem {

        public BigDecimal productDesignArea;
        public String pricingMethod;
        public Integer quantity;
        public BigDecimal price;
        public BigDecimal productPrice;
        public String unit;
        public String productName;
        public Long id;
    }
}
