/*
 * Models the factory product list response as Serializable plain objects: a page of ProductItem
 * records and a total count. Each item carries its SKUs, with prices and units, and its key/value
 * parameters. The adapter reads cover, name, sellerId, minPrice, skuList and params to build rows.
 * The presenter treats a null or empty list as no data.
 */
package com.zx.eselected.client.factory.detail.product;

import com.zx.eselected.client.common.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FactoryProductsBean extends BaseBean implements Serializable {

    /**
     * Defaults to empty, so a response without a list still yields a non-null list.
     */
    public List<ProductItem> list = new ArrayList<>();
    public int total;

    public static class ProductItem implements Serializable {
        public int id;
        /**
         * Kept as text; the adapter parses it to a long only when it is non-empty.
         */
        public String sellerId;
        public String code;
        public String name;
        public String descr;
        public String cover;
        public String picUrls;
        public String videoUrl;
        public int categoryId;
        public String categoryName;
        public double minPrice;
        public double maxPrice;
        public double minMarketPrice;
        public double maxMarketPrice;
        public int status;
        public int salesCount;
        public int showStock;
        /**
         * Has no default and may be null, in which case the adapter shows minPrice instead of
         * per-SKU prices.
         */
        public List<Sku> skuList;
        public List<Param> params = new ArrayList<>();
    }


    //规格
    public static class Sku implements Serializable {
        public long id;
        public long spuId;
        public String sellerId;
        /**
         * Rounded half-up to a whole number when shown in a list row.
         */
        public double price;
        public double marketPrice;
        public double weight;
        public double volume;
        public long stock;
        public long warnStock;
        public long status;
        public String barCode;
        public String picUrl;
        public String name;//销售规格名称
        public String unit;//销售规格的单位
        public String descr;
        public String propertiesText;
        public List<Properties> properties;
        public boolean selected;

        public static class Properties implements Serializable {
            public long property;
            public String propertyName;
            public long propertyValue;
            public String propertyValueName;
        }

    }


    //参数
    public static class Param implements Serializable {
        public String key;
        public String value;

        /**
         * This is the only constructor, so a Param needs both key and value when it is created.
         */
        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

}
