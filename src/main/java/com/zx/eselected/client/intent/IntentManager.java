/*
 * Builds and sends the intention-money requests: refund lookup, order creation and amount lookup.
 * Each is a NetworkRequest handed to the shared NetworkEngine, which returns an Observable of
 * whatever bean the attached parser produces. The two POST calls send a one-field JSON body, while
 * the amount lookup is a GET with the provider id in the URL. No state is kept between calls, so
 * each presenter creates its own instance and calls any method in any order.
 */
package com.zx.eselected.client.intent;

import android.util.Log;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.intent.util.IntentOrderBean;
import com.zx.eselected.client.intent.util.IntentRefundBean;
import com.zx.eselected.client.intent.util.PlatFormSettingBean;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class IntentManager {

    private static final String TAG = "IntentionRefundManager";

    /**
     * Wraps orderId in a JSON body and pairs it with IntentRefundParser; a failure while filling
     * the body is only logged, so the request is still built and returned.
     */
    public Observable<IntentRefundBean> getRefundIntention(String orderId) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("orderId", orderId);
        } catch (Exception e) {
            Log.e(TAG, "构建请求参数失败", e);
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.ORDER_CUSTOMIZATION_REFUND_INTENTION)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(requestData)
                .setParser(new IntentRefundParser())  // 使用自定义解析器
                .build();

        return NetworkEngine.getInstance().request(request);
    }


    /**
     * 新增意向金订单
     *
     * @param designerId 设计师ID
     * @return Observable<IntentOrderBean>
     */
    public Observable<IntentOrderBean> addIntentionOrder(Long designerId) {
        // Fails through the Observable instead of throwing, so a missing id reaches the
        // subscriber's onError like a network error.
        if (designerId == null) {
            return Observable.error(new IllegalArgumentException("设计师ID designerId 不可为空"));
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("designerId", designerId);
        } catch (JSONException e) {
            return Observable.error(new RuntimeException("构建新增意向金订单请求参数失败", e));
        }


        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_MINE_ORDERCUSTOMIZATION_ADD_INTENTION)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(obj)
                .setParser(new IntentOrderParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }


    /**
     * 意向金金额展示
     */
    public Observable<PlatFormSettingBean> showIntentionOderMoney(Long providerId) {
        // providerId is appended straight after Constants.PLATFORMSETTING with no separator, e.g.
        // 7 adds "7" at the end.
        String urlMoney = Constants.PLATFORMSETTING + providerId;
        Log.d("Network", "请求意向金金额URL: " + urlMoney);
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(urlMoney)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new PlatFormSettingParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }


}
