/*
 * Declares the callbacks an order list screen implements. They cover refreshing and appending
 * pages, driving the refresh and load-more indicators, and receiving the CommonResultBean from
 * cancel, receipt, acceptance and contract actions.
 */
package com.zx.eselected.client.order.list;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;

public interface IOrderListView extends ILoadingView {

    void showErrTip(String msg);

    void onRefreshList(OrderListBean orderListBean);

    void finishRefreshing();

    void onAppendList(OrderListBean orderListBean);

    void showRefreshing();

    /**
     * Takes whether more pages remain, so the view can stop offering load-more.
     */
    void finishLoadMore(boolean hasMore);

    /**
     * 取消订单结果
     */
    void onCancelOrderResult(CommonResultBean commonResultBean);

    /**
     * 确认收货
     */
    void onConfromReceiptResult(CommonResultBean commonResultBean);

    /**
     * 确认验收
     */
    void onConfromAcceptanceResult(CommonResultBean commonResultBean);

    void onSignContractResult(CommonResultBean commonResultBean);
}
