/*
 * Holds one page of specifications. SpecificationPresenter passes it to the view only when the
 * code is 200; otherwise it reports msg as an error.
 */
package com.zx.eselected.factory.specification.entity;

import java.util.List;

/**
 * 产品规格分页列表
 */
public class ReturnAllPaginatedSpecificationsListBen {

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
     * One specification: its id, its own code and name, and the list of its values.
     */
    public static class RowsBean {
        private Long id;
        private String code;
        private String name;
        /**
         * This list uses the value-list row type, so rows taken from a
         * ReturnSpecificationValueListBen can be attached through setValues without conversion. It
         * is the only field in the bean with a setter.
         */
        private List<ReturnSpecificationValueListBen.RowsBean> values;//规格值

        public Long getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<ReturnSpecificationValueListBen.RowsBean> getValues() {
            return values;
        }

        public void setValues(List<ReturnSpecificationValueListBen.RowsBean> values) {
            this.values = values;
        }
    }
}
