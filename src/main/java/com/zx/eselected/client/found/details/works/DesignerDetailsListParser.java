/*
 * Turns a raw response body into a DesignerDetailsListResult. It logs the text, returns null when
 * the text is null or empty, and otherwise maps the JSON with Gson.
 */
package com.zx.eselected.client.found.details.works;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

/**
 * 设计师作品列表解析器
 */
public class DesignerDetailsListParser implements IBaseParser<DesignerDetailsListResult> {
    @Override
    public DesignerDetailsListResult parse(String result) throws Exception {
        Log.d("设计师作品列表0",String.valueOf(result));
        if(TextUtils.isEmpty(result)){
            return null;
        }else {
            return new Gson().fromJson(result, DesignerDetailsListResult.class);
        }
    }
}
