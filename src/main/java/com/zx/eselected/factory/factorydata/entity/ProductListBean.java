/*
 * Describes a product list response built on BaseBean; the nested ProductItem holds one product's
 * fields, such as cover, name, category, sales count, shown stock and status.
 */
package com.zx.eselected.factory.factorydata.entity;

import com.zx.eselected.client.common.BaseBean;

public class ProductListBean extends BaseBean {


    public static class ProductItem {

        private int id;
        private String sellerId;
        private String code;
        private String cover;
        private String picUrls;
        private String videoUrl;
        private String name;
        private int categoryId;
        private int salesCount;
        private int showStock;
        private int status;
        private String descr;

    }
}
