/*
 * Declares the callbacks a screen gets when a factory's details or a page of the factory list
 * loads, plus the error-message callbacks from ErrorMessageView.
 */
package com.zx.eselected.client.home.stroll.view;

import com.zx.eselected.client.home.stroll.entity.ReturnFactoryDetailsBen;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryPagingListBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface HomeFactoryView extends ErrorMessageView {

    void onFactoryDetailsSuccess(ReturnFactoryDetailsBen bean);

    void onReturnFactoryPagingListSuccess(ReturnFactoryPagingListBen returnFactoryPagingListBen);
}
