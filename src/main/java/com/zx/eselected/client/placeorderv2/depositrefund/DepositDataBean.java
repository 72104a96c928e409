/*
 * Holds the 意向金 refund reply's code, msg and data text; unlike the read-only reply beans, each of
 * the three fields has a setter.
 */
package com.zx.eselected.client.placeorderv2.depositrefund;

/**
 * 意向金退款的返回: code, msg and the reply's data as text.
 */
public class DepositDataBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(String data) {
        this.data = data;
    }
}
