/*
 * Holds one page of factory videos. PublishPresenter passes it on only when the code is 200;
 * otherwise it reports msg as the error.
 */
package com.zx.eselected.factory.publish.entity;

import java.util.List;

/**
 * 工厂视频分页列表
 */
public class ReturnFactoryVideoPageBen {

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
     * One video entry: cover, description and collect count. All three are kept as strings, so the
     * count must be parsed before any arithmetic.
     */
    public static class RowsBean {
        private String cover;
        private String descr;
        private String collectCount;

        public String getCover() {
            return cover;
        }

        public String getDescr() {
            return descr;
        }

        public String getCollectCount() {
            return collectCount;
        }
    }
}
