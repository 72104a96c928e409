/*
 * Holds one submitted line with typed values: the amounts and the area as BigDecimal, which keeps
 * exact decimal digits, and the count as a boxed Integer; nothing here relates price, quantity and
 * productPrice to each other.
 */
package com.zx.eselected.client.chat.vo;

import java.math.BigDecimal;

/**
 * One line of a submitted quotation or valuation (the request body's resultList).
 */
public class MarketOrderQuotationResultSubmitReqVO {

    private String productName;
    /**
     * Filling this from typed text, as QuotationItem holds, needs parsing: new BigDecimal("12.50")
     * keeps two decimals, while empty or non-numeric text throws NumberFormatException.
     */
    private BigDecimal price;
    private BigDecimal productDesignArea;
    private String pricingMethod;
    /**
     * Boxed, so it is null until set, and unboxing that null into an int throws
     * NullPointerException.
     */
    private Integer quantity;
    private String unit;
    private BigDecimal productPrice;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getProductDesignArea() {
        return productDesignArea;
    }

    public void setProductDesignArea(BigDecimal productDesignArea) {
        this.productDesignArea = productDesignArea;
    }

    public String getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(String pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public BigDecimal getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(BigDecimal productPrice) {
        this.productPrice = productPrice;
    }
}
