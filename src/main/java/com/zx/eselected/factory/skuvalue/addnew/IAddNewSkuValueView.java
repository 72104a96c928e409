/*
 * Callbacks the add/edit presenter uses to report success for each action, show error tips and
 * toggle the loading indicator.
 */
package com.zx.eselected.factory.skuvalue.addnew;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.login.wechat.view.ILoadingView;

public interface IAddNewSkuValueView extends ILoadingView {
    void onAddNewResult(CommonResultBean result);

    void onEditResult(CommonResultBean result);

    void showErrTip(String tip);
}
