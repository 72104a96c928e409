/*
 * Maps the response body onto ReturnDesignersPayAttentionBen with Gson, matching JSON fields to
 * bean fields; a JSON null body gives a null bean.
 */
package com.zx.eselected.client.mine.regard.fragment.designer;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.client.mine.regard.entity.ReturnDesignersPayAttentionBen;

public class DesignerAttentionParser implements IBaseParser<ReturnDesignersPayAttentionBen> {


    @Override
    public ReturnDesignersPayAttentionBen parse(String data) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(data,ReturnDesignersPayAttentionBen.class);
    }
}
