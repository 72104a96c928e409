/*
 * Callbacks the cash-out list presenter drives; finishLoadMore(true) tells the view that no
 * further pages exist.
 */
package com.zx.eselected.wallet.payouts.list;

public interface CashOutListView {
    void showRefreshing();

    void finishLoadMore(boolean noMoreDta);

    void finishRefreshing();

    void showErrTip(String errTip);

    void onRefreshList(CashOutListBen cashOutListBen);

    void onAppendList(CashOutListBen cashOutListBen);

}
