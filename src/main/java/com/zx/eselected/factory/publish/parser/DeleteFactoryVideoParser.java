/*
 * Converts the delete-video response body into a ReturnDeleteFactoryVideoBen for the Observable
 * returned by PublishManager.getDeleteFactoryVideo.
 */
package com.zx.eselected.factory.publish.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.publish.entity.ReturnDeleteFactoryVideoBen;

public class DeleteFactoryVideoParser implements IBaseParser<ReturnDeleteFactoryVideoBen> {
    @Override
    public ReturnDeleteFactoryVideoBen parse(String responseBody) throws Exception {
        // Gson maps keys to fields by name and ignores unknown keys, and a syntax error propagates
        // as an exception.
        ReturnDeleteFactoryVideoBen returnDeleteFactoryVideoBen = new Gson().fromJson(responseBody, ReturnDeleteFactoryVideoBen.class);
        return returnDeleteFactoryVideoBen;

    }
}
