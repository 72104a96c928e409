/*
 * Callbacks that AddressListsPresenter calls on the main thread; finishLoadMore(true) means there
 * are no more pages, while false only closes the current load.
 */
package com.zx.eselected.client.mine.newaddress.list;

import com.zx.eselected.client.mine.newaddress.entity.AddressListBean;

/**
 * 视图层接口类
 */
public interface AddressListsView {

    void onAppendList(AddressListBean addressListData);

    void finishRefreshing(); //关闭刷新

    void finishLoadMore(boolean error);  //关闭加载

    void showErrTip(String errTip);

    void clearList();

    void showRefreshing();  //开启刷新和加载

    void onRefreshList(AddressListBean addressListData);  //刷新和加载数据
}
