/*
 * One price component with public fields, and toObj to turn it into a JSON object.
 */
package com.zx.eselected.factory.product.add;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 价格组成的一项（如 地柜 1200 元/m），作为款式 descr 里 JSON 数组的一个元素
 */
public class PricePartItem {
    public String name;
    public double price;
    public String unit;

    public PricePartItem(String name, double price, String unit) {
        this.name = name;
        this.price = price;
        this.unit = unit;
    }

    /**
     * Builds an object with name, price and unit; JSONObject.put throws JSONException for a NaN or
     * infinite price.
     */
    public JSONObject toObj() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("name", name);
        obj.put("price", price);
        obj.put("unit", unit);
        return obj;
    }
}
