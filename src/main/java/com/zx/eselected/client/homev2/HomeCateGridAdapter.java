/*
 * Feeds a grid with at most five product categories, each cell showing a rounded, center-cropped
 * icon loaded by Glide and the category name. Callers hand in the list through setData and
 * getCount caps it. getView inflates a cell once, keeps its views in a holder stored as the view's
 * tag, and rebinds those views whenever the cell is reused.
 */
package com.zx.eselected.client.homev2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class HomeCateGridAdapter extends BaseAdapter {
    protected LayoutInflater mInflater;

    protected Context mContext;

    /**
     * Starts empty so getCount works before setData; setData stores the caller's list reference,
     * which may be null.
     */
    protected List<ClientHomeCateBean.ProductCate> mList = new ArrayList<>();

    public HomeCateGridAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setData(List<ClientHomeCateBean.ProductCate> list) {
        // Does not notify the grid, so callers refresh it themselves after handing in new data.
        this.mList = list;
    }

    public List<ClientHomeCateBean.ProductCate> getData() {
        return this.mList;
    }

    @Override
    public int getCount() {
        int size = this.mList == null ? 0 : this.mList.size();
        // Caps the grid at five cells: with eight categories only the first five show, with three
        // all three show.
        return Math.min(size, 5);
    }

    @Override
    public Object getItem(int position) {
        return this.mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HomeCateGrideItemViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the grid applies its own layout params to the cell.
            convertView = this.mInflater.inflate(R.layout.home_cate_item_layout, null);
            holder = new HomeCateGrideItemViewHolder();
            holder.cateName = (TextView) convertView.findViewById(R.id.name);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (HomeCateGrideItemViewHolder) convertView.getTag();
        }
        ClientHomeCateBean.ProductCate data = mList.get(position);
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
        // Center-crops first and then rounds all four corners with radius 20 and no margin, so the
        // rounding follows the cropped image.
        MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), transformation);
        Glide.with(mContext)
                .load(data.icon)
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .apply(RequestOptions.bitmapTransform(multi))
                .into(holder.icon);
        // An empty name clears whatever text the recycled cell already shows.
        if(!TextUtils.isEmpty(data.name)){
            holder.cateName.setText(data.name);
        } else {
            holder.cateName.setText("");
        }
        return convertView;
    }


}
