/*
 * Sends a POST to the member collect toggle endpoint with the body {bizId: productId, bizType: 2}.
 * It returns the NetworkEngine observable, whose response body ProductCollectionParser turns into
 * a ReturnMemberCollectToggleBen.
 */
package com.zx.eselected.client.product.productcollection;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.collect.entity.ReturnMemberCollectToggleBen;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

/**
 * 产品收藏的数据管理
 */
public class ProductCollectionManager {
    public Observable<ReturnMemberCollectToggleBen> getProductCollection(Long productId) {
        JSONObject object = new JSONObject();
        // Failures while adding JSON fields are swallowed, so the request is still sent with
        // whatever fields were added.
        try {
            object.put("bizId", productId);
            object.put("bizType", 2);
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.getHost() + "/client/member/mine/memberCollect/toggle").setMethod(NetworkRequest.Method.POST).setJSONObj(object).setParser(new ProductCollectionParser()).build();
        return NetworkEngine.getInstance().request(request);
    }
}
