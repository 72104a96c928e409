/*
 * Callbacks that DepositRefundPresenter drives: error text, or the code-200 refund reply.
 */
package com.zx.eselected.client.placeorderv2.depositrefund;

import com.zx.eselected.client.common.ILoadingView;

public interface IDepositRefundView extends ILoadingView {
    void showErrTip(String msg);

    void onDepositRefund(DepositDataBean bean);
}
