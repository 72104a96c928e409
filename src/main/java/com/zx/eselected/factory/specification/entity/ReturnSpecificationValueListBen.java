/*
 * Holds every value of one specification. The presenter passes it on, together with the
 * specification id, only when the code is 200.
 */
package com.zx.eselected.factory.specification.entity;

import java.util.List;

/**
 * 规格值列表
 */
public class ReturnSpecificationValueListBen {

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

    /**
     * One value entry with its own id, name and propertyId. The same type fills the values list of
     * a specification row.
     */
    public static class RowsBean {
        private Long id;
        private String name;
        private Long propertyId;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Long getPropertyId() {
            return propertyId;
        }
    }
}
