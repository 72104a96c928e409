/*
 * Fills the switch-line view with a product's SKUs, one chip per SKU. A chip's text joins the
 * SKU's property values, and its colours follow that SKU's own selected flag. The selection state
 * lives on the SkuListBean objects, not in the adapter. So setData marks the first entry, and
 * statusToAllUnSelected clears every entry before a caller marks a new one. A chip tap reports
 * through OnItemClickListener as a cancel or a select, depending on the flag at that moment.
 */
package com.zx.eselected.client.product.detail;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.views.switchline.BaseSwitchLineAdapter;

import java.util.ArrayList;
import java.util.List;

public class SkuListAdapter extends BaseSwitchLineAdapter {

    private LayoutInflater mInflater = null;

    private Context mContext = null;

    private List<ProductDetailBean.DataBean.SkuListBean> mData = new ArrayList<>();

    public SkuListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The caller's list is kept by reference and its first element's selected flag is set on that
     * same list. A null list is accepted, and getCount then returns 0.
     */
    public void setData(List<ProductDetailBean.DataBean.SkuListBean> data) {
        this.mData = data;
        if (data != null && data.size() != 0) {
            data.get(0).selected = true;
        }
    }

    private OnItemClickListener mOnItemClickListener = null;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemSelected(ProductDetailBean.DataBean.SkuListBean item);
        void OnItemCancled(ProductDetailBean.DataBean.SkuListBean item);
    }

    /**
     * Only the flags are cleared and no redraw is triggered, so the caller must notify the adapter
     * afterwards. Null entries are skipped.
     */
    public void statusToAllUnSelected() {
        if (mData == null) {
            return;
        }
        for (int i = 0; i < mData.size(); ++i) {
            ProductDetailBean.DataBean.SkuListBean bean = mData.get(i);
            if (bean != null) {
                bean.selected = false;
            }
        }
    }

    @Override
    public List<ProductDetailBean.DataBean.SkuListBean> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return (mData == null ? 0 : mData.size());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new chip is inflated on each call, and convertView is not used.
        View view = mInflater.inflate(R.layout.product_detail_sku_option_item, parent, false);
        TextView skuTV = (TextView) view.findViewById(R.id.sku);
        List<ProductDetailBean.DataBean.SkuListBean.PropertiesBean> properties = mData.get(position).getProperties();
        String skuText = "";
        // Values are joined with a full-width comma. For example, properties valued "White" and
        // "Large" read "White，Large".
        for (int i = 0; i < properties.size(); ++i) {
            ProductDetailBean.DataBean.SkuListBean.PropertiesBean bean = properties.get(i);
            if (i == 0) {
                skuText += bean.getPropertyValueName();
            } else {
                skuText += ("，" + bean.getPropertyValueName());
            }
        }
        skuTV.setText(skuText);

        // A selected SKU shows white text on the selected background; any other SKU shows black
        // text on the default background.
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
                // The flag is read when the click happens, not when the chip is drawn, so it
                // reflects any change made since the last redraw.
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

        return view;
    }
}
