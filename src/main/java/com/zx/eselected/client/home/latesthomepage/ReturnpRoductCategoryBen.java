/*
 * Models one page of product categories: status fields and the total sit at the top level, and
 * each row gives a category's id, name and icon.
 */
package com.zx.eselected.client.home.latesthomepage;

import java.util.List;

/**
 * 产品分类分页列表（/client/market/productCategory/page，rows/total 在顶层）。
 */
public class ReturnpRoductCategoryBen {

    private int code;
    private String msg;
    private int total;
    /**
     * Null when the response has no rows key.
     */
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        /**
         * Boxed Long, so a row without an id yields null, and unboxing it would throw.
         */
        private Long id;
        private String name;
        private String icon;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
