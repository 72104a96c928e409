/*
 * Builds the three network requests for the measuring order screen and gives each to the
 * NetworkEngine singleton, returning its Observable without subscribing. The presenter chooses the
 * threads and subscribes. The detail request is a GET with the order id appended to the URL,
 * parsed into MeasureOrderDetailBean. Booking and arrival are POSTs with a JSON body, parsed by
 * CommonResultParser.
 */
package com.zx.eselected.measure.order.detail;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

/**
 * 订单详情数据管理器
 */
public class MeasureOrderDetailDataManager  {

    public Observable<MeasureOrderDetailBean> getMeasurerOrderDetail(String id) {
        NetworkRequest request =
                new NetworkRequest.Builder().setUrl(Constants.MEASURER_ORDERMEASURE+id)
                        .setMethod(NetworkRequest.Method.GET).setParser(new MeasureOrderDetailParser())
                        .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<CommonResultBean> reservation(String bespeakTime,String orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // bespeakTime is sent as given; the activity builds it as "yyyy-MM-dd HH:mm:ss" at
            // midnight.
            jsonObject.put("bespeakTime", bespeakTime);
            jsonObject.put("orderId", orderId);
        } catch (Exception e) {

        }

        NetworkRequest request =
                new NetworkRequest.Builder().setUrl(Constants.MEASURER_ORDERMEASURE_BESPEAK)
                        .setMethod(NetworkRequest.Method.POST).setJSONObj(jsonObject)
                        .setParser(new CommonResultParser()).build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<CommonResultBean> doorToDoor(String orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Android's JSONObject.put drops the key when the value is null, so a null id sends an
            // empty object.
            jsonObject.put("orderId", orderId);
        } catch (Exception e) {

        }
        NetworkRequest request =
                new NetworkRequest.Builder().setUrl(Constants.MEASURER_ORDERMEASURE_ARRIVE)
                        .setMethod(NetworkRequest.Method.POST).setJSONObj(jsonObject)
                        .setParser(new CommonResultParser()).build();
        return NetworkEngine.getInstance().request(request);
    }

}
