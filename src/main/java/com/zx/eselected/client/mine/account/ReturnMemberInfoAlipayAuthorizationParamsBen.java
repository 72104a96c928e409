/*
 * Holds the Alipay authorization parameters reply: code and msg at the top and, under data,
 * strings such as the app id, pid, target id, scope, and the sign with its sign type. Check
 * getData() for null before reading them.
 */
package com.zx.eselected.client.mine.account;

/**
 * 支付宝授权参数
 */
public class ReturnMemberInfoAlipayAuthorizationParamsBen {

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

    /**
     * All twelve fields are String with getters only, so any one missing from the reply reads as
     * null.
     */
    public static class DataBean {

        private String apiname;
        private String appId;
        private String appName;
        private String authType;
        private String bizType;
        private String method;
        private String pid;
        private String productId;
        private String scope;
        /**
         * Kept exactly as delivered next to signType; this class neither builds nor checks it.
         */
        private String sign;
        private String signType;
        private String targetId;

        public String getApiname() {
            return apiname;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public String getAuthType() {
            return authType;
        }

        public String getBizType() {
            return bizType;
        }

        public String getMethod() {
            return method;
        }

        public String getPid() {
            return pid;
        }

        public String getProductId() {
            return productId;
        }

        public String getScope() {
            return scope;
        }

        public String getSign() {
            return sign;
        }

        public String getSignType() {
            return signType;
        }

        public String getTargetId() {
            return targetId;
        }
    }
}
