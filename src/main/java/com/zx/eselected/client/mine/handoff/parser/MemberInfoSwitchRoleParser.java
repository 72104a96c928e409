/*
 * Turns the switch-role reply body into a ReturnMemberInfoSwitchRoleBen with Gson for the switch
 * request.
 */
package com.zx.eselected.client.mine.handoff.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.handoff.entity.ReturnMemberInfoSwitchRoleBen;

/**
 *  切换所选角色的数据解析
 */
public class MemberInfoSwitchRoleParser implements IBaseParser<ReturnMemberInfoSwitchRoleBen> {
    @Override
    public ReturnMemberInfoSwitchRoleBen parse(String responseStr) throws Exception {

        // A body that is not valid JSON makes fromJson throw, which parse passes on to its caller.
        return new Gson().fromJson(responseStr, ReturnMemberInfoSwitchRoleBen.class);
    }
}
