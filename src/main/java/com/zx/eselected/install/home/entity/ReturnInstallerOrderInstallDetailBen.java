/*
 * Models a nested response in which an int code and message wrap one data record. That record
 * holds an order's id, status and time strings, a customization record with address and member
 * details, and a list of result entries. Every field is read through getters only. No code in
 * these classes assigns a field, so each keeps its Java default (0 or null) unless filled by
 * reflection. Each result entry reuses the product-info type nested in
 * ReturnInstallerOrderInstallPageBen, so both classes depend on that one shape.
 */
package com.zx.eselected.install.home.entity;

import java.util.List;

/**
 * 安装订单详情（旧版）
 */
public class ReturnInstallerOrderInstallDetailBen {
    private int code;
    private String msg;
    /**
     * Stays null if never filled, and every getter chain into the nested beans starts from it.
     */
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
        /**
         * Boxed Integer rather than int, so an absent status reads as null, and unboxing it into
         * an int throws NullPointerException.
         */
        private Integer status;
        private String orderCustomizationId;
        /**
         * Times are kept as raw strings; nothing here parses them or checks their format.
         */
        private String createTime;
        private String bespeakTime;
        private String arriveTime;
        private OrderCustomizationInfoBean orderCustomizationInfo;
        /**
         * May be null as well as empty; entries keep whatever order they were stored in, since
         * nothing here sorts them.
         */
        private List<ResultListBean> resultList;

        public String getId() {
            return id;
        }

        public Integer getStatus() {
            return status;
        }

        public String getOrderCustomizationId() {
            return orderCustomizationId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getBespeakTime() {
            return bespeakTime;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public OrderCustomizationInfoBean getOrderCustomizationInfo() {
            return orderCustomizationInfo;
        }

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        /**
         * Same fields as the customization bean nested in
         * ReturnInstallerOrderInstallPageBen.RowsBean, but a separate type, so an instance of one
         * cannot be assigned to the other.
         */
        public static class OrderCustomizationInfoBean {
            private String id;
            private String name;    //客户姓名
            private String phone;    //客户电话
            private Integer orderType;
            private AddressInfoBean addressInfo;
            private MemberInfoBean memberInfo;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public Integer getOrderType() {
                return orderType;
            }

            public AddressInfoBean getAddressInfo() {
                return addressInfo;
            }

            public MemberInfoBean getMemberInfo() {
                return memberInfo;
            }

            public static class AddressInfoBean {
                private String province;
                private String city;
                private String area;
                private String detailAddress;
                /**
                 * Kept apart from province, city, area and detailAddress; nothing here builds it
                 * from those parts, so the two can disagree.
                 */
                private String fullAddress;

                public String getProvince() {
                    return province;
                }

                public String getCity() {
                    return city;
                }

                public String getArea() {
                    return area;
                }

                public String getDetailAddress() {
                    return detailAddress;
                }

                public String getFullAddress() {
                    return fullAddress;
                }
            }

            public static class MemberInfoBean {
                private String id;
                private String nickname;
                private String avatar;

                public String getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }

        public static class ResultListBean {
            private String orderProductId;
            /**
             * Typed as the class nested in ReturnInstallerOrderInstallPageBen.RowsBean.WholeBean,
             * so moving, renaming or changing that class changes what every result entry here
             * exposes.
             */
            private ReturnInstallerOrderInstallPageBen.RowsBean.WholeBean.OrderProductInfoBean orderProductInfo;

            public String getOrderProductId() {
                return orderProductId;
            }

            public ReturnInstallerOrderInstallPageBen.RowsBean.WholeBean.OrderProductInfoBean getOrderProductInfo() {
                return orderProductInfo;
            }
        }
    }
}
