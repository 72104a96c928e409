/*
 * Builds the two network calls of the measurement-result flow: a GET that appends the order ID to
 * a fixed URL and parses the reply as an order detail, and a POST that sends a JSON body and
 * parses a generic result. Each method only assembles a request and hands it to the shared network
 * engine, returning its Observable. Threading and subscription are left to the caller, here the
 * presenter.
 */
package com.zx.eselected.measure.order.commitresult;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.measure.order.detail.MeasureOrderDetailBean;
import com.zx.eselected.measure.order.detail.MeasureOrderDetailParser;

import org.json.JSONObject;

import rx.Observable;

public class CommitResultDataManager {

    public Observable<MeasureOrderDetailBean> getMeasurerOrderDetail(String orderID) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEASURER_ORDERMEASURE + orderID)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new MeasureOrderDetailParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<CommonResultBean> commitResult(JSONObject json) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEASURER_RDERMEASURE_SUBMIT)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(json)
                .setParser(new CommonResultParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
