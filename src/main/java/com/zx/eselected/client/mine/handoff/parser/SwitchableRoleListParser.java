/*
 * Turns the role-list reply body into a ReturnSwitchableRoleListBen with Gson for the role-list
 * request.
 */
package com.zx.eselected.client.mine.handoff.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.handoff.entity.ReturnSwitchableRoleListBen;

/**
 *  角色列表 按身份 归类的数据解析
 */
public class SwitchableRoleListParser implements IBaseParser<ReturnSwitchableRoleListBen> {
    @Override
    public ReturnSwitchableRoleListBen parse(String responseStr) throws Exception {

        // A body that is not valid JSON makes fromJson throw, which parse passes on to its caller.
        return new Gson().fromJson(responseStr, ReturnSwitchableRoleListBen.class);
    }
}
