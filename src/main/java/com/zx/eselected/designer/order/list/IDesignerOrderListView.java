/*
 * Callbacks through which DesignerOrderListPresenter drives the order list: error toasts,
 * replacing or appending rows, and stopping the refresh and load-more indicators.
 */
package com.zx.eselected.designer.order.list;

import com.zx.eselected.client.common.ILoadingView;

public interface IDesignerOrderListView extends ILoadingView {

    void showErrTip(String msg);

    void onRefreshList(DesignerOrderListBean order);

    void onAppendList(DesignerOrderListBean orders);

    void finishLoadMore(boolean reset);

    void finishRefreshing();

    void showRefreshing();
}
