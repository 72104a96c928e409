/*
 * Fetches production orders in two ways: a paged list filtered by status, and the details of one
 * order by id. Each method builds a NetworkRequest, hands it to the shared NetworkEngine instance,
 * and returns the Observable it yields, with a Gson-based parser matched to the reply type.
 */
package com.zx.eselected.factory.home.manger;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.factory.home.entity.ReturnQuotationOrderProductionOrderDetailsBen;
import com.zx.eselected.factory.home.entity.ReturnQuotationOrderProductionOrderListBen;
import com.zx.eselected.factory.home.parese.QuotationOrderProductionOrderDetailsParser;
import com.zx.eselected.factory.home.parese.QuotationOrderProductionOrderListParser;

import java.util.List;

import rx.Observable;

public class ProductionOrderManager {
    public Observable<ReturnQuotationOrderProductionOrderListBen> getQuotationOrderProductionOrderList(Integer pageNum, Integer pageSize, List<String> statusList) {
        ParamsKV paramsKV = new ParamsKV();
        try {
            // Appending "" turns the Integer into query text. A null Integer becomes the text
            // "null" instead of failing.
            paramsKV.addParam("pageNum", pageNum+"");
            paramsKV.addParam("pageSize", pageSize+"");
            // Statuses go out as one comma-joined value, for example ["A", "B"] gives
            // statusIn=A,B. If statusList is null, String.join throws, the catch skips statusIn,
            // and pageNum and pageSize stay added.
            String stringStatus = String.join(",",statusList);
            paramsKV.addParam("statusIn",stringStatus);
        } catch (Exception e) {

        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_FACTORY_ORDERPRODUCTION_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new QuotationOrderProductionOrderListParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * The id is taken as given and is not checked before use.
     */
    public Observable<ReturnQuotationOrderProductionOrderDetailsBen> getQuotationOrderProductionOrderDetails(String id) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MARKET_FACTORY_ORDERPRODUCTION + id)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new QuotationOrderProductionOrderDetailsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
