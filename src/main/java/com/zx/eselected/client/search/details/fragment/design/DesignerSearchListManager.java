/*
 * Builds the GET request for one page of designer search results. It returns the request as an
 * Observable, and the network engine parses the response with DesignerListParser.
 */
package com.zx.eselected.client.search.details.fragment.design;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class DesignerSearchListManager {

    public Observable<ReturnDesignerListBen> getDesignerList(String search, Integer pageSize, Integer pageNo) {
        ParamsKV kv = new ParamsKV();
        try {
            // Each value is turned into text by concatenation, so a null argument is sent as the
            // word null; pageNo goes out under the name pageNum.
            kv.addParam("searchValue", "" + search);
            kv.addParam("pageSize", "" + pageSize);
            kv.addParam("pageNum", "" + pageNo);

        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.DESIGN_DESIGNER_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(kv)
                .setParser(new DesignerListParser())
                .build();

        return NetworkEngine.getInstance().request(request);

    }

}
