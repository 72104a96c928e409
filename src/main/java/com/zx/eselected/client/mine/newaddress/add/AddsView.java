/*
 * Callbacks that AddsPresenter uses to report an add-address error or success to its screen.
 */
package com.zx.eselected.client.mine.newaddress.add;

import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;

public interface AddsView {

    void showErrTip(String errMsg);

    void onNewAddress(ReturnOperationSuccessfulBen returnOperationSuccessfulBen);
}
