/*
 * Converts the JSON body of a design-order summary response into a
 * ReturnDesignerOrderDesignSummaryBen via Gson through the IBaseParser contract.
 */
package com.zx.eselected.designer.home.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSummaryBen;

/**
 * 设计订单事务信息的解析
 */

public class DesignerOrderDesignSummaryParser implements IBaseParser<ReturnDesignerOrderDesignSummaryBen> {
    @Override
    public ReturnDesignerOrderDesignSummaryBen parse(String result) throws Exception {
        // JSON keys with no matching field are ignored; malformed JSON throws out of parse.
        ReturnDesignerOrderDesignSummaryBen designerOrderDesignSummaryBen = new Gson().fromJson(result, ReturnDesignerOrderDesignSummaryBen.class);
        return designerOrderDesignSummaryBen;
    }
}
