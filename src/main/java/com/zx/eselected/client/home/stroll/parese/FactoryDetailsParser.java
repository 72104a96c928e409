/*
 * Logs the factory detail body and maps it with Gson onto FactoryDetailBean, which is a different
 * result type from the ReturnFactoryDetailsBen that HomeFactoryManager parses inline.
 */
package com.zx.eselected.client.home.stroll.parese;

import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.factory.detail.bean.FactoryDetailBean;

/**
 * 获取工厂详情信息
 */
public class FactoryDetailsParser implements IBaseParser<FactoryDetailBean> {
    @Override
    public FactoryDetailBean parse(String json) throws Exception {
        Log.d("获取工厂信息详细信息：",json);

        Gson gson=new Gson();
        return gson.fromJson(json,FactoryDetailBean.class);
    }
}
