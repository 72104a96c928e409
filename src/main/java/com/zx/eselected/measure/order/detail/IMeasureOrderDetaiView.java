/*
 * Declares the callbacks the order-detail presenter uses to hand loaded details, booking and
 * arrival results, and error text to the screen.
 */
package com.zx.eselected.measure.order.detail;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;

public interface IMeasureOrderDetaiView extends ILoadingView {
    void onGetOrderDetail(MeasureOrderDetailBean detailBean);
    void onReservation(CommonResultBean resultBean);
    void onDoorToDoorResult(CommonResultBean resultBean);
    void showErrTip(String err);
}
