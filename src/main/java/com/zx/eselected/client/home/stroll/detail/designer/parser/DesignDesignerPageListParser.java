/*
 * Logs the raw designer list body and maps it with Gson onto DesignDesignerPageListBen.
 */
package com.zx.eselected.client.home.stroll.detail.designer.parser;

import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListBen;

/**
 * 获取设计师列表
 */
public class DesignDesignerPageListParser implements IBaseParser<DesignDesignerPageListBen> {
    @Override
    public DesignDesignerPageListBen parse(String json) throws Exception {
        Log.d("jsonjson：", json);
        Gson gson = new Gson();
        // Unlike the detail parser there is no empty-body check here, so the body goes straight to
        // Gson.
        return gson.fromJson(json, DesignDesignerPageListBen.class);
    }
}
