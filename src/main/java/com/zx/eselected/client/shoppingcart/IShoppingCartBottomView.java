/*
 * Callbacks ShoppingCartBotttomPresenter drives on the main thread: the loaded cart, a successful
 * delete, and error text to show.
 */
package com.zx.eselected.client.shoppingcart;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;

public interface IShoppingCartBottomView extends ILoadingView {
    void onGetShoppingCart(ShoppingCartBean shoppingCartBean);

    void onDeleteItem(CommonResultBean resultBean);

    void showErrTip(String beanRxString);
}
