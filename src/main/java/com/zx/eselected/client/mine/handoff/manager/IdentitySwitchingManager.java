/*
 * Builds the GET requests for the identity switch screen and hands each to the shared
 * NetworkEngine, returning an rx Observable of the parsed reply. The role-list and member-info
 * calls use fixed URL constants, while the switch call appends the role type and id to its
 * constant. Each request carries the parser that turns its JSON body into the matching bean. No
 * schedulers are set here; the presenter picks the threads.
 */
package com.zx.eselected.client.mine.handoff.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.mine.MineParser;
import com.zx.eselected.client.mine.handoff.entity.ReturnMemberInfoSwitchRoleBen;
import com.zx.eselected.client.mine.handoff.entity.ReturnSwitchableRoleListBen;
import com.zx.eselected.client.mine.handoff.parser.MemberInfoSwitchRoleParser;
import com.zx.eselected.client.mine.handoff.parser.SwitchableRoleListParser;

import rx.Observable;

public class IdentitySwitchingManager {

    //角色列表

    public Observable<ReturnSwitchableRoleListBen> getReturnSwitchableRoleList() {
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.MINE_MEMBERINFO_SWITCHABLEROLE)
                .setMethod(NetworkRequest.Method.GET).setParser(new SwitchableRoleListParser()).build();
        return NetworkEngine.getInstance().request(request);

    }

    //  切换所选角色

    public Observable<ReturnMemberInfoSwitchRoleBen> getReturnMemberInfoSwitchRole(Integer type, Long id) {

        // type and id become path segments: type 21 and id 7 give the constant followed by "21/7",
        // and a null argument becomes the text "null".
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.MINE_MEMBERINFO_SWITCHROLE + type +"/"+ id).setMethod(NetworkRequest.Method.GET).setParser(new MemberInfoSwitchRoleParser()).build();
        return NetworkEngine.getInstance().request(request);

    }

    public Observable<UserInfoBean> getVipDetails() {
        NetworkRequest request = new NetworkRequest.Builder().setUrl(Constants.MEMBER_MEMBERINFO_MINE_INFO).setMethod(NetworkRequest.Method.GET).setParser(new MineParser()).build();
        return NetworkEngine.getInstance().request(request);
    }
}
