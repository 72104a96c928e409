/*
 * Builds network requests for the designer-selection screen and returns them as RxJava Observables
 * from NetworkEngine. getDesignerList sends a paged GET query that DesignerSelectListParser turns
 * into a DesignerSelectListBen. newDesignCommunicate sends a GET whose path ends with the designer
 * ID.
 */
package com.zx.eselected.client.designerselect;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.chat.DesignCommunicateBean;
import com.zx.eselected.client.chat.DesignCommunicateParser;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class DesignerSelectListDataManager {
    public Observable<DesignerSelectListBen> getDesignerList(String searchValue, int pageSize, int pageNo,
                                                             String orderByColumn, String province) {
        // Each value is turned into text with "", so a null argument is sent as the text "null".
        // If addParam throws, the exception is ignored and the request is built with the
        // parameters added so far.
        ParamsKV paramsKV = new ParamsKV();
        try {
            paramsKV.addParam("searchValue", "" + searchValue);
            paramsKV.addParam("pageSize", "" + pageSize);
            // The page number goes out under the server name "pageNum".
            paramsKV.addParam("pageNum", "" + pageNo);
            paramsKV.addParam("orderByColumn", "" + orderByColumn);
            paramsKV.addParam("province", "" + province);
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/design/designer/select/page")
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(paramsKV)
                .setParser(new DesignerSelectListParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<DesignCommunicateBean> newDesignCommunicate(String cartId, long designerId, String orderNo) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/designCommunication/member/" + designerId)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignCommunicateParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }


}
