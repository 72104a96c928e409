/*
 * Maps the reply of the image delete request onto ReturnDeleteclientFactoryImageBen, so the
 * matching PublishManager call can emit a typed object.
 */
package com.zx.eselected.factory.publish.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.publish.entity.ReturnDeleteclientFactoryImageBen;

public class DeleteclientFactoryImageParser implements IBaseParser<ReturnDeleteclientFactoryImageBen> {
    @Override
    public ReturnDeleteclientFactoryImageBen parse(String responseBody) throws Exception {
        // Parsing uses a fresh Gson instance, and bean fields with no matching JSON key keep their
        // default values.
        ReturnDeleteclientFactoryImageBen returnDeleteclientFactoryImageBen = new Gson().fromJson(responseBody, ReturnDeleteclientFactoryImageBen.class);
        return returnDeleteclientFactoryImageBen;

    }
}
