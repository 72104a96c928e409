/*
 * Builds the POST requests that create or rename a SKU value. Each request carries a JSON body and
 * uses CommonResultParser, and the Observable from NetworkEngine is returned for the presenter to
 * subscribe to.
 */
package com.zx.eselected.factory.skuvalue.addnew;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

public class AddNewSkuValueDataManager {
    public AddNewSkuValueDataManager() {

    }

    /**
     *
     * @param propertyId sku id
     * @param name sku value's name
     * @param sort sort index
     * @param status sku value status
     */
    public Observable<CommonResultBean> addNew(long propertyId, String name, int sort, int status) {
        // Example: propertyId 12, name Red, sort 1 and status 1 become a body with those four keys
        // and values.
        JSONObject object = new JSONObject();

        // JSONObject.put declares a checked exception, so the puts sit inside a try, and a put
        // that fails leaves its key out of the body.
        try {
            object.put("propertyId", propertyId);
            object.put("name", name);
            object.put("sort", sort);
            object.put("status", status);
        } catch (Exception e)  {

        }

        // The JSON object goes out as the request body, and the response is read into a
        // CommonResultBean.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/productPropertyValue/add")
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new CommonResultParser())
                .setJSONObj(object)
                .build();

        return NetworkEngine.getInstance().request(request);
    }

    /**
     *
     * @param id sku value id
     * @param name sku value's name
     */
    public Observable<CommonResultBean> edit(long id, String name) {
        JSONObject object = new JSONObject();

        try {
            object.put("id", id);
            object.put("name", name);
        } catch (Exception e)  {

        }

        // Same shape as addNew, but it posts only id and name, to a different path.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/productPropertyValue/optional")
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new CommonResultParser())
                .setJSONObj(object)
                .build();

        return NetworkEngine.getInstance().request(request);
    }
}
