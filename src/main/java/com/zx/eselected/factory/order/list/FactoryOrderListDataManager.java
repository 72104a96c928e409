/*
 * Builds the GET request for one page of factory production orders and returns the network
 * engine's Observable. FactoryOrderListParser turns the response text into a FactoryOrderListBean.
 */
package com.zx.eselected.factory.order.list;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;

import java.util.List;

import rx.Observable;

public class FactoryOrderListDataManager {
    public Observable<FactoryOrderListBean> getOrderList(int pageNum, int pageSize, List<String> statusList) {
        ParamsKV obj = new ParamsKV();
        try {
            // Sorts newest first by ordering on createTime with asc set to false.
            obj.addParam("orderByColumn", "createTime");
            obj.addParam("asc", "false");
            obj.addParam("pageNum", pageNum + "");
            obj.addParam("pageSize", pageSize + "");
            // Sends the statuses as one comma-joined value; for example, a list of "1", "2", "3"
            // becomes statusIn=1,2,3.
            obj.addParam("statusIn", String.join(",", statusList));
        } catch (Exception e) {}
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_FACTORY_ORDERPRODUCTION_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(obj)
                .setParser(new FactoryOrderListParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

}
