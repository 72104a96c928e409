/*
 * Callbacks the presenter uses to show error tips and a successful add-to-cart result.
 */
package com.zx.eselected.client.factory.detail.listsku;

import com.zx.eselected.client.common.ILoadingView;

public interface IProductListSkuView extends ILoadingView {
    void showErrTip(String err);
    void onAddShoppingCartResult(AddShopCartResult addShopCartResult);
}
