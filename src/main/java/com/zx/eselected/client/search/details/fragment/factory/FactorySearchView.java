/*
 * Callbacks the factory search presenter drives: error tips, replacing or appending the result
 * list, and starting or stopping the refresh and load-more indicators.
 */
package com.zx.eselected.client.search.details.fragment.factory;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.homev2.ClientHomeFactoryListBen;

public interface FactorySearchView extends ILoadingView {
    void showErrTip(String err);

    void onRefreshList(ClientHomeFactoryListBen factoryListBen);

    void onAppendList(ClientHomeFactoryListBen clientHomeFactoryListBen);

    void finishRefreshing();
    void showRefreshing();
    void finishLoadMore(boolean noMore);

}
