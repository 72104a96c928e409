/*
 * Feeds a ListView with SKU items. Each row shows the item's name in an inflated layout, and rows
 * are reused through a view holder stored as the row's tag.
 */
package com.zx.eselected.factory.sku.manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zx.eselected.R;

import java.util.ArrayList;
import java.util.List;

public class SkuListAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater = null;

    /**
     * Starts empty. setData replaces this reference with the caller's list without copying it, so
     * appendData then adds into that caller's list.
     */
    private List<SkuListBean.SkuItem> mData = new ArrayList<>();

    public SkuListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<SkuListBean.SkuItem> data) {
        this.mData = data;
    }

    public void appendData(List<SkuListBean.SkuItem> data) {
        this.mData.addAll(data);
    }

    @Override
    public int getCount() {
        // The null check makes setData(null) show zero rows instead of failing on the count.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids shift whenever the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkuListItemViewHolder holder = null;
        // A new row is inflated once and its holder is tagged onto it. A recycled row hands back
        // the same holder, which avoids calling findViewById on every scroll.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.factory_sku_list_item, parent, false);

            TextView name = convertView.findViewById(R.id.name);

            holder = new SkuListItemViewHolder();
            holder.name = name;

            convertView.setTag(holder);
        } else {
            holder = (SkuListItemViewHolder) convertView.getTag();
        }

        // The position comes from the ListView and stays below getCount, so the lookup is within
        // range of mData.
        SkuListBean.SkuItem item = mData.get(position);
        holder.name.setText(item.name);

        return convertView;
    }
}
