/*
 * Callbacks for the product detail screen. There is an error tip plus one method for each loaded
 * result: product, factory, collect result and shopping cart. Each method receives its parsed
 * bean.
 */
package com.zx.eselected.client.product.detail;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.factory.detail.bean.FactoryDetailBean;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;

public interface IProductDetailView extends ILoadingView {
    void showErrTip(String msg);

    void onGetProductDetail(ProductDetailBean bean);

    void onGetFactoryDetail(FactoryDetailBean bean);

    void onCollectRessult(ProductCollectResultBean bean);

    void onGetShoppingCart(ShoppingCartBean bean);
}
