/*
 * Models one page of courier companies, where each RowsBean is one company with a numeric id and a
 * name; getRows returns null when the reply has no rows array.
 */
package com.zx.eselected.client.logistics.entity;

import java.util.List;

/**
 * 快递公司分页列表的返回: {"code":200,"msg":"...","total":n,"rows":[{id, name}]}.
 */
public class ReturnExpressCompanyPageBen {
    private int code;
    private String msg;
    private int total;
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * 快递公司.
     */
    public static class RowsBean {
        /**
         * Primitive long, so a missing id reads as 0.
         */
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
