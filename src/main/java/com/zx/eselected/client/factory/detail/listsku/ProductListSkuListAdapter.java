/*
 * Feeds SKU buttons to a SwitchLineView and styles each one by that Sku's own selected flag. The
 * adapter keeps the caller's list rather than a copy, so setData and statusToAllUnSelected change
 * the flags on the caller's Sku objects too. Taps go to OnItemClickListener: an unselected SKU
 * reports OnItemSelected and an already selected one reports OnItemCancled. The listener decides
 * how the flags change and when to call notifyDataSetChanged.
 */
package com.zx.eselected.client.factory.detail.listsku;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.factory.detail.product.FactoryProductsBean;
import com.zx.eselected.views.switchline.BaseSwitchLineAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductListSkuListAdapter extends BaseSwitchLineAdapter {
    private LayoutInflater mInflater = null;
    private Context mContext = null;
    private List<FactoryProductsBean.Sku> mData = null;
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Tap callback; the adapter itself never changes selection when an item is tapped.
     */
    public interface OnItemClickListener {
        void OnItemSelected(FactoryProductsBean.Sku item);
        void OnItemCancled(FactoryProductsBean.Sku item);
    }

    public ProductListSkuListAdapter(Context context) {
        this.mData = new ArrayList<>();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the list by reference and marks its first entry selected; a null or empty list is
     * stored, but nothing is marked.
     */
    public void setData(List<FactoryProductsBean.Sku> data) {
        this.mData = data;

        if (data == null || data.size() == 0) {
            return;
        }

        data.get(0).selected = true;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Clears the flag on every non-null SKU and ignores a null list; the caller must refresh the
     * view afterwards for the change to show.
     */
    public void statusToAllUnSelected() {
        if (mData == null) {
            return;
        }

        for (int i = 0; i < mData.size(); i++) {

            FactoryProductsBean.Sku sku = mData.get(i);
            if (sku != null) {
                sku.selected = false;
            }
        }
    }

    @Override
    public List<FactoryProductsBean.Sku> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new item view on each call instead of reusing convertView.
        convertView = mInflater.inflate(R.layout.product_detail_sku_option_item, parent, false);
        TextView skuTV = convertView.findViewById(R.id.sku);

        skuTV.setText(mData.get(position).name);
        if (mData.get(position).selected) {
            skuTV.setBackgroundResource(R.drawable.product_detail_sku_selected);
            skuTV.setTextColor(Color.parseColor("#ffffff"));
        } else {
            skuTV.setBackgroundResource(R.drawable.product_detail_sku_default);
            skuTV.setTextColor(Color.parseColor("#000000"));
        }

        skuTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flag when the tap happens, not when the view was bound, so the
                // callback matches the current state even if the row was not redrawn.
                if (mData.get(position).selected) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.OnItemCancled(mData.get(position));
                    }
                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.OnItemSelected(mData.get(position));
                    }
                }
            }
        });

        return convertView;
    }
}
