/*
 * Holds the reply to an acceptance order detail request: a code, a message and a tree of data
 * exposed through getters only. The tree runs from the order (times, amount, unit price) to its
 * customer info (contact, address, member account) and to a list of results. Each result pairs one
 * ordered product's info and spec entries with the inspection content recorded for it, grouped
 * into checklist groups of items. ProductSkuGridAdapter displays the spec entries from this tree.
 * Nothing here fills defaults, so object and list fields are null when the reply leaves them out.
 */
package com.zx.eselected.acceptance.order.detail;

import java.math.BigDecimal;
import java.util.List;

/**
 * 验收订单详情
 */
public class AcceptanceOrderDetailBean {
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

    /**
     * Payload of the reply: the order itself, its customer info and the per-product results.
     */
    public static class DataBean {
        private String id;
        /**
         * status is a boxed Integer, so it is null rather than 0 when absent, and callers must
         * check it before unboxing.
         */
        private Integer status;
        /**
         * The times are kept as strings in whatever form they arrive; nothing here parses or
         * checks them.
         */
        private String createTime;
        private String bespeakTime;
        private String arriveTime;
        private String completeTime;
        /**
         * Money values use BigDecimal so amounts keep their exact decimal digits instead of
         * floating-point rounding.
         */
        private BigDecimal orderAmount;
        private BigDecimal serviceUnitPrice;
        private OrderCustomizationInfoBean orderCustomizationInfo;
        /**
         * One entry per product of the order; may be null when absent, so loops over it need a
         * null check first.
         */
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

        /**
         * The customer side of the order: contact details, address and member account.
         */
        public static class OrderCustomizationInfoBean {
            private String id;
            private String name;    //客户姓名
            private String phone;    //客户电话
            /**
             * Boxed like status, so orderType can be null.
             */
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
                 * fullAddress is kept beside the separate parts; nothing here builds it from
                 * province, city, area and detail, so it holds only what was delivered.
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

        /**
         * One product of the order together with the inspection content recorded for it.
         */
        public static class ResultListBean {
            private String orderProductId;
            private OrderProductInfoBean orderProductInfo;
            private ContentBean content;

            public String getOrderProductId() {
                return orderProductId;
            }

            public OrderProductInfoBean getOrderProductInfo() {
                return orderProductInfo;
            }

            public ContentBean getContent() {
                return content;
            }

            public static class OrderProductInfoBean {
                private String productName;
                /**
                 * productSpecId is a primitive long, so a missing value reads as 0 rather than
                 * null.
                 */
                private long productSpecId;
                private String productSpecName;
                private String productSpecImg;
                private String productSkuInfoDesc;
                /**
                 * Property name and value pairs that ProductSkuGridAdapter shows, one grid cell
                 * per entry.
                 */
                private List<ProductSpecTextBean> productSpecText;
                /**
                 * Unlike its siblings, productParam is public, so it can be read or replaced
                 * directly as well as through getProductParam.
                 */
                public List<ProductParamBean> productParam;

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

                public List<ProductParamBean> getProductParam() {
                    return productParam;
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

                /**
                 * A plain name and value parameter, held apart from the spec entries above.
                 */
                public static class ProductParamBean {
                    private String name;
                    private String value;

                    public String getName() {
                        return name;
                    }

                    public String getValue() {
                        return value;
                    }
                }
            }

            /**
             * Inspection content of the product: checklist groups, each holding its items.
             */
            public static class ContentBean {
                private List<GroupListBean> groupList;

                public List<GroupListBean> getGroupList() {
                    return groupList;
                }

                public static class GroupListBean {
                    /**
                     * Like the other primitive fields below, id reads as 0 and enabled as false
                     * when the reply omits them.
                     */
                    private int id;
                    private String name;
                    private boolean enabled;
                    private List<ItemListBean> itemList;

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public boolean isEnabled() {
                        return enabled;
                    }

                    public List<ItemListBean> getItemList() {
                        return itemList;
                    }

                    public static class ItemListBean {
                        private int id;
                        private String name;
                        private int resultType;    //1 单选（合格/不合格） 2 输入
                        /**
                         * A single string serves both result types, holding either the chosen
                         * outcome or the entered text.
                         */
                        private String result;

                        public int getId() {
                            return id;
                        }

                        public String getName() {
                            return name;
                        }

                        public int getResultType() {
                            return resultType;
                        }

                        public String getResult() {
                            return result;
                        }
                    }
                }
            }
        }
    }
}
