/*
 * Requests one page of designer orders sorted by createTime newest first and filtered by a list of
 * statuses. It builds the GET query, attaches DesignerOrderListParser and returns the Observable
 * from NetworkEngine.
 */
package com.zx.eselected.designer.order.list;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;

import java.util.List;

import rx.Observable;

public class DesignerOrderListDataManager {

    public Observable<DesignerOrderListBean> getList(int pageNum, int pageSize, List<String> statusList) {
        ParamsKV params = new ParamsKV();
        // Any exception here is swallowed, so the request is still built with the params added
        // before the failure; a null statusList makes String.join throw, which drops statusIn but
        // keeps paging. ["1","2"] becomes "1,2".
        try {
            params.addParam("orderByColumn", "createTime");
            params.addParam("asc", "false");
            params.addParam("pageNum", "" + pageNum);
            params.addParam("pageSize", "" + pageSize);

            // 多个状态用逗号分割
            params.addParam("statusIn", String.join(",", statusList));
        } catch (Exception e) {
        }

        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.DESIGNER_ORDERDESIGN_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(params)
                .setParser(new DesignerOrderListParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }
}
