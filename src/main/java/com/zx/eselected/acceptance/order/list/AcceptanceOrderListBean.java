package com.zx.eselected.acceptance.order.list;

import java.math.BigDecimal;
import java.util.List;

/**
 * 验收订单分页
 */
public class AcceptanceOrderListBean {
    private int total;
    private int code;
    private String msg;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String id;
        private Integer status;
        private String createTime;
        private String bespeakTime;    //预约上门时间
        private String arriveTime;    //上门时间
        private String completeTime;
        private BigDecimal orderAmount;
        private BigDecimal serviceUnitPrice;
        private OrderCustomizationInfoBean orderCustomizationInfo;

        public String getId() {
            return id;
        }

        public Integer getStatus() {
            return status;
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

        public String getCompleteTime() {
            return completeTime;
        }

        public BigDecimal getOrderAmount() {
            return orderAmount;
        }

        public BigDecimal getServiceUnitPrice() {
            return serviceUnitPrice;
        }

        public OrderCustomizationInfoBean getOrderCustomizationInfo() {
            return orderCustomizationInfo;
        }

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
    }
}
