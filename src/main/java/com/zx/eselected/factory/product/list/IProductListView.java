/*
 * View contract implemented by ProductListActivity: replacing, appending or clearing list rows,
 * ending refresh and load-more states, showing tips, and receiving factory-detail and on/off
 * results.
 */
package com.zx.eselected.factory.product.list;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.factory.factorydata.entity.ReturnMyFactoryDetailsBen;

public interface IProductListView extends ILoadingView {
    void onClearList();
    void onRefreshList(ProductListBean bean);
    void onAppendList(ProductListBean bean);
    void finishRefreshing();
    void finishLoadMore(boolean noMore);
    void showErrTip(String err);
    void showRefreshing();
    void onGetFatoryDetail(ReturnMyFactoryDetailsBen detailsBen);
    void onOffResult(CommonResultBean bean);
}
