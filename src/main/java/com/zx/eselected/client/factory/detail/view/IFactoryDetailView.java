/*
 * Callbacks a factory detail screen receives: cart contents, an error tip text and the loaded
 * factory details, plus ILoadingView's loading hooks.
 */
package com.zx.eselected.client.factory.detail.view;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.factory.detail.bean.FactoryDetailBean;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;

public interface IFactoryDetailView extends ILoadingView {
    void onGetShoppingCart(ShoppingCartBean value);
    void showErrTip(String value);
    void onFactoryDetailsSuccess(FactoryDetailBean value);
}
