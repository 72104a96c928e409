package com.zx.eselected.client.signature.details;

/**
 * 合同详情的返回: data.status is the contract state (1 待确认, may be signed; 2 已确认).
 */
public class ContractDetailsResult {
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
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
