/*
 * Callbacks that DepositPaymentPresenter uses to deliver successful deposit results on the main
 * thread; onError, used for failures, comes from ErrorMessageView.
 */
package com.zx.eselected.factory.mine.deposit.view;

import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.factory.mine.deposit.entuty.ReturnDepositFactoryDepositAmountBen;
import com.zx.eselected.factory.mine.deposit.entuty.ReturnDepositInfoBen;

public interface DepositPaymentView extends ErrorMessageView {
    /**
     * Called only when the deposit-info response has code 200.
     */
    void onDepositInfo(ReturnDepositInfoBen depositInfoBen);
    void onDepositFactoryDepositAmount(ReturnDepositFactoryDepositAmountBen depositFactoryDepositAmountBen);
    /**
     * Receives the shared order-payment bean, because the deposit payment reuses that response
     * type.
     */
    void onDepositPayment(ReturnOrderPaymentBen depositPaymentBen);
}
