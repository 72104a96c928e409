/*
 * Builds GET requests for the "mine" screen and hands them to the shared NetworkEngine, returning
 * the rx Observable it gives back. getVipDetails calls the member-info endpoint and decodes the
 * body with MineParser into a UserInfoBean.
 */
package com.zx.eselected.client.mine;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;

import rx.Observable;

public class MineManager {
    //会员详情
    public Observable<UserInfoBean> getVipDetails() {

        // The URL comes from Constants, and the parser decides the element type of the returned
        // Observable.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBER_MEMBERINFO_MINE_INFO)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new MineParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<CommonResultBean> getlist() {

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl("https:/")
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new MineParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
