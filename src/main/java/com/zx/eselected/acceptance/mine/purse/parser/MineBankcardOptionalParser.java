/*
 * Decodes the optional card response into ReturnMineBankcardOptionalBen, using a new Gson instance
 * on each parse call.
 */
package com.zx.eselected.acceptance.mine.purse.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.acceptance.mine.purse.entity.ReturnMineBankcardOptionalBen;

/*可供选择的银行卡*/

public class MineBankcardOptionalParser implements IBaseParser<ReturnMineBankcardOptionalBen>
{
    @Override
    public ReturnMineBankcardOptionalBen parse(String data) throws Exception
    {
        return new Gson().fromJson(data, ReturnMineBankcardOptionalBen.class);
    }
}
