package com.zx.eselected.client.designerwork.collection;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

/**
 * Sends a follow toggle to the member collect toggle endpoint with bizType 1. Only the target id
 * is sent; the resulting state comes back in the response.
 */
public class ConcernManager {
    public Observable<ConcernBen> getConcern(Long bizId) {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null bizId is sent without
            // that field.
            json.put("bizId",bizId);
            json.put("bizType",1);//1:关注设计师
        } catch (Exception ignored) {
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.getHost() + "/client/member/mine/memberCollect/toggle")
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(json)
                .setParser(new ConcernParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
