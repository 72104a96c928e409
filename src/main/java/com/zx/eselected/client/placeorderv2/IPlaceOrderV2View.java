/*
 * Callbacks through which the presenter hands order, cart, communication and role-ID results or
 * error tips to the order screen, on top of the ILoadingView methods.
 */
package com.zx.eselected.client.placeorderv2;

import com.zx.eselected.client.chat.DesignCommunicateBean;
import com.zx.eselected.client.chat.UserRoleIDBean;
import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;

public interface IPlaceOrderV2View extends ILoadingView {

    void showErrTip(String errTip);

    void onPlaceOrderResult(PlaceOrderV2Result resultBean);

    void onGetShoppingCart(ShoppingCartBean shoppingCartBean);

    void onGetDesignCommunicateDetail(DesignCommunicateBean communicateBean);

    void onGetUserDesignerID(UserRoleIDBean roleIDBean);

}
