/*
 * Callbacks driven by AddNewSkuPresenter: a success method per operation, showErrTip for failures,
 * plus ILoadingView's loading methods.
 */
package com.zx.eselected.factory.sku.addnew;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.login.wechat.view.ILoadingView;

public interface IAddNewSkuView extends ILoadingView {
    void onAddNewResult(CommonResultBean commonResultBean);
    void onEditResult(CommonResultBean commonResultBean);
    void showErrTip(String errMessage);
}
