/*
 * Adapter for the SKU option row in a SwitchLineView. It holds the caller's list of SKU beans and
 * draws each one as a label whose colors follow the bean's selected flag. Taps go to
 * OnItemClickListener as a selection or a cancel. The listener, not the adapter, changes the flags
 * and asks for a redraw.
 */
package com.zx.eselected.client.factory.detail.detailsku;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.product.detail.ProductDetailBean;
import com.zx.eselected.views.switchline.BaseSwitchLineAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailSkuListAdapter extends BaseSwitchLineAdapter {
    private LayoutInflater mInflater = null;
    private Context mContext = null;
    private List<ProductDetailBean.DataBean.SkuListBean> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;

    public ProductDetailSkuListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<ProductDetailBean.DataBean.SkuListBean> data) {
        // Keeps the caller's list itself, so flag changes here and in the activity act on the same
        // beans. A null list gives a count of 0.
        mData = data;
        if(data != null && data.size() != 0) {
            mData.get(0).selected = true;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void statusToAllUnSelected(){
        if(mData == null){
            return;
        }

        for(int i=0; i<mData.size(); i++){
            ProductDetailBean.DataBean.SkuListBean bean = mData.get(i);
            // Null entries are skipped instead of failing.
            if(bean != null){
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
        return mData == null ? 0 : mData.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = mInflater.inflate(R.layout.product_detail_sku_option_item, parent, false);
        TextView skuTV = itemView.findViewById(R.id.sku);
        skuTV.setText(mData.get(position).getName());
        // Selected items get the highlighted background with white text; all others get the
        // default background with black text.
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
                // A tap on the selected item reports a cancel, and any other tap reports a
                // selection. With no listener set, the tap is ignored.
                if (mData.get(position).selected) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.OnItemCancled(mData.get(position));
                } else {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.OnItemSelected(mData.get(position));
                }
            }
        });
        return itemView;
    }

    /**
     * Tap callbacks; the receiver is responsible for updating the selection state.
     */
    public interface OnItemClickListener {
        void OnItemSelected(ProductDetailBean.DataBean.SkuListBean bean);
        void OnItemCancled(ProductDetailBean.DataBean.SkuListBean bean);
    }
}
