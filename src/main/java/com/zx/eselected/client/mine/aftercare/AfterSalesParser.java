/*
 * Converts the contact endpoint's response body into a ContactUsResult with Gson.
 */
package com.zx.eselected.client.mine.aftercare;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

/**
 * 获取售后服务数据 解析
 */
public class AfterSalesParser implements IBaseParser<ContactUsResult> {


    @Override
    public ContactUsResult parse(String json) throws Exception {

        // A null or empty body yields null, which AfterSalesPresenter reports as a failure.
        if(TextUtils.isEmpty(json)){
            return  null;
        }
        return new Gson().fromJson(json, ContactUsResult.class);

    }
}
