/*
 * Callback contract that receives a ReturnOrderPaymentBen for an order's intent payment, final
 * payment, or custom-order earnest payment, with errors through ErrorMessageView.
 */
package com.zx.eselected.client.pay.view;

import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface PayView extends ErrorMessageView {

    /**
     * 订单支付意向金
     */
    void onOrderCustomizationPayIntentPayment(ReturnOrderPaymentBen returnOrderPaymentBen);

    /**
     * 订单支付尾款
     */
    void onOrderCustomizationPayFinalPayment(ReturnOrderPaymentBen returnOrderPaymentBen);

    /**
     * 定制购物支付订金
     */
    void onCustomizationPayEarnestMoney(ReturnOrderPaymentBen returnOrderPaymentBen);

}
