/*
 * Builds the paged product search request and returns its result as an Observable of
 * ProductListBean, parsed by ProductListParser.
 */
package com.zx.eselected.client.search.details.fragment.product;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.product.list.ProductListBean;
import com.zx.eselected.client.product.list.ProductListParser;

import rx.Observable;

/**
 * 商品列表数据处理类
 */
public class SearchProductListManager {
    /**
     * 搜索列表
     */
    public Observable<ProductListBean> getProductsList(String searchValue, int pageNumber, int pageSize) {

        // A GET whose query carries the page size, the page number (the presenter starts at 1) and
        // the term; a null term is sent as an empty string.
        NetworkRequest request = new NetworkRequest
                                         .Builder()
                                         .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/productSpu/page")
                                         .setMethod(NetworkRequest.Method.GET)
                                         .setParser(new ProductListParser())
                                         .addQuery("pageSize",""+pageSize)
                                         .addQuery("pageNum",""+pageNumber)
                                         .addQuery("searchValue",searchValue == null ? "" : searchValue)
                                         .build();
            // Hands the request to the shared NetworkEngine instance; the presenter subscribes to
            // the returned Observable on an io thread.
            return NetworkEngine.getInstance().request(request);
    }
}
