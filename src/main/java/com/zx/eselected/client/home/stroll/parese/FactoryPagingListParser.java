/*
 * Maps the paged factory list body with Gson onto ReturnFactoryPagingListBen, with no logging and
 * no empty-body check. A new Gson instance is built on every call.
 */
package com.zx.eselected.client.home.stroll.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryPagingListBen;

/**获取分页列表
 * */
public class FactoryPagingListParser implements IBaseParser<ReturnFactoryPagingListBen> {

    @Override
    public ReturnFactoryPagingListBen parse(String json) throws Exception {
        Gson gson = new Gson();

        return gson.fromJson(json, ReturnFactoryPagingListBen.class);
    }
}
