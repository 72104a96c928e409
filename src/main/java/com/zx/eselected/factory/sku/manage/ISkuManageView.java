/*
 * Callbacks the SKU list presenter uses to fill, clear and refresh the list and to show error
 * tips.
 */
package com.zx.eselected.factory.sku.manage;

import com.zx.eselected.client.login.wechat.view.ILoadingView;

public interface ISkuManageView extends ILoadingView {
    void onRefreshList(SkuListBean list);

    void onClearList();

    void finishRefreshing();

    void showRefreshing();

    void showErrTip(String tip);
}
