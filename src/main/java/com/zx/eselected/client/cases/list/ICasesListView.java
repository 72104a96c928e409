/*
 * Callbacks the presenter uses to drive the case list screen: replace, append or clear rows, end
 * animations, and show tips.
 */
package com.zx.eselected.client.cases.list;

import com.zx.eselected.client.common.ILoadingView;

public interface ICasesListView extends ILoadingView {
    void onRefreshList(CasesListBean bean);
    void onAppendList(CasesListBean bean);
    void onClearList();
    void finishRefreshing();
    void finishLoadMore(boolean noMore);
    void showErrTip(String msg);
    void showRefreshing();
}
