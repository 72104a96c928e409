/*
 * Converts the JSON body of a design evaluation response into a ReturnOrderDesignEvaluateBen via
 * Gson through the IBaseParser contract.
 */
package com.zx.eselected.designer.home.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.designer.home.entity.ReturnOrderDesignEvaluateBen;

/**
 * 方案设计约量的解析
 */

public class OrderDesignEvaluateParser implements IBaseParser<ReturnOrderDesignEvaluateBen> {
    @Override
    public ReturnOrderDesignEvaluateBen parse(String result) throws Exception {
        // Any Gson parsing exception propagates to the caller of parse.
        ReturnOrderDesignEvaluateBen returnOrderDesignEvaluateBen = new Gson().fromJson(result, ReturnOrderDesignEvaluateBen.class);
        return returnOrderDesignEvaluateBen;
    }
}
