/*
 * Converts the JSON body of a design-order quotation response into a
 * ReturnDesignerOrderDesignSubmitBen via Gson, for use as an IBaseParser.
 */
package com.zx.eselected.designer.home.parese;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSubmitBen;

/**
 * 设计订单报价的解析
 */

public class DesignerOrderDesignSubmitParser implements IBaseParser<ReturnDesignerOrderDesignSubmitBen> {
    @Override
    public ReturnDesignerOrderDesignSubmitBen parse(String result) throws Exception {
        // Malformed JSON makes Gson throw, and the exception leaves parse unchanged.
        ReturnDesignerOrderDesignSubmitBen designerOrderDesignSubmitBen = new Gson().fromJson(result, ReturnDesignerOrderDesignSubmitBen.class);
        return designerOrderDesignSubmitBen;
    }
}
