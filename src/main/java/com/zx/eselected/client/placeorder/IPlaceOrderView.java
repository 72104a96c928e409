/*
 * Callbacks through which the order presenter hands the cart, the order result and error tips to
 * the screen.
 */
package com.zx.eselected.client.placeorder;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;

public interface IPlaceOrderView extends ILoadingView {
    void showErrTip(String errTip);

    void onPlaceOrderResult(PlaceOrderResult resultBean);

    void onGetShoppingCart(ShoppingCartBean shoppingCartBean);
}
