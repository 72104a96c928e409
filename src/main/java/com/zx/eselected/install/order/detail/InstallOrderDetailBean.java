package com.zx.eselected.install.order.detail;

import java.math.BigDecimal;
import java.util.List;

/**
 * 安装订单详情
 */
public class InstallOrderDetailBean {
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
        private Integer status;
        private String createTime;
        private String bespeakTime;
        private String arriveTime;
        private String completeTime;
        private BigDecimal orderAmount;
        private BigDecimal serviceUnitPrice;
        private OrderCustomizationInfoBean orderCustomizationInfo;
        private List<ResultListBean> resultList;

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

        public List<ResultListBean> getResultList() {
            return resultList;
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

        public static class ResultListBean {
            private String orderProductId;
            private OrderProductInfoBeanX orderProductInfo;

            public String getOrderProductId() {
                return orderProductId;
            }

            public OrderProductInfoBeanX getOrderProductInfo() {
                return orderProductInfo;
            }

            public static class OrderProductInfoBeanX {
                private String productName;
                private long productSpecId;
                private String productSpecName;
                private String productSpecImg;
                private String productSkuInfoDesc;
                private List<ProductSpecTextBean> productSpecText;

                public String getProductName() {
                    return productName;
                }

                public long getProductSpecId() {
                    return productSpecId;
                }

                public String getProductSpecName() {
                    return productSpecName;
                }

                public String getProductSpecImg() {
                    return productSpecImg;
                }

                public String getProductSkuInfoDesc() {
                    return productSkuInfoDesc;
                }

                public List<ProductSpecTextBean> getProductSpecText() {
                    return productSpecText;
                }

                public static class ProductSpecTextBean {
                    private String propertyName;
                    private String propertyValueName;

                    public String getPropertyName() {
                        return propertyName;
                    }

                    public String getPropertyValueName() {
                        return propertyValueName;
                    }
                }
            }
        }
    }
}
