/*
 * Feeds a BaseSwitchLineAdapter layout with the chosen properties, each shown as a name label with
 * a delete button. setData keeps the caller's list reference, so the caller's later edits show at
 * the next layout. Delete clicks only report the item through OnItemOptListener, and the listener
 * must change the data. getItemByName lets callers find an entry by its name.
 */
package com.zx.eselected.factory.product.add;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.factory.sku.manage.SkuListBean;
import com.zx.eselected.views.switchline.BaseSwitchLineAdapter;

import java.util.ArrayList;
import java.util.List;

public class SkuListAdapter extends BaseSwitchLineAdapter {

    public interface OnItemOptListener {
        public void onDelete(SkuListBean.SkuItem item);
    }

    private LayoutInflater mInflater = null;
    private Context mContext = null;
    private List<SkuListBean.SkuItem> mData = new ArrayList<>();
    private OnItemOptListener mListener = null;

    public SkuListAdapter(Context context, OnItemOptListener listener) {
        mContext = context;
        mListener = listener;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The list is stored by reference, not copied; null is allowed and getCount treats it as
     * empty.
     */
    public void setData(List<SkuListBean.SkuItem> data) {
        this.mData = data;
    }

    @Override
    public List<SkuListBean.SkuItem> getData() {
        return this.mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call, and convertView is never reused.
        View view = mInflater.inflate(R.layout.new_product_sku_item, parent, false);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(mData.get(position).name);
        TextView deleteBtn = view.findViewById(R.id.delete_btn);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null) {
                    // Reports the item at the position captured when the view was built, so the
                    // data must not shift before the click without a relayout.
                    mListener.onDelete(mData.get(position));
                }
            }
        });
        return view;
    }

    /**
     * Linear search by exact name that returns the first match, or null when nothing matches or no
     * data is set.
     */
    public SkuListBean.SkuItem getItemByName(String name) {
        if(mData == null) {
            return null;
        }
        for(int i = 0; i < mData.size(); i++) {
            if(TextUtils.equals(name, mData.get(i).name)) {
                return mData.get(i);
            }
        }
        return null;
    }
}
