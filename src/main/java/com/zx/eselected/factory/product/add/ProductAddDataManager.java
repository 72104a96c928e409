/*
 * Builds the two network requests behind adding a product and returns them as Observables from the
 * shared NetworkEngine. The first is a GET of the seller's product property list, parsed into
 * SkuListBean. The second is a POST that sends a JSON body to create the product, parsed into
 * CommonResultBean. Neither method subscribes; the caller picks threads and subscribes.
 */
package com.zx.eselected.factory.product.add;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.factory.sku.manage.SkuListBean;
import com.zx.eselected.factory.sku.manage.SkuListParser;

import org.json.JSONObject;

import rx.Observable;

public class ProductAddDataManager {
    public Observable<SkuListBean> getSkuList() {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/productProperty/page")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new SkuListParser())
                .addQuery("pageSize", "9999")
                .addQuery("pageNum", "1")
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<CommonResultBean> publish(JSONObject obj) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/productSpu/create")
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new CommonResultParser())
                .setJSONObj(obj)
                .build();
            return NetworkEngine.getInstance().request(request);
    }
}
