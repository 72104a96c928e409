/*
 * Callbacks the presenter drives on the main thread; the list activity implements them.
 */
package com.zx.eselected.client.signature.list;

public interface ContractAdministratorView {
    void onRefreshList(ContractAdministratorListResult contractAdministratorListResult);

    void onAppendList(ContractAdministratorListResult contractAdministratorListResult);

    void finishRefreshing();

    void finishLoadMore(boolean noMore);

    void showRefreshing();

    void showErrTip(String tip);
}
