/*
 * Shows the products of one customized order, one row per product with its name and specification
 * text. The list comes from the two-argument constructor or from setmData, which replaces it and
 * redraws; getItemCount treats a null list as empty, so no row is bound then.
 */
package com.zx.eselected.client.orders.alls.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.orders.alls.entity.ReturnCustomizeOrderDetailsBen;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 产品列表适配
 */

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    private Context mcontext;
    private List<ReturnCustomizeOrderDetailsBen.DataBean.ProductListBean> list = new ArrayList<>();
    private int thisPosition = 0;
    private int mPosition = 0;
    private LayoutInflater layoutInflater;


    public ProductListAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    public ProductListAdapter(Context mcontext, List<ReturnCustomizeOrderDetailsBen.DataBean.ProductListBean> mData) {
        this.mcontext = mcontext;
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.list = mData;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    /**
     * Stores the index later returned by getthisPosition and redraws every row.
     */
    public void setThisPosition(int CURPOSITION) {
        this.thisPosition = CURPOSITION;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return list.size();
    }

    /**
     * Replaces the list by reference, so the caller's list object is read directly on each bind;
     * null empties the view.
     */
    public void setmData(List<ReturnCustomizeOrderDetailsBen.DataBean.ProductListBean> mData) {
        this.list = mData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent (not attached), so the item's root layout attributes are
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_product_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Both texts are overwritten on every bind, so a recycled row never shows the previous
        // product's name or description.
        final ReturnCustomizeOrderDetailsBen.DataBean.ProductListBean orderClientTheDetail = list.get(position);

        String productName = orderClientTheDetail.getProductName();// 家居产品详情名
        String productSpecTextDesc = orderClientTheDetail.getProductSpecTextDesc();// 家居产品详情描述


        holder.tv_name.setText(productName);
        holder.tv_comments.setText(productSpecTextDesc);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 产品名称
         */
        public TextView tv_name;

        /**
         * 备注
         */
        public TextView tv_comments;


        /**
         * Views are looked up once per inflated row; binding only sets their text.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_comments = itemView.findViewById(R.id.tv_comments);
        }
    }
}
