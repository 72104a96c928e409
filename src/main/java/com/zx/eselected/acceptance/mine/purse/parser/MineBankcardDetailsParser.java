/*
 * Decodes the response for a single card looked up by ID into ReturnMineBankcardDetailsBen, using
 * a new Gson instance on each call.
 */
package com.zx.eselected.acceptance.mine.purse.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.acceptance.mine.purse.entity.ReturnMineBankcardDetailsBen;

/*银行卡信息*/

public class MineBankcardDetailsParser implements IBaseParser<ReturnMineBankcardDetailsBen>
{
    @Override
    public ReturnMineBankcardDetailsBen parse(String data) throws Exception
    {
        return new Gson().fromJson(data, ReturnMineBankcardDetailsBen.class);
    }
}
