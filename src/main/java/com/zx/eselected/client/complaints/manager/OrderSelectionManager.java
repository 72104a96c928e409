/*
 * Fetches one page of selectable orders by GET to the order customization page URL, sending the
 * search text and paging values as query parameters and decoding the reply with a parser from the
 * orders package. Like the complaint manager it keeps no state and returns the engine's Observable
 * for the presenter to schedule.
 */
package com.zx.eselected.client.complaints.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.orders.alls.parser.InquireAboutCustomOrdersParser;

import rx.Observable;

public class OrderSelectionManager {

    //查询可选订单列表
    public Observable<ReturnInquireAboutCustomOrdersBen> getOrderSelection(String searchValue, Integer pageNum, Integer pageSize) {
        // pageNum and pageSize become strings by concatenation, e.g. 2 becomes "2", while
        // searchValue is passed as given.
        ParamsKV paramsKV = new ParamsKV();
        try {
            paramsKV.addParam("searchValue", searchValue);
            paramsKV.addParam("pageNum", pageNum + "");
            paramsKV.addParam("pageSize", pageSize + "");
        } catch (Exception e) {
        }
        NetworkRequest complaintPageRequest = new NetworkRequest.Builder()
                .setUrl(Constants.ORDER_CUSTOMIZATION_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new InquireAboutCustomOrdersParser())
                .build();
        return NetworkEngine.getInstance().request(complaintPageRequest);
    }

}
