/*
 * Builds the request for the designer's profile data and returns it as an Observable for
 * DesignerUserDetailsPresenter to subscribe to.
 */
package com.zx.eselected.designer.mine;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

/**
 * 设计端使用信息的Manager
 */

public class DesignerUserDetailsManager {

    public DesignerUserDetailsManager() {

    }

    /*
     * 获取设计端使用信息
     */
    public Observable<DesignerUserDetailsResult> getDesignerUserDetails() {
        // A GET to the CLIENT_DESIGN_MINE_DESIGNER_INFO endpoint whose body
        // DesignerUserDetailsParser turns into a DesignerUserDetailsResult.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_DESIGN_MINE_DESIGNER_INFO)//客户端-设计端-我-设计师信息
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignerUserDetailsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

}
