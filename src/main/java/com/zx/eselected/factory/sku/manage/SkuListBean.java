/*
 * Response model for the SKU list: a total count plus SKU items. Each item is Serializable so it
 * can be put into an Intent extra.
 */
package com.zx.eselected.factory.sku.manage;

import com.zx.eselected.client.common.configs.user.entity.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SkuListBean extends BaseBean {
    public int total = 0;

    public List<SkuItem> list = new ArrayList<>();

    public static class SkuItem implements Serializable {
        public String code;
        public long id;
        public String name;
        public String sellerId;
        public int status;

        /**
         * SkuListParser never sets this flag, so parsed items keep false.
         */
        public boolean selected = false;
    }
}
