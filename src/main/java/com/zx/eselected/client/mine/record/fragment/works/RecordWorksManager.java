/*
 * Builds the paged GET request for the works access-record list and hands it to the shared network
 * engine. The engine returns an Observable that yields the response as parsed by
 * RecordWorksParser.
 */
package com.zx.eselected.client.mine.record.fragment.works;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.record.entity.ReturnRecordsWorksBen;

import rx.Observable;

public class RecordWorksManager {
    public Observable<ReturnRecordsWorksBen> getRecordsWorks(Integer pageSize, Integer pageNum){
        ParamsKV kv = new ParamsKV();
        try {
            // The Integers are turned into text by string concatenation, so a null page size or
            // page number is sent as the literal text "null". Any exception from addParam is
            // swallowed below, and the request is still built.
            kv.addParam("pageSize", "" + pageSize);
            kv.addParam("pageNum", "" + pageNum);
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MINE_HISTORY_PAGE_THREE)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new RecordWorksParser())
                .addQuery(kv)
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
