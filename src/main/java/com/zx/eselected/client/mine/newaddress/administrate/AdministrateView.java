/*
 * Callbacks the address list screen implements for its presenter: refresh and load-more
 * indicators, a first or appended page of addresses, delete and set-default results, and error
 * tips.
 */
package com.zx.eselected.client.mine.newaddress.administrate;

import com.zx.eselected.client.mine.newaddress.entity.AddressListBean;
import com.zx.eselected.client.mine.newaddress.entity.ModifyDefaultBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;

public interface AdministrateView {
    void showRefreshing();

    void finishRefreshing();

    /**
     * isMax is true when the presenter finds no further pages to load.
     */
    void finishLoadMore(boolean isMax);

    void onRefreshList(AddressListBean list);

    void onAppendList(AddressListBean list);

    void onModifyDefault(ModifyDefaultBen modifyDefaultBen);

    void onDelete(ReturnOperationSuccessfulBen returnOperationSuccessfulBen);

    void showErrTip(String tip);
}
