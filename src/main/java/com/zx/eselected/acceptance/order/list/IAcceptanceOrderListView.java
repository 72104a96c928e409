/*
 * Callbacks the presenter uses to push list pages, load-more state, errors and action results to
 * the screen; showLoading and hideLoading come from ILoadingView.
 */
package com.zx.eselected.acceptance.order.list;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;

public interface IAcceptanceOrderListView extends ILoadingView {
    void showErrTip(String err);
    void onRefreshList(AcceptanceOrderListBean orders);
    void onAppendList(AcceptanceOrderListBean orders);
    void finishRefreshing();
    void finishLoadMore(boolean noMore);
    void onReservation(CommonResultBean resultBean);
    void onDoorToDoorResult(CommonResultBean resultBean);

    void showRefreshing();
}
