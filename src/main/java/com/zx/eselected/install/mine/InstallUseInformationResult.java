package com.zx.eselected.install.mine;

import java.math.BigDecimal;

/**
 * 安装师个人资料
 */
public class InstallUseInformationResult {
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
        private String id;
        private String nickname;
        private String avatar;
        private String phone;
        private String workExperience;
        private LocationBean location;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public String getWorkExperience() {
            return workExperience;
        }

        public LocationBean getLocation() {
            return location;
        }

        public static class LocationBean {
            private String province;
            private String city;
            private String area;
            private String address;
            private BigDecimal lat;
            private BigDecimal lon;

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }

            public BigDecimal getLat() {
                return lat;
            }

            public BigDecimal getLon() {
                return lon;
            }
        }
    }
}
