/*
 * One decoded factory profile: data holds company name, cover, carousel image string, registration
 * facts, scale, business scope and status.
 */
package com.zx.eselected.factory.factorydata.entity;

/**
 * 我的工厂详情
 */
public class ReturnMyFactoryDetailsBen {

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
        private String name;//公司名称
        private String cover;//封面
        /**
         * One string for all carousel images; split it on commas to get separate URLs, and expect
         * null when absent.
         */
        private String picUrls;//轮播图，逗号分隔
        private String registeredTime;//注册时间
        /**
         * Registered capital and time are strings, shown as sent rather than parsed as numbers or
         * dates.
         */
        private String registeredCapital;//注册资本
        private String corporationName;//法人
        private String companyScale;//公司规模
        private String registeredLocation;//注册地址
        private String businessScope;//经营范围
        /**
         * Primitive int, so a reply without status reads 0, which the field's comment defines as
         * normal; a missing status cannot be told apart from 0.
         */
        private int status;//0 正常 1 资料未完善 2 已封禁

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getPicUrls() {
            return picUrls;
        }

        public String getRegisteredTime() {
            return registeredTime;
        }

        public String getRegisteredCapital() {
            return registeredCapital;
        }

        public String getCorporationName() {
            return corporationName;
        }

        public String getCompanyScale() {
            return companyScale;
        }

        public String getRegisteredLocation() {
            return registeredLocation;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public int getStatus() {
            return status;
        }
    }
}
