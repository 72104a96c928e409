/*
 * Callbacks the presenter uses: order data and error text, plus loading from ILoadingView.
 */
package com.zx.eselected.designer.order.detail;

import com.zx.eselected.client.common.ILoadingView;

public interface IDesignerOrderDetailView extends ILoadingView {
    void onGetOrderDetail(DesignerOrderDetailBean bean);
    void showErrTip(String str);
}
