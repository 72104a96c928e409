/*
 * Same shape as QuotationShowResp, but with appraisalMoney in place of goodsTotalPrice; the two
 * ProductItem classes are separate types even though their fields match.
 */
package com.zx.eselected.client.chat.vo;

import java.math.BigDecimal;
import java.util.List;

public class ValuationShowResp {

    public String orderAmount;
    public String appraisalMoney;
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
