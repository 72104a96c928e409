/*
 * Response holder for one complaint's detail: code and msg wrap data, which carries the
 * complaint's own fields and processList, the list of handling steps. Everything is read-only
 * through getters except ProcessListBean.state, which callers can overwrite.
 */
package com.zx.eselected.client.complaints.entity;

import java.util.List;

/**
 * 投诉详情：处理进度列表
 */
public class ReturnComplaintDetailsBen {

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

        private String id;
        private String type;
        private String content;
        /**
         * status is a primitive int, so it reads 0 whenever nothing has set it.
         */
        private int status;
        private String createTime;
        /**
         * processList stays null unless filled, so check it before iterating.
         */
        private List<ProcessListBean> processList;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<ProcessListBean> getProcessList() {
            return processList;
        }

        public static class ProcessListBean {

            private String content;
            private String createTime;
            /**
             * state is a boxed Integer, so it can be null. Compare it with a null check before
             * unboxing, or a NullPointerException follows.
             */
            private Integer state;
            private String voucher;

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Integer getState() {
                return state;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public String getVoucher() {
                return voucher;
            }
        }
    }
}
