/*
 * Builds a GET request for one page of product categories, with pageNum and pageSize sent as query
 * strings. RoductCategoryParser turns the response body into a ReturnpRoductCategoryBen. The
 * request goes to the shared NetworkEngine, and its Observable is returned.
 */
package com.zx.eselected.client.home.latesthomepage;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

/**
 * 产品分类（总接口）
 */
public class ProductCategoryManager {
    public Observable<ReturnpRoductCategoryBen> getRoductCategory(Integer pageNum, Integer pageSize){
        ParamsKV query = new ParamsKV();
        try {
            // String concatenation turns a null Integer into the text "null" instead of throwing.
            query.addParam("pageNum",""+pageNum);
            query.addParam("pageSize",""+pageSize);
        }catch (Exception e){

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MARKET_PRODUCTCATEGORY_PAGE)
                .setMethod(NetworkRequest.Method.GET)
                .setQuery(query)
                .setParser(new RoductCategoryParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }


}
