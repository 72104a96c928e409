/*
 * Callbacks the presenter uses to push list pages, paging footer state, error tips and the results
 * of reservation and arrival requests into the screen; loading display comes from ILoadingView.
 */
package com.zx.eselected.install.order.list;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;

public interface IInstallOrderListView extends ILoadingView {
    void showErrTip(String err);

    void onRefreshList(InstallOrderListBean rows);

    void onAppendList(InstallOrderListBean rows);

    void finishLoadMore(boolean resetNoMoreData);

    void finishRefreshing();

    void showRefreshing();

    void onReservation(CommonResultBean resultBean);

    void onDoorToDoorResult(CommonResultBean resultBean);
}
