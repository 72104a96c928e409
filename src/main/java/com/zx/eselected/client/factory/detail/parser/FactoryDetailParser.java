/*
 * Maps a factory detail response body onto FactoryDetailBean with Gson.
 */
package com.zx.eselected.client.factory.detail.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.factory.detail.bean.FactoryDetailBean;

/**
 * 工厂详细信息
 */
public class FactoryDetailParser implements IBaseParser<FactoryDetailBean> {
    @Override
    public FactoryDetailBean parse(String source) throws Exception {

        // An empty or null body yields null instead of reaching Gson, and FactoryDetailPresenter's
        // onNext turns a null bean into a failure tip.
        if (TextUtils.isEmpty(source)) {
            return null;
        }

        Gson gson = new Gson();
        FactoryDetailBean bean = gson.fromJson(source, FactoryDetailBean.class);

        return bean;
    }
}
