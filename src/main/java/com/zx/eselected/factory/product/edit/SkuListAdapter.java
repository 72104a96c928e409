/*
 * Adapter for a BaseSwitchLineAdapter line of SKU entries. Each entry shows its name and a delete
 * button that reports the entry to OnItemOptListener. getItemByName looks entries up by exact
 * name.
 */
package com.zx.eselected.factory.product.edit;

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
    private LayoutInflater mInflater = null;
    private Context mContext = null;
    private List<SkuListBean.SkuItem> mData = new ArrayList<>();
    private OnItemOptListener mListener = null;

    /**
     * Stores the given list itself, not a copy; null is allowed and counts as empty.
     */
    public void setData(List<SkuListBean.SkuItem> data) {
        mData = data;
    }

    @Override
    public List<SkuListBean.SkuItem> getData(){
        return mData;
    }

    public SkuListAdapter(Context mContext, OnItemOptListener listener) {
        this.mContext = mContext;
        this.mListener = listener;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Inflates a fresh view on every call and ignores the recycled one.
        View v = mInflater.inflate(R.layout.new_product_sku_item, viewGroup, false);
        ((TextView) v.findViewById(R.id.text)).setText(mData.get(i).name);
        ((TextView) v.findViewById(R.id.delete_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null){
                    // Reads mData when clicked, using the captured position, so it refers to
                    // whichever list is set at that moment.
                    mListener.onDelete(mData.get(i));
                }
            }
        });
        return v;
    }

    /**
     * Linear search that returns the first exact name match, or null when nothing matches or no
     * list is set. TextUtils.equals treats two nulls as equal, so a null name matches an entry
     * whose name is null.
     */
    public SkuListBean.SkuItem getItemByName(String name) {
        if(mData == null) {
            return null;
        }
        for(int i = 0; i < mData.size(); i++){
            if(TextUtils.equals(name, mData.get(i).name)){
                return mData.get(i);
            }
        }
        return null;
    }

    public interface OnItemOptListener {
        void onDelete(SkuListBean.SkuItem sku);
    }
}
