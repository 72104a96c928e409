/*
 * Callbacks that ChangeDetailsListPresenter drives while paging change records.
 * finishLoadMore(true) means every row is loaded, and false leaves load-more open for another
 * page.
 */
package com.zx.eselected.wallet.view;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.wallet.entity.ReturnChangeListBen;

public interface ChangeDetailsListView extends ErrorMessageView {
    public void showRefreshing();//显示刷新视图
    public void finishRefreshing();//关闭刷新视图
    public void finishLoadMore(boolean isAll);//关闭加载视图
    public void onRefreshList(ReturnChangeListBen data); //更新数据源
    public void onAppendList(ReturnChangeListBen data); //更新数据源
    public void showErrTip(String err);//显示错误信息
}
