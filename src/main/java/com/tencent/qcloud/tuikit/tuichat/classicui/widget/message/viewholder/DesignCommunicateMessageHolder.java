/*
 * Renders a design-communication message as a one-line system notice in the chat list, picking the
 * wording by whether the current user sent the message; the notice goes into the content view of
 * the layout named by getVariableLayout.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.DesignCommunicateMessageBean;

public class DesignCommunicateMessageHolder extends MessageContentHolder {

    private TextView content;
    public DesignCommunicateMessageHolder(View itemView) {
        super(itemView);
        content = itemView.findViewById(R.id.content);
    }
    @Override
    public int getVariableLayout() {
        return R.layout.message_design_communicate_status;
    }
    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        DesignCommunicateMessageBean messageBean = (DesignCommunicateMessageBean) msg;
        // The sender side alone chooses between the two fixed notices.
        if(msg.isSelf()){
            content.setText("【系统消息】您发起设计沟通服务");
        }else{
            content.setText("【系统消息】对方向您发起设计沟通服务，请在设计师端查看");
        }
    }
}
