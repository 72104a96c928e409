/*
 * Builds requests for the customer's customization orders and hands each one to the NetworkEngine
 * instance, returning the Observable it produces. The list call sends paging, a fixed
 * createTime-descending sort and an optional status filter as query parameters, and parses with
 * OrderListParser. Contract signing, receipt and acceptance put the order id in a GET path, while
 * cancel posts it in a JSON body. These four all parse with CommonResultParser.
 */
package com.zx.eselected.client.order.list;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;

public class OrderListDataManager {
    public Observable<OrderListBean> getOrderList(int pageNum,int pageSize, List<String> statusList){
        ParamsKV paramsKV = new ParamsKV();
        // Numbers go out as text: pageNum 2 and pageSize 10 become "2" and "10".
        paramsKV.addParam("pageNum", pageNum+"");
        paramsKV.addParam("pageSize", pageSize+"");
        paramsKV.addParam("orderByColumn", "createTime");
        // asc false with createTime asks for the newest orders first.
        paramsKV.addParam("asc", "false");
        // A null or empty list sends no statusIn at all. Otherwise values join with commas, so
        // ["1","3"] becomes statusIn=1,3.
        if(statusList != null && statusList.size() != 0){
            paramsKV.addParam("statusIn", String.join(",",statusList));
        }

        Observable<OrderListBean> ret = null;
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.ORDER_CUSTOMIZATION_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new OrderListParser())
                .build();
        ret = NetworkEngine.getInstance().request(request);
        return ret;
    }

    public Observable<CommonResultBean> signContract(String orderId){
        Observable<CommonResultBean> ret = null;
        // orderId is appended unencoded, so it must already be path-safe. A null id gives the
        // literal text "null" at the end of the path.
        String url = Constants.Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/contract/sign/" + orderId;
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(url)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new CommonResultParser())
                .build();
        ret = NetworkEngine.getInstance().request(request);
        return ret;
    }

    public Observable<CommonResultBean> confirmReceipt(String orderId){
        Observable<CommonResultBean> ret = null;
        String url = Constants.Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/delivery/confirm/" + orderId;
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(url)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new CommonResultParser())
                .build();
        ret = NetworkEngine.getInstance().request(request);
        return ret;
    }

    public Observable<CommonResultBean> confirmAcceptance(String orderId){
        Observable<CommonResultBean> ret = null;
        String url = Constants.Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/inspecting/confirm/" + orderId;
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(url)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new CommonResultParser())
                .build();
        ret = NetworkEngine.getInstance().request(request);
        return ret;
    }

    public Observable<CommonResultBean> cancleOrder(String orderId){
        // Cancel is the only POST here, with body {"orderId": orderId}. If put throws, the request
        // still goes out with an empty JSON object.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("orderId", orderId);
        }catch(Exception e){

        }

        Observable<CommonResultBean> ret = null;
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_MINE_ORDERCUSTOMIZATION_CANCEL)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new CommonResultParser())
                .setJSONObj(jsonObject)
                .build();
        ret = NetworkEngine.getInstance().request(request);
        return ret;
    }
}
