/*
 * Builds the GET request for one page of contract rows and returns it as an rx Observable from
 * NetworkEngine, with ContractAdministratorParser turning the body into a result. The query
 * carries page number and size as strings, orderByColumn createTime and asc false.
 */
package com.zx.eselected.client.signature.list;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class ContractAdministratorManager {
    public Observable<ContractAdministratorListResult> getContractAdministratorList(Integer  pageNum,Integer  pageSize) {
        ParamsKV paramsKV = new ParamsKV();
        try {
            paramsKV.addParam("pageNum",pageNum + "");
            paramsKV.addParam("pageSize", pageSize + "");
            paramsKV.addParam("asc","false");
            paramsKV.addParam("orderByColumn","createTime");
        } catch (Exception ignore) {

        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_CONTRACT_MINE_INFO_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new ContractAdministratorParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }
}
