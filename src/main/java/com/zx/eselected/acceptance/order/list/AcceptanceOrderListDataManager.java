/*
 * Builds network requests for the acceptance order list and for two order actions, and returns
 * each as an observable from the shared NetworkEngine instance. Scheduling and subscription are
 * left to the caller. The page request is a GET with query parameters, read by
 * AcceptanceOrderListParser. The booking and arrival requests POST a JSON body and are read by
 * CommonResultParser.
 */
package com.zx.eselected.acceptance.order.list;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;

public class AcceptanceOrderListDataManager {

    public Observable<AcceptanceOrderListBean> getAcceptanceOrder(int pageNum,int pageSize,List<String> statusList) {
        ParamsKV paramsKV = new ParamsKV();
        try {
            // Numbers are sent as strings. Results are ordered by createTime with asc set to
            // false, that is descending. statusIn joins the statuses with commas, so ["1", "2"]
            // becomes "1,2". If statusList is null, String.join throws and the empty catch lets
            // the request go out without statusIn.
            paramsKV.addParam("pageNum",pageNum + "");
            paramsKV.addParam("pageSize", pageSize + "");
            paramsKV.addParam("orderByColumn","createTime");
            paramsKV.addParam("asc","false");
            paramsKV.addParam("statusIn",String.join(",",statusList));
        } catch (Exception e) {
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSPECTINGENGINEER_ORDERINSPECTING_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new AcceptanceOrderListParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }


    public Observable<CommonResultBean> reservation(String bespeakTime,String orderId){
        JSONObject object = new JSONObject();
        try {
            // A null value is not an error here: Android's JSONObject.put removes the key instead,
            // so the body is sent without that field.
            object.put("bespeakTime",bespeakTime);
            object.put("orderId",orderId);
        } catch (Exception e) {
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSPECTINGENGINEER_ORDERINSPECTING_BESPEAK)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(object)
                .setParser(new CommonResultParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }


    public Observable<CommonResultBean> doorToDoor(String orderId){
        JSONObject object = new JSONObject();
        try {
            object.put("orderId",orderId);
        } catch (Exception e) {
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSPECTINGENGINEER_ORDERINSPECTING_ARRIVE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(object)
                .setParser(new CommonResultParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }

}
