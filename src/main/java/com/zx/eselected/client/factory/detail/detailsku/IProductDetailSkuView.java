/*
 * View callbacks for the SKU picker: the add-to-cart result and a text tip. Loading display comes
 * from ILoadingView.
 */
package com.zx.eselected.client.factory.detail.detailsku;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;

public interface IProductDetailSkuView extends ILoadingView {
    void onAddShoppingCartResult(CommonResultBean bean);
    void showErrTip(String tip);
}
