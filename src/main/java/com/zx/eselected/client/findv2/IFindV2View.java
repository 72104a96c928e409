/*
 * Callbacks through which FindV2Presenter drives the product list screen: page results, ending the
 * refresh and load-more indicators, and error tips.
 */
package com.zx.eselected.client.findv2;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.product.list.ProductListBean;

public interface IFindV2View extends ILoadingView {

    void onRefreshList(ProductListBean productListBean);

    void onAppendList(ProductListBean productListBean);

    void finishRefreshing();

    void finishLoadMore(boolean noMoreData);

    void showRefreshing();

    void showErrTip(String err);
}
