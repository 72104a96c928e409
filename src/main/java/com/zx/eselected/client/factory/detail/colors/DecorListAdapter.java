/*
 * Feeds a grid or list with plain strings, shown through the platform's one-line text row. setData
 * replaces the list and refreshes the view.
 */
package com.zx.eselected.client.factory.detail.colors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 色板网格：每格一个名称。
 */
public class DecorListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * Starts as an empty list, so getCount works before setData is ever called.
     */
    private List<String> mData = new ArrayList<>();

    public DecorListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<String> data) {
        // null becomes an empty list. Any other list is kept as given, so later edits by the
        // caller appear on the next refresh.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Only a fresh one is inflated, and its text is
        // overwritten below in both cases.
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mData.get(position));
        return convertView;
    }
}
