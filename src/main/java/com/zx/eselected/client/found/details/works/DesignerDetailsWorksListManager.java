/*
 * Builds the GET request for one page of a designer's works and hands it to the shared
 * NetworkEngine, which returns an Observable of the parsed result.
 */
package com.zx.eselected.client.found.details.works;

import android.util.Log;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class DesignerDetailsWorksListManager {

    public Observable<DesignerDetailsListResult> getDesignerDetailsList(Long designerId, Integer pageNum, Integer pageSize) {
        ParamsKV kv = new ParamsKV();
        // All three values are sent as query strings, and DesignerDetailsListParser turns the
        // response into the result type.
        kv.addParam("designerId", designerId + "");
        kv.addParam("pageNum", pageNum + "");
        kv.addParam("pageSize", pageSize + "");
        Log.d("获取设计师详细信息作品列表",kv.toString());
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DESIGN_ARTWORK_PAGE)
                .addQuery(kv)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignerDetailsListParser())
                .build();
        return NetworkEngine.getInstance().request(request);

    }
}
