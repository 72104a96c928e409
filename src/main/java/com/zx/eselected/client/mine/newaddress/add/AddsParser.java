/*
 * Turns the add-address response body into a ReturnOperationSuccessfulBen with Gson; an empty or
 * null body yields null instead of an object.
 */
package com.zx.eselected.client.mine.newaddress.add;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;

public class AddsParser implements IBaseParser<ReturnOperationSuccessfulBen> {
    /**
     * 解析数据集
     *
     * @param json body
     * @return ReturnOperationSuccessfulBen
     * @throws Exception
     */
    @Override
    public ReturnOperationSuccessfulBen parse(String json) throws Exception {
        if (TextUtils.isEmpty(json)) return null;
        // A new Gson is created per call and maps JSON keys by field name onto the bean.
        Gson gson = new Gson();
        return gson.fromJson(json, ReturnOperationSuccessfulBen.class);
    }
}
