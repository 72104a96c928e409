/*
 * Callbacks through which PayActivity receives the payment data: prepay fields, the server's
 * payment orders for deposit, final payment and pay intent, a queried payment status, messages and
 * error text. It extends ILoadingView.
 */
package com.zx.eselected.client.pay;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.pay.entity.MessageBean;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.client.pay.entity.ReturnPaymentResultQueryBen;

public interface IPayView extends ILoadingView {
    void onPrepayResult(PrepayResult prepayResult);
    void showErrTip(String msg);
    void onGetMessage(MessageBean messageBean);
    void onPaymentResult(ReturnPaymentResultQueryBen resultQueryBen);
    void onCustomizationPayEarnestMoney(ReturnOrderPaymentBen returnOrderPaymentBen);
    void onOrderCustomizationPayIntent(ReturnOrderPaymentBen returnOrderCustomizationPayIntentBen);
    void onOrderCustomizationPayFinalPayment(ReturnOrderPaymentBen returnOrderPaymentBen);
}
