/*
 * Caches one category row's name text, selection marker and root layout so recycled rows can reuse
 * them.
 */
package com.zx.eselected.client.factory.detail.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FactoryProductCateListItemViewHolder {

    public TextView cateNameTV;

    public View selectedStatusTip;

    public LinearLayout root;
}
