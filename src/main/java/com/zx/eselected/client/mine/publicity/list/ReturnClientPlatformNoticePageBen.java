/*
 * Paged response holder with a status, a total and a list of row entries, each carrying an id, a
 * title, a type and a creation time.
 */
package com.zx.eselected.client.mine.publicity.list;

import java.util.List;

/**
 * 公告分页
 */
public class ReturnClientPlatformNoticePageBen {

    private int code;
    private String msg;
    /**
     * A separate int from the rows list, so it need not equal rows.size(); it reads 0 when unset.
     */
    private int total;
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

    /**
     * Null when unset, so check before iterating.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private Long id;
        private String title;
        private int type;
        private String createTime;

        public Long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
