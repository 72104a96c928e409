/*
 * Builds GET requests for the designer's profile and for membership details, each with its own
 * parser, and passes them to the shared NetworkEngine. It returns the resulting Observable, so
 * callers pick the threads and subscribe. Each request carries only a URL, a method and a parser,
 * with no parameters from the caller.
 */
package com.zx.eselected.designer;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.mine.MineParser;
import com.zx.eselected.designer.mine.DesignerUserDetailsParser;
import com.zx.eselected.designer.mine.DesignerUserDetailsResult;

import rx.Observable;

public class DesignerHomeDataManager {
    /**
     * 获取设计师的用户详情
     */
    public Observable<DesignerUserDetailsResult> getDesignerUserDetails() {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_DESIGN_MINE_DESIGNER_INFO)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignerUserDetailsParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
    /**
     * 获取vip详情
     */
    public Observable<UserInfoBean> getVipDetails() {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBER_MEMBERINFO_MINE_INFO)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new MineParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
