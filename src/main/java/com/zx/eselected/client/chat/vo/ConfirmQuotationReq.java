package com.zx.eselected.client.chat.vo;

/**
 * 确认报价 的请求体
 */
public class ConfirmQuotationReq {
    /**
     * 设计订单ID
     */
    public String designOrderId;

    /**
     * 状态
     */
    public Integer status;
}
