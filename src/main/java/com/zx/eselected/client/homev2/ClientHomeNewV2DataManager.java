/*
 * Builds GET requests for the home screen and hands them to the shared NetworkEngine, which
 * returns Observables the caller must subscribe to. Categories come from the market category page
 * endpoint through ClientHomeCateParser. Factory pages come from Constants.FACTORY_INFO_PAGE with
 * search, paging and optional price-sort query parameters, and are parsed with Gson.
 */
package com.zx.eselected.client.homev2;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class ClientHomeNewV2DataManager {
    public ClientHomeNewV2DataManager(){

    }

    /**
     * A page size of 9999 on page 1 asks for all categories in one response.
     */
    public Observable<ClientHomeCateBean> getCateList(){
        NetworkRequest request=new NetworkRequest.Builder().setUrl(Constants.Host.OFFICAL_HOST+"/client/market/productCategory/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new ClientHomeCateParser())
                .addQuery("pageSize","9999")
                .addQuery("pageNum","1")
                .build();
        return NetworkEngine.getInstance().request(request);


    }
    /**
     * Numbers are sent as strings, so a null pageNum or pageSize becomes the text null. Any
     * exception while building the query is swallowed and the request still goes out with whatever
     * parameters were added before it; a priceSort other than 1 or 2 adds no sort parameters.
     */
    public Observable<ClientHomeFactoryListBen> getFactoryList(String searchValue, Integer pageNum, Integer pageSize, int priceSort) {
        ParamsKV query=new ParamsKV();
        try {
            query.addParam("searchValue", searchValue);
            query.addParam("pageSize", "" + pageSize);
            query.addParam("pageNum", "" + pageNum);
            // 仅在需要排序时传 orderByColumn
            if (priceSort == 1) {
                query.addParam("orderByColumn", "minPrice");
                query.addParam("asc", "true");
            } else if (priceSort == 2) {
                query.addParam("orderByColumn", "maxPrice");
                query.addParam("asc", "false");
            }
        }catch (Exception ignored){
        }
        NetworkRequest request=new NetworkRequest.Builder()
                .setUrl(Constants.FACTORY_INFO_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(query)
                .setParser(new ClientHomeFactoryListParser())
                .build();
        return NetworkEngine.getInstance().request(request);

    }

}
