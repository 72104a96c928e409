/*
 * Gson target for the version-check response. Field names must match the JSON keys, since Gson
 * maps by field name, including spellings such as fource. Only data has a getter.
 */
package com.zx.eselected.client.update.entity;

/**
 * 检查 APP 版本的返回
 */
public class CheckAppVersionBen {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Keys missing from the JSON leave false, 0 or null.
     */
    public static class DataBean {
        /** 是否有新版本 */
        private boolean update;
        /** 服务器上的版本号 */
        private int version;
        /** 是否强制更新 */
        private boolean fource;
        /** 安装包地址 */
        private String url;
        /** 更新说明 */
        private String versionDesc;
        /** 版本名称 */
        private String versionNo;

        public boolean isUpdate() {
            return update;
        }

        public int getVersion() {
            return version;
        }

        public boolean isFource() {
            return fource;
        }

        public String getUrl() {
            return url;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public String getVersionNo() {
            return versionNo;
        }
    }
}
