/*
 * Builds the pay-related HTTP requests and hands each to the shared NetworkEngine, returning the
 * Observable it gives back. The three POST methods send a JSON body keyed orderId and payMethod,
 * and the intent call adds a cartIds array. Each uses its own parser to turn the reply into a
 * ReturnOrderPaymentBen. The two GET methods append an id to a base URL. No state is kept between
 * calls, so the methods can be called in any order.
 */
package com.zx.eselected.client.pay;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.orders.alls.parser.PayIntentionParser;
import com.zx.eselected.client.pay.entity.MessageBean;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.client.pay.entity.ReturnPaymentResultQueryBen;
import com.zx.eselected.client.pay.parese.MessageParser;
import com.zx.eselected.client.pay.parese.OrderCustomizationPayEarnestMoneyParser;
import com.zx.eselected.client.pay.parese.OrderCustomizationPayFinalPaymentParser;
import com.zx.eselected.client.pay.parese.PaymentResultQueryParser;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;

public class PayDataManager {


    /**
     * Sends the earnest-money payment for an order, and OrderCustomizationPayEarnestMoneyParser
     * decodes the reply. If putting a field fails, the exception is dropped and the request is
     * still built with the fields set so far.
     */
    public Observable<ReturnOrderPaymentBen> getOrderCustomizationPayEarnestMoney(String orderId, int payMethod) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderId", orderId);
            obj.put("payMethod", payMethod);
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.ORDERCUSTOMIZATION_PAY_EARNESTMONEY)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(obj)
                .setParser(new OrderCustomizationPayEarnestMoneyParser())
                .build();
        return NetworkEngine.getInstance().request(request);

    }

    /**
     * Posts the same body as the earnest-money call to the final-payment URL, with its own parser.
     * A failed put is likewise ignored here.
     */
    public Observable<ReturnOrderPaymentBen> getOrderCustomizationPayFinalPayment(String orderId, int payMethod) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderId", orderId);
            obj.put("payMethod", payMethod);
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.ORDERCUSTOMIZATION_PAY_FINALPAYMENT)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(obj)
                .setParser(new OrderCustomizationPayFinalPaymentParser())
                .build();
        return NetworkEngine.getInstance().request(request);

    }

    /**
     * Unlike the two calls above, a failure while building the body ends the call with an error
     * Observable instead of sending a partial body.
     */
    public Observable<ReturnOrderPaymentBen> getOrderCustomizationPayIntent(String orderId, int payMethod,String CartId) {
        JSONObject obj = new JSONObject();
        try {
            // The cart ids are put before orderId and payMethod. Entries are trimmed first. If
            // CartId is null or an entry still fails Long.parseLong, no request is made and the
            // returned Observable emits the error.
            String[] cartIds = CartId.split(",");

            JSONArray cartIdArray = new JSONArray();
            // For CartId "12, 34" the split gives "12" and " 34", trimming yields 12 and 34, and
            // cartIds becomes [12,34]. An empty CartId splits to one empty entry, which fails
            // parsing.
            for(int i=0;i<cartIds.length;i++)
                cartIdArray.put(Long.parseLong(cartIds[i].trim()));
            obj.put("cartIds",cartIdArray);

            obj.put("orderId", orderId);
            obj.put("payMethod", payMethod);
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.<ReturnOrderPaymentBen>error(e);
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.ORDER_CUSTOMIZATION_PAY_INTENTION)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(obj)
                .setParser(new PayIntentionParser())
                .build();
        return NetworkEngine.getInstance().request(request);

    }


    /**
     * The id is concatenated directly to PAYMENT_QUERYRESULT with no separator or encoding, so id
     * "42" is sent as that constant followed by 42.
     */
    public Observable<ReturnPaymentResultQueryBen> getPaymentResult(String id) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.PAYMENT_QUERYRESULT+id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new PaymentResultQueryParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }


    /**
     * The long id is turned into its decimal text and appended to PLATFORMHELP the same way, so 7
     * becomes a trailing "7".
     */
    public Observable<MessageBean> getMessage(long id){
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.PLATFORMHELP+id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new MessageParser())
                .build();
        return NetworkEngine.getInstance().request(request);


    }

}
