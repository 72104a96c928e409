/*
 * Callback contract for an order-cancellation request: the implementer receives the cancellation
 * result, and errors come through ErrorMessageView.
 */
package com.zx.eselected.client.orders.alls.view;

import com.zx.eselected.client.orders.alls.entity.ReturnCancellationOrderBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface CancellationOrderView extends ErrorMessageView {
    // 取消订单——返回参数
    void onCancellationOrder(ReturnCancellationOrderBen value);
}
