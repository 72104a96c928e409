/*
 * Wraps the two network calls this screen needs, fetching the order detail and posting the
 * acceptance result, with NetworkEngine. Each method returns an Observable and attaches no
 * threading, so the presenter chooses the schedulers and handles the parsed results.
 */
package com.zx.eselected.acceptance.order.commitresult;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.acceptance.order.detail.AcceptanceOrderDetailBean;
import com.zx.eselected.acceptance.order.detail.AcceptanceOrderDetailParser;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

public class CommitAcceptanceResultDataManager {

    /**
     * 获取验收订单的详情
     */
    public Observable<AcceptanceOrderDetailBean> getAcceptanceOrderDetail(String orderId){
        // The order id is appended directly to the URL constant, and the response is parsed into
        // an AcceptanceOrderDetailBean.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSPECTINGENGINEER_ORDERINSPECTING + orderId)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new AcceptanceOrderDetailParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 提交验收结果
     */
    public Observable<CommonResultBean> commitResult(JSONObject bean){
        // Sends the given JSON object as the POST body and parses the reply as a CommonResultBean.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.INSPECTINGENGINEER_ORDERINSPECTING_SUBMIT)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(bean)
                .setParser(new CommonResultParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }


}
