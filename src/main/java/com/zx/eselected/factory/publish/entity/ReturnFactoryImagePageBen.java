/*
 * Holds one page of factory images. PublishPresenter passes the bean on only when the code is 200;
 * otherwise it reports msg to the view as the error.
 */
package com.zx.eselected.factory.publish.entity;

import java.util.List;

/**
 * 工厂图片分页列表
 */
public class ReturnFactoryImagePageBen {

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
     * One image entry: its id, its URL, and its creation time kept as a string exactly as
     * delivered.
     */
    public static class RowsBean {
        private Long id;
        private String url;
        private String createTime;

        public Long getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
