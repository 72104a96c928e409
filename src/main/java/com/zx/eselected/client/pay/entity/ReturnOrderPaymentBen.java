/*
 * Holds the reply to a pay request: the code/msg envelope around DataBean, which carries the
 * payment id and blocks of channel parameters. AlipayBean carries the signed parameters of an
 * Alipay app-pay request, and WechatBean those of a WeChat app payment request, all as text.
 * Nothing in the class says which channel was filled; a caller takes the block for the channel it
 * asked for and must handle the other one being null.
 */
package com.zx.eselected.client.pay.entity;

/**
 * 订单支付(意向金/定金/尾款/保证金)的返回: the payment id and the parameters of the chosen
 * channel (alipay for 支付宝, wechat for 微信).
 */
public class ReturnOrderPaymentBen {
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
     * Neither alipay nor wechat has a default, and this class doesn't enforce that exactly one of
     * them is set.
     */
    public static class DataBean {
        private String paymentId;
        private AlipayBean alipay;
        private WechatBean wechat;

        public String getPaymentId() {
            return paymentId;
        }

        public AlipayBean getAlipay() {
            return alipay;
        }

        public WechatBean getWechat() {
            return wechat;
        }

        /**
         * The signed fields of an Alipay app-pay order string.
         */
        public static class AlipayBean {
            /**
             * Field names are camel-case forms of Alipay's request parameters such as app_id,
             * biz_content and notify_url, so building an order string means mapping each name
             * back.
             */
            private String alipayRootCertSn;
            private String appCertSn;
            private String appId;
            private String bizContent;
            private String charset;
            private String format;
            private String method;
            private String notifyUrl;
            /**
             * sign is computed over the other parameters, so none of them may be changed or
             * re-encoded before they reach the payment SDK, or the signature no longer matches.
             */
            private String sign;
            private String signType;
            private String timestamp;
            private String version;

            public String getAlipayRootCertSn() {
                return alipayRootCertSn;
            }

            public String getAppCertSn() {
                return appCertSn;
            }

            public String getAppId() {
                return appId;
            }

            public String getBizContent() {
                return bizContent;
            }

            public String getCharset() {
                return charset;
            }

            public String getFormat() {
                return format;
            }

            public String getMethod() {
                return method;
            }

            public String getNotifyUrl() {
                return notifyUrl;
            }

            public String getSign() {
                return sign;
            }

            public String getSignType() {
                return signType;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getVersion() {
                return version;
            }
        }

        /**
         * The fields of a WeChat PayReq.
         */
        public static class WechatBean {
            /**
             * Every WeChat value, timeStamp included, is text, matching the string fields of the
             * WeChat SDK's PayReq; sign covers the other fields in the same way.
             */
            private String appId;
            private String nonceStr;
            private String partnerId;
            private String prepayId;
            private String sign;
            private String timeStamp;

            public String getAppId() {
                return appId;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getSign() {
                return sign;
            }

            public String getTimeStamp() {
                return timeStamp;
            }
        }
    }
}
