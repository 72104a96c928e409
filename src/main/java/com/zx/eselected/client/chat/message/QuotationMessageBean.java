/*
 * Decodes a deposit-reminder chat custom message from UTF-8 JSON into member id, communication id,
 * status and time, then sets a fixed preview label.
 */
package com.zx.eselected.client.chat.message;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class QuotationMessageBean extends TUIMessageBean {
    public long memberId;
    public String communicationId;
    public int status;
    public String time;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Any failure, including a message without a custom element, is swallowed and leaves the
        // remaining fields at their defaults of 0 or null.
        try {
            V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
            String json = new String(customElem.getData(), StandardCharsets.UTF_8);
            JSONObject obj = new JSONObject(json);
            this.memberId        = obj.optLong("memberId");
            this.communicationId = obj.optString("communicationId");
            this.status          = obj.optInt("status");
            this.time        = obj.optString("time");
        } catch (Exception ignored) {
        }

        // The label is set whether or not parsing succeeded.
        setExtra("[定金提醒]");
    }
}
