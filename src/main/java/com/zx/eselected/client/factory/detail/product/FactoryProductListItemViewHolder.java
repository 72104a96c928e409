/*
 * Public holder of one product row's widgets; the adapter binds through its own nested holder with
 * matching fields.
 */
package com.zx.eselected.client.factory.detail.product;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FactoryProductListItemViewHolder {
    public ImageView img;
    public TextView name;
    public LinearLayout skuList;
    public TextView price, unit;
    public LinearLayout priceList;
    public TextView addShoppingCart;
}
