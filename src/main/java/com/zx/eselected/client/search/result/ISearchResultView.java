/*
 * Callbacks the search presenter uses to push a refreshed or appended product page, stop the
 * refresh or load-more spinners and show error tips.
 */
package com.zx.eselected.client.search.result;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.product.list.ProductListBean;

public interface ISearchResultView extends ILoadingView {
    void onRefreshList(ProductListBean productListBean);
    void onAppendList(ProductListBean productListBean);
    void finishRefreshing();
    void finishLoadMore(boolean noMore);
    void showErrTip(String msg);
    void showRefreshing();
}
