/*
 * Caches one list row's child views; the adapter fills it once per inflated row and keeps it in
 * that view's tag.
 */
package com.zx.eselected.client.cases.list;

import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CasesListItemViewHolder {
    public ImageView img;
    public TextView title;
    public CircleImageView designerImg;
    public CircleImageView factoryImg;
    public TextView designerName;
    public TextView factoryName;
    public TextView content;
}
