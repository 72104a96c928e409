/*
 * Callbacks the measurer order list presenter uses to drive its screen: error tips, refreshed or
 * appended pages, control of the refresh and load-more indicators, and the results of booking a
 * visit and confirming arrival.
 */
package com.zx.eselected.measure.order.list;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;

public interface IMeasuringOrderListView extends ILoadingView {

    void showErrTip(String err);

    void onRefreshList(MeasurerOrderListBean result);

    void onAppendList(MeasurerOrderListBean result);

    void finishRefreshing();

    void finishLoadMore(boolean noMoreData);

    void showRefreshing();

    void onReservation(CommonResultBean result);

    void onDoorToDoorResult(CommonResultBean result);
}
