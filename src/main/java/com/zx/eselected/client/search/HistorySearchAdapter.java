/*
 * Supplies search history items to a switch-line view, drawing each one as a row that shows the
 * item's key. setData swaps in the caller's list by reference, and getCount reports 0 for a null
 * list, so the owner must call notifyDataSetChanged after each swap for the view to redraw.
 */
package com.zx.eselected.client.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.views.switchline.BaseSwitchLineAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchAdapter extends BaseSwitchLineAdapter<SearchHistoryBean.HistoryItem> {

    private LayoutInflater mInflater = null;
    private Context mContext = null;
    private List<SearchHistoryBean.HistoryItem> mData = new ArrayList<>();

    public HistorySearchAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<SearchHistoryBean.HistoryItem> data) {
        this.mData = data;
    }

    @Override
    public List<SearchHistoryBean.HistoryItem> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is overwritten, so no recycled row
        // is reused.
        convertView = mInflater.inflate(R.layout.search_hot_item_layout, parent, false);
        TextView item = convertView.findViewById(R.id.text);
        item.setText(mData.get(position).key);
        return convertView;
    }
}
