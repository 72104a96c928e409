/*
 * Screen callbacks the order detail presenter invokes on the main thread; each result method
 * receives only replies whose code is 200, while most failures arrive through showErrTip.
 */
package com.zx.eselected.client.order.detail;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;

public interface IOrderDetailView extends ILoadingView {

    void showErrTip(String tip);
    void onCancelOrderResult(CommonResultBean bean);
    void onSignContractResult(CommonResultBean bean);
    void onConfromReceiptResult(CommonResultBean bean);
    void onConfromAcceptanceResult(CommonResultBean bean);
    void onGetOrderDetail(OrderDetailBean bean);
}
