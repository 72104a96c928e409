/*
 * Gson target for the latest-version query. getData returns null when the response has no data
 * key, and version and versionNo default to 0 and null.
 */
package com.zx.eselected.client.update.entity;

/**
 * 查询服务器最新 APP 版本的返回
 */
public class QueryNewAppVersionBen {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 最新版本号 */
        private int version;
        /** 最新版本名称 */
        private String versionNo;

        public int getVersion() {
            return version;
        }

        public String getVersionNo() {
            return versionNo;
        }
    }
}
