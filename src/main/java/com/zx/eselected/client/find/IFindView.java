/*
 * Callbacks through which FindPresenter drives the recommendation screen: page results, ending the
 * indicators, error tips and clearing the list before a refresh.
 */
package com.zx.eselected.client.find;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.home.newhome.HomeRecommendListBean;

public interface IFindView extends ILoadingView {

    void onRefreshList(HomeRecommendListBean clientHomeFactoryListBen);

    void onAppendList(HomeRecommendListBean factoryListBen);

    void finishRefreshing();

    void finishLoadMore(boolean noMoreData);

    void showRefreshing();

    void showErrTip(String err);

    void onClearList();
}
