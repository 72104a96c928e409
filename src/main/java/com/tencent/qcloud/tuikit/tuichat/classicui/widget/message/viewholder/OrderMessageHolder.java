/*
 * Renders an order status message by putting the description parsed by OrderStatusTipMessageBean
 * into the content view of the message_order_status layout.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.OrderStatusTipMessageBean;

public class OrderMessageHolder extends MessageContentHolder {

    private TextView content;
    public OrderMessageHolder(View itemView) {
        super(itemView);
        content = itemView.findViewById(R.id.content);
    }
    @Override
    public int getVariableLayout() {
        return R.layout.message_order_status;
    }
    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The cast throws ClassCastException for any other bean type; desc is the custom element's
        // description rather than a value from the JSON payload.
        OrderStatusTipMessageBean orderStatusTipMessageBean = (OrderStatusTipMessageBean) msg;
        content.setText(orderStatusTipMessageBean.desc);
    }
}
