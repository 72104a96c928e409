/*
 * Builds GET requests for the market product catalogue and returns them as rx Observables from the
 * shared NetworkEngine. Each request carries a parser that turns the response into the matching
 * bean. The page call sends paging values as query parameters, and the details call puts the
 * product id into the URL.
 */
package com.zx.eselected.designer.assess;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.designer.assess.entity.ReturnMarketProductSpuPageBen;
import com.zx.eselected.designer.assess.entity.ReturnProductSpuDetailsBen;

import rx.Observable;

public class FactoryProductsManager {

    public Observable<ReturnMarketProductSpuPageBen> getMarketProductSpuPage(Integer pageNum, Integer pageSize){
        ParamsKV paramsKV=new ParamsKV();

        // The numbers are sent as text; a null argument becomes the string "null". If addParam
        // throws, the request is still sent, without those parameters.
        try {
            paramsKV.addParam("pageSize",""+pageSize);
            paramsKV.addParam("pageNum",""+pageNum);
        } catch (Exception e) {

        }
        NetworkRequest request=new NetworkRequest.Builder()
                .setUrl(Constants.PRODUCTSPU_PAGE)
                .setMethod(NetworkRequest.Method.GET).setQuery(paramsKV)
                .setParser(new MarketProductSpuPageParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    public Observable<ReturnProductSpuDetailsBen> getProductSpuDetails(Long id){

        // The id is concatenated onto the details URL, e.g. id 42 gives PRODUCTSPU_DETAILS
        // followed by "42".
        NetworkRequest request=new NetworkRequest.Builder()
                .setUrl(Constants.PRODUCTSPU_DETAILS+id
                )
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new ProductSpuDetailsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
