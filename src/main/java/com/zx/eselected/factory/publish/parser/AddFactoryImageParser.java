/*
 * Turns the raw reply from the add-image POST into a ReturnAddFactoryImageBen by matching JSON
 * keys to the bean's field names.
 */
package com.zx.eselected.factory.publish.parser;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.publish.entity.ReturnAddFactoryImageBen;

public class AddFactoryImageParser implements IBaseParser<ReturnAddFactoryImageBen> {
    @Override
    public ReturnAddFactoryImageBen parse(String responseBody) throws Exception {
        // A new Gson is made on each call. Malformed JSON throws out of parse, which the signature
        // allows.
        ReturnAddFactoryImageBen returnAddFactoryImageBen = new Gson().fromJson(responseBody, ReturnAddFactoryImageBen.class);
        return returnAddFactoryImageBen;

    }
}
