/*
 * Declares the callback that receives a factory's order production summary, plus error reporting
 * inherited from ErrorMessageView.
 */
package com.zx.eselected.factory.home.view;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.factory.home.entity.ReturnFactoryOrderProductionSummaryBen;

public interface StatisticsView extends ErrorMessageView {

    void onFactoryOrderProductionSummary(ReturnFactoryOrderProductionSummaryBen returnFactoryOrderProductionSummaryBen);

}
