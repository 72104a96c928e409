/*
 * Callbacks a view implements for loading and refresh state, load-more completion, error tips,
 * factory list pages and categories.
 */
package com.zx.eselected.client.homev2;

import com.zx.eselected.client.common.ILoadingView;

public interface IClientHomeNewV2View extends ILoadingView {
    void showRefreshing();
    void finishRefreshing();
    void finishLoadMore(boolean isAllLoaded);
    void showErrTip(String tip);
    void onAppendList(ClientHomeFactoryListBen data);
    void onRefreshList(ClientHomeFactoryListBen data);
    void onGetCates(ClientHomeCateBean data);
}
