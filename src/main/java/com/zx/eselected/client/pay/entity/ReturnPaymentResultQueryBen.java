package com.zx.eselected.client.pay.entity;

/**
 * 支付结果查询的返回: data is the payment state (0 待校验, 1 未支付, 2 支付中, 3 支付成功, 10 支付失败, 11 已撤销, 12 已取消).
 */
public class ReturnPaymentResultQueryBen {
    private int code;
    private String msg;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
