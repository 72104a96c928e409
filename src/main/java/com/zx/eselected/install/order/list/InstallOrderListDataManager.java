/*
 * Builds the three network requests behind the install order list: a paged GET of orders, and two
 * POSTs that book a visit time or report arrival. Each method hands back the Observable from
 * NetworkEngine without subscribing to it, so the caller subscribes and picks the threads.
 * InstallOrderListParser turns the list response into an InstallOrderListBean. The two actions
 * share CommonResultParser, whose code and msg the presenter checks.
 */
package com.zx.eselected.install.order.list;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;

public class InstallOrderListDataManager {
    public Observable<InstallOrderListBean> getInstallOrder(
                                                            int pageNum,
                                                            int pageSize,
                                                            List<String> statusIn){
        ParamsKV paramsKV = new ParamsKV();
        try{
            // Numbers go into the query as strings; pages are 1-based, matching how the presenter
            // counts them.
            paramsKV.addParam("pageNum", pageNum + "");
            paramsKV.addParam("pageSize", pageSize + "");
            paramsKV.addParam("orderByColumn", "createTime");
            // Sorting by createTime with asc false puts the newest orders first, so page 1 always
            // holds the latest ones.
            paramsKV.addParam("asc", "false");
            // Statuses are sent as one comma-joined value, e.g. ["1","2"] becomes "1,2". A null
            // list makes String.join throw, and the catch then leaves statusIn out while the
            // earlier parameters stay.
            paramsKV.addParam("statusIn", String.join(",", statusIn));
        }catch (Exception e){

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSTALLER_ORDERINSTALL_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser( new InstallOrderListParser())
                .build();
        Observable observable = NetworkEngine.getInstance().request(request);
        return observable;
    }

    public Observable<CommonResultBean> reservation(String bespeakTime, String orderId) {
        JSONObject object = new JSONObject();
        try {
            // bespeakTime is passed through as given; the fragment sends it as yyyy-MM-dd HH:mm:ss
            // set to midnight of the chosen day.
            object.put("bespeakTime", bespeakTime);
            object.put("orderId", orderId);
        } catch (Exception e) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSTALLER_ORDERINSTALL_BESPEAK)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(object)
                .setParser(new CommonResultParser())
                .build();
        Observable observable = NetworkEngine.getInstance().request(request);
        return observable;
    }

    public Observable<CommonResultBean> doorToDoor(String orderId) {
        JSONObject object = new JSONObject();
        try {
            // Arrival carries only the order id; the server result is judged by the presenter from
            // the parsed code.
            object.put("orderId", orderId);
        } catch (Exception e) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSTALLER_ORDERINSTALL_ARRIVE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(object)
                .setParser(new CommonResultParser())
                .build();
        Observable observable = NetworkEngine.getInstance().request(request);
        return observable;
    }
}
