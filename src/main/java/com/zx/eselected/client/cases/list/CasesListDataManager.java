/*
 * Builds the GET request for one page of cases, with pageNum and pageSize sent as query strings
 * and CasesListParser turning the reply into a CasesListBean, and returns NetworkEngine's
 * Observable for it; the caller chooses the threads.
 */
package com.zx.eselected.client.cases.list;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class CasesListDataManager {


    public Observable<CasesListBean> getCaseList(int pageNum, int pageSize){
        NetworkRequest.Builder builder = new NetworkRequest.Builder().setUrl(Constants.Host.OFFICAL_HOST + "/client/analysis/customCase/page") // 设置网络请求的url
                .setMethod(NetworkRequest.Method.GET)
                .addQuery("pageNum", "" + pageNum)
                .addQuery("pageSize", "" + pageSize);
        builder.setParser(new CasesListParser());
        NetworkRequest request = builder.build();

        Observable<CasesListBean> observable = NetworkEngine.getInstance().request(request);
        return observable;
    }
}
