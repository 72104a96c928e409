/*
 * Builds the GET request for one case detail and returns the engine's Observable, whose reply
 * CasesDetailParser turns into a CasesDetailBean.
 */
package com.zx.eselected.client.cases.detail;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class CasesDetailDataManager {

    public Observable<CasesDetailBean> getDetail(int id) {
        // The id is appended to the path; for example, id 12 requests the host followed by
        // /client/analysis/customCase/12.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST+"/client/analysis/customCase/"+id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new CasesDetailParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
