/*
 * One decoded product: code and message at the top, and data holding the name and its SKU list.
 */
package com.zx.eselected.designer.assess.entity;

import java.util.List;

/**
 * 商品（SPU）详情及其 SKU 列表
 */
public class ReturnProductSpuDetailsBen {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Null when the response has no skuList key, so check it before iterating.
         */
        private List<SkuListBean> skuList;

        public String getName() {
            return name;
        }

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public static class SkuListBean {
            private Long id;
            /**
             * Property text of this SKU, shown as returned; the id is a boxed Long and may be
             * null.
             */
            private String propertiesText;

            public Long getId() {
                return id;
            }

            public String getPropertiesText() {
                return propertiesText;
            }
        }
    }
}
