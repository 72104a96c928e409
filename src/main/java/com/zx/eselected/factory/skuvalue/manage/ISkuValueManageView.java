/*
 * Lets the presenter drive the value list screen: fill or clear the list, stop refreshing and show
 * error tips.
 */
package com.zx.eselected.factory.skuvalue.manage;

import com.zx.eselected.client.login.wechat.view.ILoadingView;

public interface ISkuValueManageView extends ILoadingView {
    void onRefreshList(SkuValueListBean skuListBean);
    void onClearList();
    void finishRefreshing();
    void showRefreshing();
    void showErrTip(String msg);
}
