/*
 * Main-thread callbacks from MyFactoryDetailsPresenter; failures arrive through ErrorMessageView's
 * onError.
 */
package com.zx.eselected.factory.factorydata.view;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.factory.factorydata.entity.ReturnMyFactoryDetailsBen;

public interface MyFactoryDetailsView extends ErrorMessageView {
    void OnMyFactoryDetailsSuccess(ReturnMyFactoryDetailsBen returnMyFactoryDetailsBen);
    /**
     * Receives the total of a one-item product page.
     */
    void onRefreshProductCount(int totalCount);

}
