/*
 * Success callbacks the logistics presenter calls on the main thread for the company page, the
 * express info content and the trajectory results; failures use the inherited onError.
 */
package com.zx.eselected.client.logistics.view;

import com.zx.eselected.client.logistics.entity.ReturnExpressCompanyPageBen;
import com.zx.eselected.client.logistics.entity.ReturnExpressInfoContentBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface LogisticsView extends ErrorMessageView {
    void onExpressCompanyPage(ReturnExpressCompanyPageBen returnExpressCompanyPageBen);
    void onExpressInfoContent(ReturnExpressInfoContentBen returnExpressInfoContentBen);
    void onTrajectoryLogistics(ReturnExpressInfoContentBen returnExpressInfoContentBen);
}
