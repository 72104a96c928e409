/*
 * Decodes the user's bound card response into ReturnMineBankcardInfoBen with Gson, the object
 * whose data field fills the binding screen hints.
 */
package com.zx.eselected.acceptance.mine.purse.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.acceptance.mine.purse.entity.ReturnMineBankcardInfoBen;

/*解析用户绑定的银行卡信息*/

public class MineBankcardInfoParser implements IBaseParser<ReturnMineBankcardInfoBen>
{
    @Override
    public ReturnMineBankcardInfoBen parse(String data) throws Exception
    {
        return new Gson().fromJson(data, ReturnMineBankcardInfoBen.class);
    }
}
