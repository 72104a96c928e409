/*
 * Builds GET requests for the chat screens' member role and basic info, design communication
 * details for the member side or the designer side, and urge replies. Each method puts its ids
 * into a URL on OFFICAL_HOST and returns the network engine's Observable for the caller to
 * subscribe to. Member info uses UserRoleIDParser, the communication details use
 * DesignCommunicateParser, and the urge reply reuses C2CCDesignerDetailParser.
 */
package com.zx.eselected.client.chat;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class C2CChatDataManager {
    /**
     * 调用接口，拿到成员的角色id和基本信息
     */
    public Observable<UserRoleIDBean> getUserRoleID(int role, long designerId) {
        // Role and id are joined as path segments, so role 2 with designerId 15 gives
        // "/client/member/memberInfo/2/15".
        String mUrl = Constants.Host.OFFICAL_HOST + "/client/member/memberInfo/" + role + "/" + designerId;
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(mUrl)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new UserRoleIDParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * 获取初始化信息
     */
    public Observable<DesignCommunicateBean> getDesignCommunicateDetailByUser(long orderId) {
        // This is the member-side path; getDesignCommunicateDetailByDesigner differs only in the
        // "designer" segment, and both parse into DesignCommunicateBean.
        String mUrl = Constants.Host.OFFICAL_HOST + "/client/market/mine/designCommunication/member/" + orderId;
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(mUrl)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignCommunicateParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }


    /**
     * 获取初始化信息
     */
    public Observable<DesignCommunicateBean> getDesignCommunicateDetailByDesigner(long orderId) {
        String mUrl = Constants.Host.OFFICAL_HOST + "/client/market/mine/designCommunication/designer/" + orderId;
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(mUrl)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignCommunicateParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    public Observable<DesignerDetailsBen> putUrgeMessage(String communicationId) {
        // communicationId is appended as a query parameter exactly as given, and the request is
        // sent as a GET.
        String mUrl = Constants.Host.OFFICAL_HOST + "/client/market/mine/designCommunication/urge/reply?communicationId=" + communicationId;
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(mUrl)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new C2CCDesignerDetailParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
