/*
 * Builds the two SKU spec requests as JSON POST bodies sent to the official host. Each result is
 * parsed by CommonResultParser and returned as an Observable for the presenter to schedule. Adding
 * posts code and name; editing also posts the id, to a different path.
 */
package com.zx.eselected.factory.sku.addnew;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.CommonResultParser;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

public class AddNewSkuDataManager {
    public Observable<CommonResultBean> addNew(String code, String name) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("name", name);
        } catch (Exception e) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/productProperty/add")
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new CommonResultParser())
                .setJSONObj(object)
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * Unlike addNew, the body carries the id of the spec being changed.
     */
    public Observable<CommonResultBean> edit(long id, String code, String name) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("code", code);
            object.put("name", name);

        } catch (Exception e) {

        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/app/market/productProperty/mine/optional")
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new CommonResultParser())
                .setJSONObj(object)
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
