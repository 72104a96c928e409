package com.zx.eselected.client.orders.alls.entity;

/**
 * 支付方式选择: one payment-method row of the pay screens' method list (微信支付 / 支付宝支付).
 */
public class PaymentMethodSelectionBen {
    private int id;
    private String name_payment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName_payment() {
        return name_payment;
    }

    public void setName_payment(String name_payment) {
        this.name_payment = name_payment;
    }
}
