/*
 * IBaseParser for the entity package's ProductListBean; parse ignores content and returns null.
 */
package com.zx.eselected.factory.factorydata.parese;

import com.ichaos.dm.networklib.core.IBaseParser;
import com.zx.eselected.factory.factorydata.entity.ProductListBean;

public class ProductListParser implements IBaseParser<ProductListBean> {
    @Override
    public ProductListBean parse(String content) throws Exception {
        return null;
    }
}
