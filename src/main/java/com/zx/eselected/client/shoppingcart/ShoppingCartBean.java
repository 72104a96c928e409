/*
 * Holds one parsed cart. ShoppingCartParser fills code and msg from BaseBean and adds one ShopItem
 * per seller row, each with its own ProductItem list.
 */
package com.zx.eselected.client.shoppingcart;

import com.zx.eselected.client.common.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartBean extends BaseBean {
    /**
     * Starts empty and stays so when the reply has no rows; otherwise the parser replaces it with
     * its own list.
     */
    public List<ShopItem> shopItems = new ArrayList<>();
    public static class ShopItem {
        public long memberId;
        public String sellerAvatar;
        public String sellerId;
        public String sellerName;
        /**
         * Left null by the parser when a row has no products.
         */
        public List<ProductItem> productList;

        public static class ProductItem {
            public long id;
            public String productCover;
            public String productName;
            public double productPrice;
            public long productSku;
            public String productSpec;
            public String productSkuName;
            public int productCount;
            public long productSpu;
            /**
             * Zero means on sale; the activity treats any other value as delisted and blocks
             * ordering.
             */
            public long status;


        }
    }

}
