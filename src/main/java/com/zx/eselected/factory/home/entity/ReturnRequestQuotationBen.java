/*
 * Holds one page of quote requests: code, msg, total, and rows with an id, creation time, status
 * and design info. The design info's result list carries design drawings as file name, size and
 * url. DesignDrawingBean is public and static so that ReturnQuoteDetailsBen can reuse it for its
 * effect images.
 */
package com.zx.eselected.factory.home.entity;

import java.util.List;

/**
 * 报价请求分页列表
 */
public class ReturnRequestQuotationBen {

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

    public static class RowsBean {
        private String id;
        private String createTime;
        private int status;
        private DesignInfoBean designInfo;//设计信息

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public static class DesignInfoBean {
            private List<ResultListBean> resultList;

            public static class ResultListBean {
                private List<DesignDrawingBean> designDrawing;//设计图纸

                /**
                 * Shared by two replies, so its fields define the file shape for both.
                 */
                public static class DesignDrawingBean {
                    private String fileName;
                    /**
                     * A boxed Long that stays null unless filled, so unboxing it without a check
                     * can throw.
                     */
                    private Long fileSize;
                    private String fileUrl;

                    public String getFileName() {
                        return fileName;
                    }

                    public Long getFileSize() {
                        return fileSize;
                    }

                    public String getFileUrl() {
                        return fileUrl;
                    }
                }
            }
        }
    }
}
