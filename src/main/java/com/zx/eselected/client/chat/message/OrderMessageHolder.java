/*
 * Binds an OrderMessageBean to a simple card by copying its title and description into the
 * tv_title and tv_desc views of msg_deposit_notice2. No button or click handling is set up.
 */
package com.zx.eselected.client.chat.message;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.zx.eselected.R;
import com.zx.eselected.client.chat.DesignCache;
import com.zx.eselected.client.chat.DesignCommunicateBean;

public class OrderMessageHolder extends MessageContentHolder {
    public OrderMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        OrderMessageBean m = (OrderMessageBean) msg;

        DesignCommunicateBean bean = DesignCache.get();
        long designerId = 0;
        if (bean != null) {
            designerId = bean.designerId;
        }
        long memberId = 0;
        if (bean != null) {
            memberId = bean.memberId;
        }
        // 標題與描述
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        TextView tvDesc = itemView.findViewById(R.id.tv_desc);
        // Both texts are set on every bind, so a recycled holder always shows the current message
        // rather than a previous one.
        tvTitle.setText(m.title);
        tvDesc.setText(m.desc);

    }

    @Override
    public int getVariableLayout() {
        // This layout must provide tv_title and tv_desc, which are looked up on each bind.
        return R.layout.msg_deposit_notice2;
    }
}
