/*
 * Turns a custom chat message about an order into a bean: onProcessMessage copies the custom
 * element's description and reads orderId and orderType from its JSON payload, and
 * OrderMessageHolder shows the description.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.util.HashMap;

public class OrderStatusTipMessageBean extends TUIMessageBean {
    public String orderId;
    public String orderType;
    public String desc;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String data = new String(v2TIMMessage.getCustomElem().getData());
        desc = v2TIMMessage.getCustomElem().getDescription();
        TUIChatLog.d("messageTypingBean", "data = " + data);
        Gson gson = new Gson();
        HashMap<String, Object> customsDatas = null;
        try {
            customsDatas = gson.fromJson(data, HashMap.class);
        } catch (JsonSyntaxException e) {
            TUIChatLog.e("OrderStatusTipMessageBean"," getCustomJsonMap error ");
        }
        if(null != customsDatas){
           // orderId is cast, so the payload must carry it as a JSON string; orderType is
           // concatenated instead, so a numeric 2 reads "2.0" and a missing key reads "null".
           orderId = (String) customsDatas.get("orderId");
           orderType = customsDatas.get("orderType") +"";
        }
    }

    @Override
    public String onGetDisplayString() {
        return "您有新的订单消息";
    }
}
