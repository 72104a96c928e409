/*
 * Callbacks a presenter uses to fill the product list, end the refresh or load-more gestures, or
 * show an error.
 */
package com.zx.eselected.client.product.list;

import com.zx.eselected.client.common.ILoadingView;

public interface IProductListView extends ILoadingView {

	public void showErrTip(String err);

	public void onRefreshList(ProductListBean value);

	public void onAppendList(ProductListBean bean);

	public void finishRefreshing();

	public void finishLoadMore(boolean noMoreData);

	public void showRefreshing();

}
