/*
 * Implements the network library's parser interface for ProductAddBean responses.
 */
package com.zx.eselected.factory.product.add;

import com.ichaos.dm.networklib.core.IBaseParser;

public class ProductAddParser implements IBaseParser<ProductAddBean> {
    @Override
    public ProductAddBean parse(String data) throws Exception {
        return null;
    }
}
