/*
 * Backs a ListView with sku value items, drawing each row from the sku list row layout and showing
 * only the item's name. setData and appendData change the list without notifying, so the caller
 * must call notifyDataSetChanged afterwards, as the activity does.
 */
package com.zx.eselected.factory.skuvalue.manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.factory.sku.manage.SkuListItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SkuValueListAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<SkuValueListBean.SkuValueItem> mData = new ArrayList<>();
    private LayoutInflater mInflater = null;

    public SkuValueListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<SkuValueListBean.SkuValueItem> data) {
        // Keeps the caller's list itself, not a copy.
        mData = data;
    }

    public void appendData(List<SkuValueListBean.SkuValueItem> data) {
        // Adds to whatever list setData stored last.
        mData.addAll(data);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkuListItemViewHolder holder;
        // Inflate and look up the name view only for a new row; a recycled row brings its holder
        // in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sku_list_item, parent, false);
            TextView name = convertView.findViewById(R.id.name);
            holder = new SkuListItemViewHolder();
            holder.name = name;
            convertView.setTag(holder);
        } else {
            holder = (SkuListItemViewHolder) convertView.getTag();
        }

        SkuValueListBean.SkuValueItem item = mData.get(position);
        holder.name.setText(item.name);
        return convertView;
    }
}
