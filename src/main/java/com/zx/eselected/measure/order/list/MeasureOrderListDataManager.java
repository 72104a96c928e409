/*
 * Builds the network requests for a measurer's order list screen and hands each one to the shared
 * NetworkEngine, which returns an RxJava Observable of the parsed result. The paged list query
 * goes out as a GET with query parameters. Booking a visit and confirming arrival go out as POSTs
 * with a JSON body, and both are parsed into a CommonResultBean.
 */
package com.zx.eselected.measure.order.list;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;

public class MeasureOrderListDataManager {

    // 查询订单列表
    public Observable<MeasurerOrderListBean> getMeasurerOrder(int curPage, int pageSize, List<String> statusList) {

        ParamsKV params = new ParamsKV();
        try {
            params.addParam("pageNum", curPage + "");
            params.addParam("pageSize", pageSize + "");
            // The statuses go out as one comma-separated value, so a list of "a" and "b" becomes
            // "a,b". A null list makes String.join throw; the empty catch swallows that, and the
            // query is sent with only pageNum and pageSize.
            params.addParam("statusIn", String.join(",", statusList));
        } catch (Exception ex) {
        }

        // MeasurerOrderListParser turns the response into the MeasurerOrderListBean that the
        // presenter reads rows and total from.
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.MEASURER_ORDERMEASURE_PAGE).setMethod(NetworkRequest.Method.GET).setQuery(params).setParser(new MeasurerOrderListParser()).build();
        return NetworkEngine.getInstance().request(request);
    }

    // 预约
    public Observable<CommonResultBean> reservation(String bespeakTime, String orderId) {
        JSONObject object = new JSONObject();
        try {
            // bespeakTime is passed through unchanged; the fragment supplies it as "yyyy-MM-dd
            // HH:mm:ss".
            object.put("bespeakTime", bespeakTime);
            object.put("orderId", orderId);
        } catch (Exception ex) {
        }

        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.MEASURER_ORDERMEASURE_BESPEAK).setMethod(NetworkRequest.Method.POST).setJSONObj(object).setParser(new CommonResultParser()).build();
        return NetworkEngine.getInstance().request(request);
    }

    // 确认上门
    public Observable<CommonResultBean> doorToDoor(String orderId) {
        JSONObject object = new JSONObject();
        try {
            object.put("orderId", orderId);
        } catch (Exception ex) {
        }

        // This request carries only the order id; the caller turns the result into success or
        // failure by its code field.
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.MEASURER_ORDERMEASURE_ARRIVE).setMethod(NetworkRequest.Method.POST).setJSONObj(object).setParser(new CommonResultParser()).build();
        return NetworkEngine.getInstance().request(request);
    }
}
