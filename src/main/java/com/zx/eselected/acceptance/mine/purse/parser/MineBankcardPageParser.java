/*
 * Decodes a page of the user's bound cards into ReturnMineBankcardPageBen, using a new Gson
 * instance on each parse call.
 */
package com.zx.eselected.acceptance.mine.purse.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.acceptance.mine.purse.entity.ReturnMineBankcardPageBen;

/*用户绑定的多个银行卡*/

public class MineBankcardPageParser implements IBaseParser<ReturnMineBankcardPageBen>
{
    @Override
    public ReturnMineBankcardPageBen parse(String data) throws Exception
    {
        return new Gson().fromJson(data, ReturnMineBankcardPageBen.class);
    }
}
