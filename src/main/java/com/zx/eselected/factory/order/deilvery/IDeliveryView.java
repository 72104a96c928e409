/*
 * Callbacks that DeliveryPresenter uses to report to the shipping screen, on top of the loading
 * show and hide methods from ILoadingView.
 */
package com.zx.eselected.factory.order.deilvery;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.logistics.entity.ReturnExpressCompanyPageBen;

/**
 * 发货..
 */

public interface IDeliveryView extends ILoadingView {
    /**
     * Receives only responses that are non-null and have code 200.
     */
    void onExpressCompanyPage(ReturnExpressCompanyPageBen returnExpressCompanyPageBen);
    /**
     * Used both for request failures and for the success notice.
     */
    void showErrTip(String msg);

    void onDeliveryResult(CommonResultBean resultBean);
}
