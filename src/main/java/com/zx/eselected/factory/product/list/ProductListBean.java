/*
 * Parsed reply of the product list page request: a total count plus the page's ProductItem rows
 * that the adapter renders. The list defaults to an empty ArrayList.
 */
package com.zx.eselected.factory.product.list;

import com.zx.eselected.client.common.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ProductListBean extends BaseBean {
    public static class ProductItem {
        public int id;
        public String code;
        public int status; // 1 审核中 2 上架 3 下架
        public String name;
        public String sellerId;
        public int categoryId; //产品分类
        public String categoryName; //产品分类名字
        public String cover; // 封面
        public int salesCount; // 售卖件数
        public int showStock; // 显示库存
        public double minPrice; //最小价格
        public double maxPrice; //最大价格
        public int skuCount; //规格数量
        /**
         * The adapter reads this only when status is 2, where 1 hides the row buttons and 2 or 3
         * show them.
         */
        public int auditStatus;//审核状态
        public String picUrls; //产品简介图片
        public String videoUrl; // 产品简介视频
        public String descr; //描述
    }

    public int total;
    public List<ProductItem> list = new ArrayList<ProductItem>();
}
