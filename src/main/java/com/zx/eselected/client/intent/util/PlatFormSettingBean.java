/*
 * Models the platform setting reply, nested as data, then content, then customization, which holds
 * the intention money. Callers reach the amount through getData().getContent().getCustomization(),
 * so data and content each need a null check first.
 */
package com.zx.eselected.client.intent.util;

/**
 * 平台设置: data.content.customization is the intention money a client pays a designer.
 */
public class PlatFormSettingBean {
    private int code;
    private String msg;
    private double intentionMoney;
    private DataBean data;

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

    public void setIntentionMoney(double intentionMoney) {
        this.intentionMoney = intentionMoney;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String type;
        private String remark;
        private ContentBean content;

        public void setId(int id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }
    }

    /**
     * Static and separate from DataBean, which reaches it through its content field.
     */
    public static class ContentBean {
        /**
         * Primitive double, so a missing value reads as 0.0 and can't be told apart from a real
         * zero amount.
         */
        private double customization;

        public double getCustomization() {
            return customization;
        }

        public void setCustomization(double customization) {
            this.customization = customization;
        }
    }
}
