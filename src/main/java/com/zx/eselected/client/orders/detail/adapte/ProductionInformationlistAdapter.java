/*
 * RecyclerView adapter that shows one row per product of an order. Each row has the product name
 * in one text view and a combined name, count and spec line in the other. The owning screen either
 * passes the list to the constructor or calls setmData later. setmData refreshes every row, while
 * the constructor simply stores the list. Rows are always inflated from
 * item_list_product_information through the stored context.
 */
package com.zx.eselected.client.orders.detail.adapte;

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
 *  商品信息Adapter
 */
public class ProductionInformationlistAdapter extends RecyclerView.Adapter<ProductionInformationlistAdapter.ViewHolder>{


    /**
     * Starts as an empty list, so getItemCount is 0 before any data arrives. setmData and the
     * two-argument constructor assign the caller's list itself in its place.
     */
    private List<ReturnCustomizeOrderDetailsBen.DataBean.ProductListBean> list = new ArrayList<ReturnCustomizeOrderDetailsBen.DataBean.ProductListBean>();
    private Context mcontext;
    private LayoutInflater layoutInflater;
    private int thisPosition=0;
    private int mPosition=0;
    private OnItemClickListener onRecyclerViewItemClickListener;


    /**
     * This constructor leaves layoutInflater unset; rows are inflated through
     * LayoutInflater.from(mcontext) instead.
     */
    public ProductionInformationlistAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    public ProductionInformationlistAdapter(Context mcontext, List<ReturnCustomizeOrderDetailsBen.DataBean.ProductListBean> list) {
        this.mcontext= mcontext;
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.list=list;
    }
    public int getthisPosition()
    {
        return thisPosition;
    }
    /**
     * Stores the position and calls notifyDataSetChanged, so every visible row is bound again.
     */
    public void setThisPosition(int position){
        thisPosition=position;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onItemClickListener){
        onRecyclerViewItemClickListener=onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so passing null through setmData yields zero rows instead
        // of failing here.
        return list == null || list.isEmpty() ? 0 : list.size();
    }

    public void setmData(List<ReturnCustomizeOrderDetailsBen.DataBean.ProductListBean>list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while still applying
        // the parent's layout params.
        View rootView = LayoutInflater.from(mcontext).inflate(R.layout.item_list_product_information, parent, false);
        ViewHolder holder = new ViewHolder(rootView);
        return holder;
    }

    //获取对应位置的item并且将数据绑定到holder上
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ReturnCustomizeOrderDetailsBen.DataBean.ProductListBean productListBen = list.get(position);
        holder.tv_commodity.setText(productListBen.getProductName());
        // The parts are joined with a literal "x": name "Mug", count 2 and spec "Blue" give
        // "Mugx2xBlue".
        String CommodityName=productListBen.getProductName()+"x"+productListBen.getProductCount()+"x"+productListBen.getProductSpecText();
        holder.tv_commodity_name.setText(CommodityName);


    }

    //内部类
    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_commodity;
        public TextView tv_commodity_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_commodity = (TextView)itemView.findViewById(R.id.tv_commodity);
            tv_commodity_name = (TextView) itemView.findViewById(R.id.tv_commodity_name);
        }
    }

    /**
     * Callback taking a row position and a string. It is stored through
     * setOnRecyclerViewItemClickListener.
     */
    public interface OnItemClickListener{
        void onClick(int position,String serial);
    }

}
