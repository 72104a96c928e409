/*
 * Converts the JSON body of a design-order details response into a
 * ReturnDesignerOrderDesignDetailsBen through the IBaseParser contract.
 */
package com.zx.eselected.designer.home.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignDetailsBen;

/**
 * 设计订单详情的解析
 */

public class DesignerOrderDesignDetailsParser implements IBaseParser<ReturnDesignerOrderDesignDetailsBen> {
    @Override
    public ReturnDesignerOrderDesignDetailsBen parse(String result) throws Exception {
        // A new Gson is built on every call and matches JSON keys to field names; malformed JSON
        // throws out of parse.
        ReturnDesignerOrderDesignDetailsBen returnDesignerOrderDesignDetailsBen = new Gson().fromJson(result, ReturnDesignerOrderDesignDetailsBen.class);
        return returnDesignerOrderDesignDetailsBen;
    }
}
