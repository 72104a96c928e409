/*
 * Callback contract that receives the result of a payment status query, with error reporting
 * inherited from ErrorMessageView.
 */
package com.zx.eselected.client.pay.view;

import com.zx.eselected.client.pay.entity.ReturnPaymentResultQueryBen;
import com.zx.eselected.client.view.ErrorMessageView;

/**
 * 支付状态查询
 */
public interface PaymentResultQueryView extends ErrorMessageView {

    void onPaymentResultQuery(ReturnPaymentResultQueryBen returnPaymentResultQueryBen);

}
