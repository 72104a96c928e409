/*
 * Decodes an order chat custom message. Only status is read from the payload JSON; desc comes from
 * the element description and title from the optional extension JSON. The title is then passed to
 * setExtra.
 */
package com.zx.eselected.client.chat.message;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class OrderMessageBean extends TUIMessageBean {
    public int orderType;
    public int status;
    public String title      = "";
    public String desc       = "";
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
        try {
            String json = new String(customElem.getData(), StandardCharsets.UTF_8);
            JSONObject obj = new JSONObject(json);
            // A missing key gives 0. Invalid JSON leaves status unchanged and only prints the
            // stack trace.
            int s = obj.optInt("status");
            this.status = s;
        } catch (Exception e) {
            e.printStackTrace();
        }

        desc = customElem.getDescription();

        // 從擴充欄位讀取 title
        try {
            byte[] ext = customElem.getExtension();
            // If the extension bytes are absent or cannot be parsed, title stays empty and
            // setExtra receives an empty string.
            if (ext != null && ext.length > 0) {
                String extJson = new String(ext, StandardCharsets.UTF_8);
                JSONObject obj = new JSONObject(extJson);
                title = obj.optString("title", "");
            }
        } catch (Exception ignored) {}

        setExtra(title);
    }
}
