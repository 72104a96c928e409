/*
 * Turns a raw response string into a MessageBean with Gson, mapping JSON keys onto its fields by
 * name.
 */
package com.zx.eselected.client.pay.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.pay.entity.MessageBean;

public class MessageParser implements IBaseParser<MessageBean> {
    @Override
    public MessageBean parse(String response) throws Exception {
        Gson gson = new Gson();
        MessageBean bean = gson.fromJson(response, MessageBean.class);
        return bean;
    }
}
