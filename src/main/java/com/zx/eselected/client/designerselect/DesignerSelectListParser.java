/*
 * Turns the response body of the designer list request into a DesignerSelectListBen with Gson,
 * using a new Gson for each response.
 */
package com.zx.eselected.client.designerselect;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class DesignerSelectListParser implements IBaseParser<DesignerSelectListBen> {
    public DesignerSelectListBen parse(String response) throws Exception {
        return new Gson().fromJson(response, DesignerSelectListBen.class);
    }
}
