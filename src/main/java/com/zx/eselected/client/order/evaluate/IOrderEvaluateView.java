/*
 * Callbacks an order evaluation screen implements to receive order details, a tip text and the
 * result of submitting an evaluation.
 */
package com.zx.eselected.client.order.evaluate;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.order.detail.OrderDetailBean;

public interface IOrderEvaluateView extends ILoadingView {
    void onGetOrderDetail(OrderDetailBean detailBean);
    void showErrTip(String errTip);
    void onEvaluateResult( CommonResultBean detailBean);
}
