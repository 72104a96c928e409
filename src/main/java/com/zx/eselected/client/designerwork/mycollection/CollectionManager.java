/*
 * Builds the POST request that toggles a member's collection of one work, sends it through the
 * shared NetworkEngine and returns the Observable that CollectionPresenter subscribes to;
 * CollectionParser turns the reply into a ReturnMemberCollectToggleBen.
 */
package com.zx.eselected.client.designerwork.mycollection;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.collect.entity.ReturnMemberCollectToggleBen;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

//关注设计师或收藏作品
public class CollectionManager {
    /**
     * 会员关注/取消收藏
     */
    public Observable<ReturnMemberCollectToggleBen> getMemberCollectToggle(Long bizId) {
        JSONObject jsonObject = new JSONObject();
        // A failure while filling the body is swallowed, so the request is still sent with
        // whatever fields were put.
        try {
            jsonObject.put("bizId", bizId);
            jsonObject.put("bizType", 2);//1:关注设计师；2:收藏作品
        } catch (Exception e) {
        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.getHost() + "/client/member/mine/memberCollect/toggle")
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new CollectionParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
