/*
 * Sends the three payment requests for a customized order: earnest money, final payment and pay
 * intention. Each method puts orderId and payMethod into a JSON body and builds a POST request.
 * The request gets its own URL constant and a parser, and goes to the NetworkEngine singleton. The
 * method returns the resulting Observable without subscribing, so the caller decides threading and
 * handles the result. No state is kept between calls, and every call builds a fresh body and
 * request.
 */
package com.zx.eselected.client.pay.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.orders.alls.parser.PayIntentionParser;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.client.pay.parese.OrderCustomizationPayEarnestMoneyParser;
import com.zx.eselected.client.pay.parese.OrderCustomizationPayFinalPaymentParser;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class PayManager {
    /**
     * 获取在线定制订单支付定金
     */
    public Observable<ReturnOrderPaymentBen> getOrderCustomizationPayEarnestMoney(String orderId, Integer payMethod) {
        // Body keys are "orderId" and "payMethod". With org.json, putting a null payMethod removes
        // that key, so the body then holds only orderId.
        JSONObject jsonObj = new JSONObject();
        // If a put throws, the empty catch still lets the request go out, carrying whichever keys
        // were added before the failure.
        try {
            jsonObj.put("orderId", orderId);
            jsonObj.put("payMethod", payMethod);
        } catch (Exception e) {
        }
        // The parser turns the raw response into the ReturnOrderPaymentBen that the Observable
        // emits.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.ORDERCUSTOMIZATION_PAY_EARNESTMONEY)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObj)
                .setParser(new OrderCustomizationPayEarnestMoneyParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 获取在线定制订单支付尾款
     */
    public Observable<ReturnOrderPaymentBen> getOrderCustomizationPayFinalPayment(String orderId, Integer payMethod) {
        // The body matches the earnest-money call; only the URL constant and parser class differ.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("orderId", orderId);
            jsonObj.put("payMethod", payMethod);
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.ORDERCUSTOMIZATION_PAY_FINALPAYMENT)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObj)
                .setParser(new OrderCustomizationPayFinalPaymentParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 获取在线定制订单支付意向
     */
    public Observable<ReturnOrderPaymentBen> getOrderCustomizationPayIntent(String orderId, int payMethod) {
        // payMethod is a primitive int here, so the "payMethod" key is always present in the body.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("orderId", orderId);
            jsonObj.put("payMethod", payMethod);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.ORDER_CUSTOMIZATION_PAY_INTENTION)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObj)
                .setParser(new PayIntentionParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
