/*
 * Request body carrying an order id and a list of image addresses, exposed through getters and
 * setters. setCads keeps the given list itself, so later changes the caller makes to that list
 * show up in the body.
 */
package com.zx.eselected.client.chat.vo;

import java.util.List;

public class MarketOrderCadsSubmitReqVO {

    /**
     * 订单id
     */
    private String customizationOrderId;

    /**
     * 图片地址集合
     */
    private List<String> cads;

    public String getCustomizationOrderId() {
        return customizationOrderId;
    }

    public void setCustomizationOrderId(String customizationOrderId) {
        this.customizationOrderId = customizationOrderId;
    }

    public List<String> getCads() {
        return cads;
    }

    public void setCads(List<String> cads) {
        this.cads = cads;
    }
}
