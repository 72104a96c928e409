/*
 * Callbacks through which a chat view receives role ids, design communication details,
 * urge-message results and error tips.
 */
package com.zx.eselected.client.chat;

public interface IC2CChatView {
    // 获取角色id
    void onGetUserDesignerID(UserRoleIDBean data);

    // 获取设计沟通详情
    void onGetDesignCommunicateDetail(DesignCommunicateBean bean);

    // 催促消息回调
    void onPutUrgeMessage(DesignerDetailsBen data);

    void showErrTip(String errTipMessage);

}
