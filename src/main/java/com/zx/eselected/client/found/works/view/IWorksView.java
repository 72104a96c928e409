/*
 * Callbacks that WorksPresenter invokes on the main thread to end refresh or load-more, replace,
 * append or clear the artwork list, and show error text.
 */
package com.zx.eselected.client.found.works.view;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.found.works.entity.ReturnDesignArtworkListBen;

public interface IWorksView extends ILoadingView {
    void finishRefreshing();

    void finishLoadMore(boolean noMoreData);

    void onAppendList(ReturnDesignArtworkListBen ben);

    void onRefreshList(ReturnDesignArtworkListBen ben);

    void onClearList();

    void showErrTip(String err);

    void showRefreshing();
}
