/*
 * Holds a product to publish, with its SKUs and key-value parameters. toObj serializes it into a
 * JSONObject: top-level product fields, a productParam array of key/value objects, and a skuList
 * array. Each skuList entry carries its own properties array of property and propertyValue id
 * pairs.
 */
package com.zx.eselected.factory.product.add;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductPublishBean {
    public long categoryId;
    public String name;
    public String sellerId;
    /**
     * Defaults used when the caller leaves them unset: showStock 0, status 2, and empty descr and
     * picUrls.
     */
    public int showStock = 0;
    public String cover; //封面图
    public int status = 2;
    public String descr = "";
    public String picUrls = "";
    public List<SkuItem> skuList = new ArrayList<>();
    public List<Param> paramList = new ArrayList<>();

    public static class SkuItem {
        /**
         * One chosen property of a SKU and its value, both sent as numeric ids.
         */
        public static class SkuValueItem {
            public long property;
            public long propertyValue;
        }
        public String name;
        public String descr;
        public String picUrl;
        public double price;
        public List<SkuValueItem> properties = new ArrayList<>();
    }

    public static class Param {
        public String key;
        public String value;
        public Param(String key, String value) {
            super();
            this.key = key;
            this.value = value;
        }
    }

    public JSONObject toObj() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("categoryId", categoryId);
            // A null name, sellerId or cover is left out of the object rather than sent as JSON
            // null, since org.json's put with a null value removes the key.
            obj.put("name", name);
            obj.put("sellerId", sellerId);
            obj.put("showStock", showStock);
            obj.put("cover", cover);
            obj.put("status", status);
            obj.put("descr", descr);
            obj.put("picUrls", picUrls);

            JSONArray paramArray = new JSONArray();
            // productParam is written only when there is at least one param, so a null or empty
            // list omits the key; skuList below is always written, as an empty array if there are
            // no SKUs.
            if (this.paramList != null && this.paramList.size() != 0) {
                for (int j = 0; j < this.paramList.size(); j++) {
                    Param arrayChild = this.paramList.get(j);
                    JSONObject param = new JSONObject();
                    param.put("key", arrayChild.key);
                    param.put("value", arrayChild.value);
                    paramArray.put(param);
                }
                obj.put("productParam", paramArray);
            }

            //======Child======
            JSONArray child = new JSONArray();
            for (int i = 0; i < this.skuList.size(); i++) {
                SkuItem skuListChild = this.skuList.get(i);
                JSONObject c = new JSONObject();
                c.put("picUrl",skuListChild.picUrl);
                c.put("price",skuListChild.price);
                c.put("name",skuListChild.name);
                c.put("descr",skuListChild.descr);

                //------SubChild------
                JSONArray subAttrArray = new JSONArray();
                for (int j = 0; j < skuListChild.properties.size(); j++) {
                    SkuItem.SkuValueItem subChild = skuListChild.properties.get(j);
                    JSONObject sub = new JSONObject();
                    sub.put("property", subChild.property);
                    sub.put("propertyValue", subChild.propertyValue);
                    subAttrArray.put(sub);
                }
                c.put("properties", subAttrArray);

                child.put(c);
            }
            obj.put("skuList", child);

            return obj;
        } catch (Exception e) {
            return null;
        }
    }
}
