/*
 * Turns the product detail response body into a ProductDetailBean with Gson. An empty body yields
 * null, which the presenter reports as no data.
 */
package com.zx.eselected.client.product.detail;

import com.google.gson.Gson;
import com.ichaos.dm.networklib.core.IBaseParser;

public class ProductDetailParser implements IBaseParser<ProductDetailBean> {
    @Override
    public ProductDetailBean parse(String response) throws Exception {
        Gson gson =new Gson();
        ProductDetailBean productDetail=gson.fromJson(response, ProductDetailBean.class);
        return productDetail;
    }
}
