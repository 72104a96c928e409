/*
 * Holds the views of one product list row so ProductListAdapter finds them once at inflation and
 * reuses them through the row's tag.
 */
package com.zx.eselected.factory.product.list;

import android.widget.ImageView;
import android.widget.TextView;

public class ProductListItemViewHolder {
    public TextView name;
    public ImageView img;
    public TextView status;
    public TextView onoffBtn;
    public TextView editBtn;
    public TextView cate;
    public TextView minPrice;
    public TextView maxPrice;
    public TextView skuSize;
    public TextView time;
}
