/*
 * Wraps three product-editing requests as Observables from the shared network engine. They fetch
 * one product's detail by id, fetch the seller's SKU property list in one page, and POST an edited
 * product as a JSON body. Each request is built fresh per call and paired with the parser that
 * makes its result bean.
 */
package com.zx.eselected.factory.product.edit;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.product.detail.ProductDetailBean;
import com.zx.eselected.client.product.detail.ProductDetailParser;
import com.zx.eselected.factory.sku.manage.SkuListBean;
import com.zx.eselected.factory.sku.manage.SkuListParser;

import org.json.JSONObject;

import rx.Observable;

public class ProductEditDataManager {

    /**
     * The id is appended straight onto the detail path constant. By string concatenation, a null
     * Long becomes the text "null".
     */
    public Observable<ProductDetailBean> getProductSpuDetails(Long productSpuId) {
        NetworkRequest request = new NetworkRequest.Builder()
            .setUrl(Constants.PRODUCTSPU_DETAILS + productSpuId)
            .setMethod(NetworkRequest.Method.GET)
            .setParser(new ProductDetailParser())
            .build();

        return NetworkEngine.getInstance().request(request);
    }

    public Observable<SkuListBean> getSkuList() {
        // pageSize 9999 with pageNum 1 asks for the whole property list as a single page.
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/productProperty/page").setMethod(
                NetworkRequest.Method.GET).setParser(new SkuListParser())
                                                             .addQuery("pageSize", "9999")
                                                             .addQuery("pageNum", "1")
                                                             .build();

        return NetworkEngine.getInstance().request(request);
    }

    /**
     * obj is sent as the request body as given, and CommonResultParser turns the response into a
     * CommonResultBean.
     */
    public Observable<CommonResultBean> edit(JSONObject obj) {
        NetworkRequest request =
            new NetworkRequest.Builder().setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/productSpu/edit")
                                             .setMethod(NetworkRequest.Method.POST)
                                             .setParser(new CommonResultParser())
                                             .setJSONObj(obj)
                                             .build();

        return NetworkEngine.getInstance().request(request);
    }
}
