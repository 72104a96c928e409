/*
 * Lists the products of an inspection order, one row per result entry. Each row shows the product
 * name and a line joining count and spec text. Data arrives through the two-argument constructor
 * or setmData, which replace the list and redraw. Each bind reads the entry's order product info
 * and fills two text views.
 */
package com.zx.eselected.acceptance.home.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBen;

import java.util.ArrayList;
import java.util.List;

public class AcceptanceProductListAdapter extends RecyclerView.Adapter<AcceptanceProductListAdapter.ViewHolder> {


    /**
     * Starts empty so the count is 0 until data is set. setmData and the two-argument constructor
     * store the caller's list itself, not a copy.
     */
    private List<ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean> list = new ArrayList<>();
    private Context mcontext = null;
    private LayoutInflater layoutInflater;

    private int thisPosition = 0;
    private int mPosition = 0;

    public int getthisPosition() {
        return thisPosition;
    }


    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        ;
        notifyDataSetChanged();
    }

    /**
     * Leaves layoutInflater unset. onCreateViewHolder does not need it, because it creates an
     * inflater from mcontext on each call.
     */
    public AcceptanceProductListAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    public AcceptanceProductListAdapter(Context mcontext, List<ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean> list) {
        this.mcontext = mcontext;
        layoutInflater = LayoutInflater.from(mcontext);
        this.list = list;
    }


    // 声明自定义的监听接口
    public interface OnItemClickListener {
        void onClick(int position, String name);
    }

    // 声明自定义的接口变量
    private OnItemClickListener onRecyclerViewItemClickListener;

    // 自定义的设置Listener方法
    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        onRecyclerViewItemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;

    }

    public void setmData(List<ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mcontext).inflate(R.layout.item_acceptance_product_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean bean = list.get(position);

        // The entry's product info must be non-null, or the getter calls below throw.
        ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean.OrderProductInfoBean productInfoBean = bean.getOrderProductInfo();

        String productName = productInfoBean.getProductName();

        Long productCount = productInfoBean.getProductCount();

        String productSpecTextDesc = productInfoBean.getProductSpecTextDesc();


        holder.tv_commodity.setText(productName);
        // Joins count and spec with an x; e.g. count 3 and spec L give 3xL. String concatenation
        // prints a null count or spec as the text null.
        holder.tv_commodity_name.setText(productCount + "x" + productSpecTextDesc);


    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_commodity;
        public TextView tv_commodity_name;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_commodity = itemView.findViewById(R.id.tv_commodity);
            tv_commodity_name = itemView.findViewById(R.id.tv_commodity_name);

        }
    }


}
