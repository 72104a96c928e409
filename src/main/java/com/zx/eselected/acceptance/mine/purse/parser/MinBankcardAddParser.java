/*
 * Turns the JSON response of the add card request into a RetrnMinBankcardAddBen with a new Gson
 * instance on each call.
 */
package com.zx.eselected.acceptance.mine.purse.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.acceptance.mine.purse.entity.RetrnMinBankcardAddBen;

public class MinBankcardAddParser implements IBaseParser<RetrnMinBankcardAddBen>
{
    @Override
    public RetrnMinBankcardAddBen parse(String data) throws Exception
    {
        return new Gson().fromJson(data, RetrnMinBankcardAddBen.class);
    }
}
