/*
 * Holds the payment fields of a prepay reply's data object, filled by PrepayResultParser, while
 * code and msg come from BaseBean.
 */
package com.zx.eselected.client.pay;

import com.zx.eselected.client.common.BaseBean;

public class PrepayResult extends BaseBean {

    public String appId;
    public String approveUrl;
    public String expireTime;
    public String nonceStr;
    public String packageValue;
    public String partnerId;
    public String paymentId;
    public String prepayId;
    public String sign;
    public String timeStamp;
}
