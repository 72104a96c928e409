/*
 * Backs the category ListView. Each row shows a category name. The selected row gets a visible
 * marker, dark text and a white background, and the others get grey tones. Selection lives in each
 * ProductCate's isSelected flag. The fragment changes those flags through allToUnSelected and then
 * redraws with notifyDataSetChanged.
 */
package com.zx.eselected.client.factory.detail.product;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.eselected.R;

import java.util.ArrayList;
import java.util.List;

public class FactoryProductCateListAdapter extends BaseAdapter {

    private List<ProductCate> mData = new ArrayList<>();
    private LayoutInflater mInflater = null;
    private Context mContext;

    public FactoryProductCateListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it appear on the next
     * redraw. A null list gives zero rows.
     */
    public void setData(List<ProductCate> cates) {
        mData = cates;
    }

    /**
     * Null entries are skipped, and a null or empty list makes this do nothing.
     */
    public void allToUnSelected() {
        if (mData == null || mData.size() == 0) {
            return;
        }

        for (int i = 0; i < mData.size(); ++i) {
            if (mData.get(i) == null) {
                continue;
            }

            mData.get(i).isSelected = false;
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // position must be valid for the current list, as it is for positions the ListView passes
        // in.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FactoryProductCateListItemViewHolder holder = null;
        // New rows are inflated and their three views are cached in a holder stored as the tag.
        // Recycled rows take the holder from the tag and skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.factory_detail_cate_list_item, parent, false);

            TextView cateNameTV = (TextView) convertView.findViewById(R.id.cate_name);
            View selectedStatusTip = convertView.findViewById(R.id.selected_status);

            holder = new FactoryProductCateListItemViewHolder();
            holder.cateNameTV = cateNameTV;
            holder.selectedStatusTip = selectedStatusTip;
            holder.root = (LinearLayout) convertView.findViewById(R.id.root);
            convertView.setTag(holder);
        } else {
            holder = (FactoryProductCateListItemViewHolder) convertView.getTag();
        }

        // Both branches set the marker, the text colour and the background, so a recycled row
        // never keeps the previous category's look.
        ProductCate cate = mData.get(position);
        holder.cateNameTV.setText(cate.cateName);

        if (cate.isSelected) {
            holder.selectedStatusTip.setVisibility(View.VISIBLE);
            holder.cateNameTV.setTextColor(Color.parseColor("#232323"));
            holder.root.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            // INVISIBLE hides the marker but keeps its space, so row layout stays the same whether
            // selected or not.
            holder.selectedStatusTip.setVisibility(View.INVISIBLE);
            holder.cateNameTV.setTextColor(Color.parseColor("#646464"));
            holder.root.setBackgroundColor(Color.parseColor("#f6f6f6"));
        }

        return convertView;
    }
}
