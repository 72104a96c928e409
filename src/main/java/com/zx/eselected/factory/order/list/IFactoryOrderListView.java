/*
 * Callbacks an order list screen implements so the presenter can replace or append a page, stop
 * refresh or load-more spinners, and show error tips.
 */
package com.zx.eselected.factory.order.list;

import com.zx.eselected.client.common.ILoadingView;

public interface IFactoryOrderListView extends ILoadingView {
    void onRefreshList(FactoryOrderListBean orderListBean);
    void finishRefreshing();
    void onAppendList(FactoryOrderListBean orderListBean);
    void finishLoadMore(boolean noMoreData);
    void showErrTip(String msg);
    void showRefreshing();
}
