/*
 * One decoded page of products: a status code, a message and rows, each row an id and a name.
 */
package com.zx.eselected.designer.assess.entity;

import java.util.List;

/**
 * 评估时可选的商品（SPU）分页
 */
public class ReturnMarketProductSpuPageBen {
    private int code;
    private String msg;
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

    public static class RowsBean {
        /**
         * Boxed Long, so a row without an id reads null rather than 0.
         */
        private Long id;
        private String name;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
