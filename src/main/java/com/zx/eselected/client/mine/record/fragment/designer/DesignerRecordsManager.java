/*
 * Builds a paged GET request for designer records and returns it as an Observable whose response
 * body is parsed by DesignerRecordsParser.
 */
package com.zx.eselected.client.mine.record.fragment.designer;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.mine.record.entity.ReturmDesignerRecordBen;

import rx.Observable;

public class DesignerRecordsManager {

    /**
     * 分页查询设计师记录
     */
    public Observable<ReturmDesignerRecordBen> getDesignerRecording(Integer pageSize, Integer pageNum) {
        ParamsKV paramsKV = new ParamsKV();
        try {
            // Both values go into the query as strings; this concatenation would send a null
            // Integer as the text null.
            paramsKV.addParam("pageSize", pageSize + "");
            paramsKV.addParam("pageNum", pageNum + "");
        } catch (Exception ex) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MINE_HISTORY_PAGE_ONE)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignerRecordsParser())
                .addQuery(paramsKV)
                .build();
        // The presenter subscribes to this Observable on the io scheduler.
        return NetworkEngine.getInstance().request(request);
    }

}
