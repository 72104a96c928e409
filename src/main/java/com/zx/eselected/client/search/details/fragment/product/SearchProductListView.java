/*
 * Callbacks SearchProductListPresenter drives: tips, replacing or appending the product list, and
 * the refresh and load-more indicators, on top of ErrorMessageView.
 */
package com.zx.eselected.client.search.details.fragment.product;

import com.zx.eselected.client.product.list.ProductListBean;
import com.zx.eselected.client.view.ErrorMessageView;

public interface SearchProductListView extends ErrorMessageView {
    void showErrTip(String err);

    void onRefreshList(ProductListBean productListBean);

    void onAppendList(ProductListBean clientHomeFactoryListBen);

    void finishRefreshing();

    void showRefreshing();

    void finishLoadMore(boolean noMore);

}
