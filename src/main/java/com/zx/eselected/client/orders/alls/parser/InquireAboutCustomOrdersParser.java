/*
 * Decodes paged order-list responses for both listing methods in PurchaseManager, logging each
 * non-empty body before decoding it.
 */
package com.zx.eselected.client.orders.alls.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.ichaos.dm.networklib.utils.Logger;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;

//询问定制订单解析器
public class InquireAboutCustomOrdersParser implements IBaseParser<ReturnInquireAboutCustomOrdersBen> {
    @Override
    public ReturnInquireAboutCustomOrdersBen parse(String result) throws Exception {
        // TextUtils.isEmpty is true for both null and "", so an empty response returns null
        // without reaching the log or Gson.
        if (TextUtils.isEmpty(result)) {
            return null;
        } else {
            Logger.i("返回的数据", result);
            return new Gson().fromJson(result, ReturnInquireAboutCustomOrdersBen.class);
        }
    }
}
