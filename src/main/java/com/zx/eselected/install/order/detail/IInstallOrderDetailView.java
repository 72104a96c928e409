/*
 * Callbacks the presenter uses to hand the loaded order, each action's result and error text back
 * to the screen, plus the loading state from ILoadingView.
 */
package com.zx.eselected.install.order.detail;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;

public interface IInstallOrderDetailView extends ILoadingView {
    void onGetOrderDetail(InstallOrderDetailBean bean);
    void showErrTip(String err);
    void onReservation(CommonResultBean commonResultBean);
    void onDoorToDoorResult(CommonResultBean commonResultBean);
}
