/*
 * The presenter uses these callbacks to deliver a successful contract-details result or an error
 * message to the screen.
 */
package com.zx.eselected.client.signature.details;

public interface ContractDetailsView {

    void onRefreshList(ContractDetailsResult result);

    void showErrTip(String msg);
}
