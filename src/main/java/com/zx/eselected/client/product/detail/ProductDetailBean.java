/*
 * Holds the product detail reply as a Serializable tree: code/msg around DataBean, with basic
 * info, price, sales, parameters and the SKU list. Every nested class implements Serializable too,
 * because serializing the root walks all of them, and any class that isn't serializable would fail
 * with NotSerializableException. Most fields are read-only through getters, but collectStatus,
 * Param's key and value, and the SKU's descr and selected are public and can be changed in place.
 */
package com.zx.eselected.client.product.detail;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 产品（SPU）详情：基本信息、参数、款式（SKU）列表
 */
public class ProductDetailBean implements Serializable {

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

    public static class DataBean implements Serializable {
        private long id;
        private long categoryId;
        private String name;
        private String cover;
        /**
         * picUrls is a single String, not a list, and this class doesn't split it.
         */
        private String picUrls;
        private String descr;
        /**
         * minPrice is an exact BigDecimal; compare it with compareTo rather than equals, which
         * also checks scale.
         */
        private BigDecimal minPrice;
        /**
         * salesCount is an int whose default is 0 when unset.
         */
        private int salesCount;
        /**
         * 1 已收藏 2 未收藏
         */
        public int collectStatus;
        private Description description;
        /**
         * productParam and skuList can each be null as well as empty.
         */
        private List<Param> productParam;
        private List<SkuListBean> skuList;

        public long getId() {
            return id;
        }

        public long getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getPicUrls() {
            return picUrls;
        }

        public String getDescr() {
            return descr;
        }

        public BigDecimal getMinPrice() {
            return minPrice;
        }

        public int getSalesCount() {
            return salesCount;
        }

        public Description getDescription() {
            return description;
        }

        public List<Param> getProductParam() {
            return productParam;
        }

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public static class Description implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }
        }

        /**
         * Param's fields are public and also have getters, so they can be read either way and
         * written directly.
         */
        public static class Param implements Serializable {
            public String key;
            public String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }

        public static class SkuListBean implements Serializable {
            private long id;
            private String name;
            private String picUrl;
            /**
             * price is the SKU's own exact price; nothing here ties it to DataBean.minPrice.
             */
            private BigDecimal price;
            private String unit;
            /**
             * descr is public and has no getter, so it is read or written as a field.
             */
            public String descr;
            /**
             * Client-side flag only; the server never sends it.
             */
            public boolean selected;
            /**
             * Each entry pairs a property with its chosen value for this SKU; properties can be
             * null as well as empty.
             */
            private List<PropertiesBean> properties;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public BigDecimal getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }

            public List<PropertiesBean> getProperties() {
                return properties;
            }

            /**
             * The property and its value are long ids, with their display names kept beside them.
             */
            public static class PropertiesBean implements Serializable {
                private long property;
                private String propertyName;
                private long propertyValue;
                private String propertyValueName;

                public long getProperty() {
                    return property;
                }

                public String getPropertyName() {
                    return propertyName;
                }

                public long getPropertyValue() {
                    return propertyValue;
                }

                public String getPropertyValueName() {
                    return propertyValueName;
                }
            }
        }
    }
}
