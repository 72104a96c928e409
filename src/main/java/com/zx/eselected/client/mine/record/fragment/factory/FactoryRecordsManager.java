/*
 * Builds a GET request for one page of records, with page size and page number sent as query
 * parameters. It hands the request to NetworkEngine and returns the result as an Observable, using
 * a parser from the record.parser package to turn the response into a ReturnFactoryRecordsBen.
 */
package com.zx.eselected.client.mine.record.fragment.factory;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.record.entity.ReturnFactoryRecordsBen;

import rx.Observable;

/**
 * Holds no state, so the presenter keeps one instance for all pages.
 */
public class FactoryRecordsManager {

    /**
     * 获取缺货登记记录
     * @param pageSize
     * @param pageNum
     * @return
     */
    public Observable<ReturnFactoryRecordsBen> getFactoryRecords(Integer pageSize, Integer pageNum){
        // Both values are sent as text, so a null Integer would go out as "null".
        ParamsKV paramsKV = new ParamsKV();
        try {
            paramsKV.addParam("pageSize",""+pageSize);
            paramsKV.addParam("pageNum",""+pageNum);
        }catch (Exception e){

        }
        //公共请求
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MINE_HISTORY_PAGE_TWO)
                .setMethod(NetworkRequest.Method.GET)
                .addQuery(paramsKV)
                .setParser(new com.zx.eselected.client.mine.record.parser.FactoryRecordsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

}
