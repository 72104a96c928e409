/*
 * Turns the designer detail response body into a DesignDesignerPageListDetailsBen with Gson,
 * logging the body first.
 */
package com.zx.eselected.client.home.stroll.detail.designer.parser;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListDetailsBen;

/**
 * 获取设计师详情信息
 */
public class DesignDesignerPageListDetailsParser implements IBaseParser<DesignDesignerPageListDetailsBen> {
    @Override
    public DesignDesignerPageListDetailsBen parse(String json) throws Exception {
        DesignDesignerPageListDetailsBen object = null;
        // TextUtils.isEmpty is true for both a null body and a zero-length body, and either one
        // returns null without parsing, so the caller gets a null object and no exception.
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            Log.d("获取设计师详情报错2:", json);
        }
        Gson gson = new Gson();
        object = gson.fromJson(json, DesignDesignerPageListDetailsBen.class);
        return object;
    }
}
