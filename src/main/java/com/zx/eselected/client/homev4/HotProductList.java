/*
 * Gson model for the hot product response: the BaseBean fields plus rows of products, each with an
 * id, cover, seller id and nested seller details. rows starts as an empty list, and the presenter
 * still checks it for null and for emptiness.
 */
package com.zx.eselected.client.homev4;

import com.zx.eselected.client.common.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotProductList extends BaseBean {

    public List<ProductItem> rows = new ArrayList<>();

    public static class ProductItem {

        public long id;

        public String cover;

        public String sellerId;

        public SellerInfo sellerInfo;

        public static class SellerInfo implements Serializable {

            public String avatar;

            public int baseId;

            public int id;

            public String imId;

            public String nickname;

            public int type;

            public String uid;


        }



    }
}
