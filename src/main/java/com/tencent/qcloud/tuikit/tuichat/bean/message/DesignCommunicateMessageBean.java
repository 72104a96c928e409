/*
 * Turns a custom chat message into a design-communication record: onProcessMessage copies the
 * custom element's description and parses its JSON payload into the public fields, and
 * onGetDisplayString gives the fixed summary text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.util.HashMap;

/**
 * 设计师沟通服务 消息类
 */
public class DesignCommunicateMessageBean extends TUIMessageBean {
    public String desc;
    /**
     * Held as a double because Gson reads JSON numbers into a raw HashMap as Double, so a payload
     * status of 1 arrives as 1.0.
     */
    public double status;
    public String memberId;
    public String communicationId;
    public String time;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String data = new String(v2TIMMessage.getCustomElem().getData());
        TUIChatLog.d("messageTypingBean", "data = " + data);
        desc = v2TIMMessage.getCustomElem().getDescription();
        boolean   isSelf = v2TIMMessage.isSelf();
        Gson gson = new Gson();
        HashMap<String, Object> customsDatas = null;
        try {
            customsDatas = gson.fromJson(data, HashMap.class);
        } catch (JsonSyntaxException e) {
            TUIChatLog.e("OrderStatusTipMessageBean"," getCustomJsonMap error ");
        }
        if(null != customsDatas){
           status = (double) customsDatas.get("status");
           // Concatenation turns any value into text, so a numeric memberId of 5 becomes "5.0" and
           // an absent key becomes "null".
           memberId =   customsDatas.get("memberId")+"";
           communicationId =  customsDatas.get("communicationId")+"";
           time = customsDatas.get("time")+"";
        }

    }
    @Override
    public String onGetDisplayString() {
        return "设计沟通服务消息";
    }
}
