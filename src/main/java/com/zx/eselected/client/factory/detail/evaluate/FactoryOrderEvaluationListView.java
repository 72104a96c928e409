/*
 * The callback contract the presenter uses to deliver a loaded evaluation page; errors arrive
 * through the inherited onError.
 */
package com.zx.eselected.client.factory.detail.evaluate;

import com.zx.eselected.client.view.ErrorMessageView;

public interface FactoryOrderEvaluationListView extends ErrorMessageView {
    void onFactoryOrderEvaluationList(ReturnFactoryOrderEvaluationListBen returnFactoryOrderEvaluationListBen);
}
