/*
 * Callbacks that report errors and deliver loaded categories to the screen.
 */
package com.zx.eselected.factory.product.cate;

import com.zx.eselected.client.login.wechat.view.ILoadingView;

public interface ICateMenuView extends ILoadingView{

	void showErrTip(String msg);

	void onGetCates(ProductCatesBean bean);
}
