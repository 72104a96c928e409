/*
 * Builds the GET requests used by the design communication detail screen and hands them to the
 * shared NetworkEngine, returning Observables that yield the parsed bean. Each URL is the host
 * constant plus a fixed path plus the ids given, and each request carries the parser that turns
 * the response into its bean type.
 */
package com.zx.eselected.client.designcommunicate.detail;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.chat.DesignCommunicateBean;
import com.zx.eselected.client.chat.DesignCommunicateParser;
import com.zx.eselected.client.chat.UserRoleIDBean;
import com.zx.eselected.client.chat.UserRoleIDParser;
import com.zx.eselected.client.common.Constants;

import rx.Observable;

public class DesignCommunicateDetailDataManager {
    /**
     * The id is appended under the member path, e.g. id 15 gives
     * "/client/market/mine/designCommunication/member/15".
     */
    public Observable<DesignCommunicateBean> getDesignCommunicateDetailByUser(long designerID) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/designCommunication/member/" + designerID)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignCommunicateParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * The id is appended under the designer path; UI threading is left to the caller.
     */
    public Observable<DesignCommunicateBean> getDesignCommunicateDetailByDesigner(long userID) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/market/mine/designCommunication/designer/" + userID)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new DesignCommunicateParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * Both the role type and the user id become path segments, e.g. type 22 and user 15 give
     * "/client/member/memberInfo/22/15".
     */
    public Observable<UserRoleIDBean> getUserRoleID(int type, long userID) {
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.Host.OFFICAL_HOST + "/client/member/memberInfo/" + type + "/" + userID)
                .setMethod(NetworkRequest.Method.GET)
                .setParser(new UserRoleIDParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
