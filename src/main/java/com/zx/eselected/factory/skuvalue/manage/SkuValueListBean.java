/*
 * Holds one value list response: the parsed SkuValueItem rows, which start as an empty list, and a
 * total, with code and msg set on the inherited fields.
 */
package com.zx.eselected.factory.skuvalue.manage;

import com.zx.eselected.client.common.configs.user.entity.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SkuValueListBean extends BaseBean {
    public static class SkuValueItem implements Serializable {
        public String code;
        public long id;
        public String name;
        public int shopId;
        public int status;
    }

    public List<SkuValueItem> list = new ArrayList<>();
    public int total;
}
