/*
 * Sends one POST to the subscribe toggle endpoint with the given bizId and a fixed bizType of 23.
 * It returns the network engine's Observable, whose emissions AttentionParser turns into
 * CollectionBen objects.
 */
package com.zx.eselected.client.factory.detail.myAttention;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

public class AttentionManager {


    public Observable<CollectionBen> getCollectionBen(Long bizId) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("bizId", bizId);
            jsonObject.put("bizType", 23);


        } catch (Exception e) {

        }
        // The parser set here decides what the returned Observable emits, so it has to produce
        // CollectionBen.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.getHost() + "/client/member/mine/subscribe/toggle")
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new AttentionParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }







}
