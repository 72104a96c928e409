/*
 * Decodes a chat custom message into design-communication fields. The payload bytes are read as
 * UTF-8 JSON for the ids, status and time, the element description becomes desc, and an optional
 * title is taken from the extension JSON. The title is then passed to setExtra, and
 * DesignCommunicationMessageHolder reads these public fields when it draws the card.
 */
package com.zx.eselected.client.chat.message;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class DesignCommunicationMessageBean extends TUIMessageBean {
    public long memberId;
    public String communicationId;
    public String designOrderId;
    public int status;

    public String time;

    public String title      = "";
    public String desc       = "";
    public String bidInvitationId  = "";
    public String bidSubmissionId  = "";

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
        // For missing keys, optLong and optInt give 0 and optString gives an empty string. If the
        // payload is not valid JSON, the catch leaves every field from the failing line onward
        // unchanged.
        try {
            String json = new String(customElem.getData(), StandardCharsets.UTF_8);
            JSONObject obj = new JSONObject(json);
            this.memberId        = obj.optLong("memberId");
            this.communicationId = obj.optString("communicationId");
            this.designOrderId        = obj.optString("designOrderId");
            this.status          = obj.optInt("status");
            this.time            = obj.optString("time");
            this.bidInvitationId            = obj.optString("bidInvitationId");
            this.bidSubmissionId            = obj.optString("bidSubmissionId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        desc = customElem.getDescription();

        // 從擴充欄位讀取 title
        try {
            byte[] ext = customElem.getExtension();
            // If the extension is absent or empty, title keeps its initial empty string, and the
            // holder then shows its own fallback texts.
            if (ext != null && ext.length > 0) {
                String extJson = new String(ext, StandardCharsets.UTF_8);
                JSONObject obj = new JSONObject(extJson);
                title = obj.optString("title", "");
            }
        } catch (Exception ignored) {}

        setExtra(title);
    }
}
