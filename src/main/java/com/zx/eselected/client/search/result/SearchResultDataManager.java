/*
 * Builds the GET request for one page of product search results and hands it to NetworkEngine,
 * returning an Observable of the parsed ProductListBean that the presenter subscribes to.
 */
package com.zx.eselected.client.search.result;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.ichaos.dm.networklib.core.ParamsKV;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.product.list.ProductListBean;
import com.zx.eselected.client.product.list.ProductListParser;

import rx.Observable;

public class SearchResultDataManager {
    public Observable<ProductListBean> getProductsList(String searchValue, int page, int pageSize, String sellerId) {
        ParamsKV kvParams = new ParamsKV();
        // Numbers and the key are sent as text; string concatenation turns a null searchValue into
        // the text null.
        kvParams.addParam("pageSize", "" + pageSize);
        kvParams.addParam("pageNum", "" + page);
        kvParams.addParam("searchValue", "" + searchValue);
        // The seller filter is sent only for a non-empty sellerId, so a null or empty id searches
        // all sellers.
        if (!StringUtils.isEmpty(sellerId)) {
            kvParams.addParam("sellerId", ""+ sellerId);
        }

        // The parser set here produces the ProductListBean whose code, msg, list and total the
        // presenter and activity read.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/productSpu/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new ProductListParser())
                .addQuery(kvParams)
                .build();

        return NetworkEngine.getInstance().request(request);
    }
}
