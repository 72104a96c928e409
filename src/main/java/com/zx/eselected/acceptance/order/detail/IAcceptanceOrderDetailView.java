/*
 * Callbacks the detail presenter drives on the main thread: loading state inherited from
 * ILoadingView, one result method per request, and an error tip.
 */
package com.zx.eselected.acceptance.order.detail;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;

public interface IAcceptanceOrderDetailView extends ILoadingView {
    void onGetOrderDetail(AcceptanceOrderDetailBean value);
    void onReservation(CommonResultBean value);
    void onDoorToDoorResult(CommonResultBean value);
    void showErrTip(String str);
}
