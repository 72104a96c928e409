/*
 * Holds the reply of both login and token refresh: code and msg at the top, and under data the
 * access and refresh tokens, expiry time, and the IM id and signature that LoginActivity stores
 * into User and passes to the IM login.
 */
package com.zx.eselected.client.login.password.entity;

/**
 * 登录 / 刷新token 返回（LoginParser 用 Gson 解析整个回包）
 */
public class ReturnLoginBen {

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
        /**
         * After login this value is also set as the Authorization request header.
         */
        private String token;
        private String refreshToken;
        /**
         * yyyy-MM-dd HH:mm:ss, read by User.shouldRefreshToken
         */
        private String expireTime;
        private String imId;
        private String imSig;

        public String getToken() {
            return token;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getImId() {
            return imId;
        }

        public String getImSig() {
            return imSig;
        }
    }
}
