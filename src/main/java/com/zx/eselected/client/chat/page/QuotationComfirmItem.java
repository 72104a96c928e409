/*
 * A plain holder of the same seven text fields as QuotationItem, each with a getter and a setter;
 * unlike QuotationItem it does not implement Serializable, and its fields are declared in another
 * order, so copying between the two must go field by field by name.
 */
package com.zx.eselected.client.chat.page;

/**
 * One quoted line shown to the member for confirmation (QuotationConfirmActivity, ValuationDetailsActivity).
 */
public class QuotationComfirmItem {

    /**
     * All fields are null until set, and none is parsed, so a price such as "12.50" stays text.
     */
    private String productName;
    private String unitPrice;
    private String totalPrice;
    private String quantity;
    private String size;
    private String mode;
    private String unit;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
