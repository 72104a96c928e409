/*
 * Callbacks driven by the detail presenter: loading state from ILoadingView, plus the loaded bean
 * or an error text.
 */
package com.zx.eselected.factory.order.detail;

import com.zx.eselected.client.common.ILoadingView;

public interface IFactoryOrderDetailView extends ILoadingView {
    void onGetOrderDetail(FactoryOrderDetailBean bean);
    void showErrTip(String err);
}
