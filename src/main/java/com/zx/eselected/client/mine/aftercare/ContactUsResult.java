/*
 * Holds the contact-us reply, where data carries the customer service phone number as a string;
 * getData() is null if the reply has no data.
 */
package com.zx.eselected.client.mine.aftercare;

/**
 * 联系我们：客服电话
 */
public class ContactUsResult {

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

        private String servicePhone;

        public String getServicePhone() {
            return servicePhone;
        }
    }
}
