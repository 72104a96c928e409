/*
 * Builds the order string passed to Alipay's app payment from fields the server returns. Each
 * field becomes a URL-encoded key=value pair joined by "&" in a fixed order, with the sign last.
 * No signing happens here; the sign value is copied as received.
 */
package com.zx.eselected.client.pay.alipay;

import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayOrderStrHelper {

    /**
     * data.getAlipay() must be non-null. URLEncoder.encode throws NullPointerException on a null
     * value, so every field must be present. For example, a biz_content of "a b&c" becomes
     * "biz_content=a+b%26c".
     */
    public static String getOrderInfo(ReturnOrderPaymentBen.DataBean data) {

        ReturnOrderPaymentBen.DataBean.AlipayBean alipay = data.getAlipay();
        StringBuilder sb = new StringBuilder();

        sb.append(buildKeyValue("app_id", alipay.getAppId(), true));
        sb.append("&");
        sb.append(buildKeyValue("biz_content", alipay.getBizContent(), true));
        sb.append("&");
        sb.append(buildKeyValue("charset", alipay.getCharset(), true));
        sb.append("&");
        sb.append(buildKeyValue("format", alipay.getFormat(), true));
        sb.append("&");
        sb.append(buildKeyValue("method", alipay.getMethod(), true));
        sb.append("&");
        sb.append(buildKeyValue("sign_type", alipay.getSignType(), true));
        sb.append("&");
        sb.append(buildKeyValue("timestamp", alipay.getTimestamp(), true));
        sb.append("&");
        sb.append(buildKeyValue("version", alipay.getVersion(), true));
        sb.append("&");
        sb.append(buildKeyValue("alipay_root_cert_sn", alipay.getAlipayRootCertSn(), true));
        sb.append("&");
        sb.append(buildKeyValue("app_cert_sn", alipay.getAppCertSn(), true));
        sb.append("&");
        sb.append(buildKeyValue("notify_url", alipay.getNotifyUrl(), true));
        sb.append("&");
        sb.append(buildKeyValue("sign", alipay.getSign(), true));

        return sb.toString();
    }

    /**
     * With isEncode false the value is appended raw, and null becomes "null". UTF-8 is a charset
     * every Java runtime must support, so the checked exception is only wrapped as unchecked.
     */
    public static String buildKeyValue(String key, String value, boolean isEncode) {
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("=");
        if (isEncode) {
            try {
                builder.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        } else {
            builder.append(value);
        }
        return builder.toString();
    }

}
