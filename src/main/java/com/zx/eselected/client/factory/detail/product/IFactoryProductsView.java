/*
 * Callbacks the presenter uses to report product lists, error tips and cart results, and loading
 * state through ILoadingView.
 */
package com.zx.eselected.client.factory.detail.product;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;

public interface IFactoryProductsView extends ILoadingView {

    void onGetProductsList(FactoryProductsBean commonResultBean);
    void showErrTip(String errStr);
    void onAddShoppingCartResult(CommonResultBean result);
}
