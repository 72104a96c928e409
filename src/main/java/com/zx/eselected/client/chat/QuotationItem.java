/*
 * A plain Serializable holder of seven strings, each with a getter and a setter; nothing here
 * parses, checks or computes a value, so totalPrice is stored as given and is never derived from
 * unitPrice and quantity.
 */
package com.zx.eselected.client.chat;

import java.io.Serializable;

/**
 * One quotation line as the designer enters it (PriceDetailActivity) and lists it (QuotationActivity); all values are the texts typed.
 */
public class QuotationItem implements Serializable {

    /**
     * Each field stays null until its setter runs; with no serialVersionUID declared, the JVM
     * derives one from the class shape, so adding or removing a field breaks reading instances
     * serialized before the change.
     */
    private String productName;
    private String size;
    private String unitPrice;
    private String mode;
    private String quantity;
    private String unit;
    private String totalPrice;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
