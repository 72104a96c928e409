/*
 * Response envelope whose data carries a quotation's total price and its QuotationItem lines.
 */
package com.zx.eselected.client.chat.vo;

import com.zx.eselected.client.chat.QuotationItem;

import java.util.List;

public class QuotationDetailResp {

    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public double totalPrice;
        public List<QuotationItem> items;
    }

}
