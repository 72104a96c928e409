/*
 * Converts the JSON body of a paged design-order list response into a
 * RerturnDesignerOrderDesignPageBen, logging the raw text first.
 */
package com.zx.eselected.designer.home.parese;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.designer.home.entity.RerturnDesignerOrderDesignPageBen;

/**
 * 设计订单分页的解析
 */

public class DesignerOrderDesignPageParser implements IBaseParser<RerturnDesignerOrderDesignPageBen> {
    @Override
    public RerturnDesignerOrderDesignPageBen parse(String result) throws Exception {
        // fastjson serialises the raw string again, so the debug log shows it quoted and escaped;
        // the log runs before parsing, so it appears even when parsing fails.
        Log.d("已结算：", JSON.toJSONString(result));
        RerturnDesignerOrderDesignPageBen rerturnDesignerOrderDesignPageBen = new Gson().fromJson(result, RerturnDesignerOrderDesignPageBen.class);
        return rerturnDesignerOrderDesignPageBen;
    }
}
