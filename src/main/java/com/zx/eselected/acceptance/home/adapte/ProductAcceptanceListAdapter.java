/*
 * Shows one card per acceptance result of an inspection order. Each card shows the product design
 * area with a square-metre suffix and the product name followed by an acceptance label. Each card
 * also holds two nested lists: specification pairs in a two-column grid through
 * ProductSpecificationsListAdapter, and content groups in a single column through
 * AcceptanceDataListAdapter. Data arrives either through the two-argument constructor or later
 * through setmData, which is how the form submission screen fills it once the order loads. Calling
 * setThisPosition also redraws every card.
 */
package com.zx.eselected.acceptance.home.adapte;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zx.eselected.R;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBen;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean.OrderProductInfoBean.ProductSpecTextBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductAcceptanceListAdapter extends RecyclerView.Adapter<ProductAcceptanceListAdapter.ViewHolder> {

    private Context mcontext;
    private LayoutInflater layoutInflater;
    /**
     * Starts as an empty list, so the adapter shows zero rows until data is set; setmData may
     * later store null, which getItemCount also counts as zero rows.
     */
    private List<ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean> list = new ArrayList<>();
    private int thisPosition = 0;
    private int mPosition = 0;


    /**
     * This constructor leaves layoutInflater unset. Rows are inflated with
     * LayoutInflater.from(mcontext), so either constructor can be used.
     */
    public ProductAcceptanceListAdapter(Context context) {
        this.mcontext = context;
    }

    public ProductAcceptanceListAdapter(Context context, List<ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean> mData) {
        this.mcontext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = mData;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    /**
     * Stores the value, then rebinds every visible row through notifyDataSetChanged.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    private OnItemClickListener onRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows, so onBindViewHolder is never reached with a
        // null list.
        if (list != null && !list.isEmpty()) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * Keeps the caller's list reference itself rather than a copy, so later edits to that list
     * appear only after another notify call.
     */
    public void setmData(List<ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean> mData) {
        this.list = mData;
        notifyDataSetChanged();
    }

    @Override
    public ProductAcceptanceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the row's XML layout params and lets
        // RecyclerView attach the view itself.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_product_acceptance_list, parent, false);
        ProductAcceptanceListAdapter.ViewHolder viewHolder = new ProductAcceptanceListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ProductAcceptanceListAdapter.ViewHolder holder, final int position) {
        // Expects getOrderProductInfo and getContent to be non-null for every result; a null there
        // throws while binding that row.
        ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean bean = list.get(position);
        ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean.OrderProductInfoBean orderProductInfo = bean.getOrderProductInfo();
        BigDecimal productDesignArea = orderProductInfo.getProductDesignArea();//	产品设计面积
        orderProductInfo.getPlacement();
        orderProductInfo.getProductCount();
         String productName = orderProductInfo.getProductName();//	产品名称
        List<ProductSpecTextBean> productSpecText = orderProductInfo.getProductSpecText();//	规格详情
        List<ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean.ContentBean.GroupListBean> groupList = bean.getContent().getGroupList();


            // String concatenation turns a null area into the text "null㎡"; a non-null BigDecimal
            // prints through its toString, so an area of 12.5 shows as "12.5㎡".
            holder.tv_area.setText(productDesignArea + "㎡");
            Log.d("规格详情：", JSON.toJSONString(productSpecText));

        // The label is appended directly to the name with no separator.
        holder.tv_acceptance_name.setText(productName + "验收");
        // A new nested adapter and layout manager are built on every bind, so a recycled holder
        // never shows the previous card's specifications.
        ProductSpecificationsListAdapter productSpecificationsListAdapter = new ProductSpecificationsListAdapter(mcontext);
        GridLayoutManager layoutManager = new GridLayoutManager(mcontext, 2);
        holder.list_form_name.setLayoutManager(layoutManager);
        // The decoration count check stops a recycled holder from stacking another margin
        // decoration each time it is rebound.
        if (holder.list_form_name.getItemDecorationCount() == 0) holder.list_form_name.addItemDecoration(new MarginSettings(12));
        holder.list_form_name.setAdapter(productSpecificationsListAdapter);
        productSpecificationsListAdapter.setmData(productSpecText);
        productSpecificationsListAdapter.notifyDataSetChanged();

        // Content groups are listed one per row, using the same new-adapter-per-bind pattern as
        // the specification grid above.
        AcceptanceDataListAdapter acceptanceDataListAdapter = new AcceptanceDataListAdapter(mcontext);
        GridLayoutManager layoutManager1 = new GridLayoutManager(mcontext, 1);
        holder.list_acceptance_data.setLayoutManager(layoutManager1);
        if (holder.list_acceptance_data.getItemDecorationCount() == 0) holder.list_acceptance_data.addItemDecoration(new MarginSettings(12));
        holder.list_acceptance_data.setAdapter(acceptanceDataListAdapter);
        acceptanceDataListAdapter.setmData(groupList);
        acceptanceDataListAdapter.notifyDataSetChanged();

    }

    /**
     * Caches the two text views and the two nested lists so that binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_area;
        public TextView tv_acceptance_name;
        public RecyclerView list_form_name;
        public RecyclerView list_acceptance_data;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_area = itemView.findViewById(R.id.tv_area);
            tv_acceptance_name = itemView.findViewById(R.id.tv_acceptance_name);
            list_form_name = itemView.findViewById(R.id.list_form_name);
            list_acceptance_data = itemView.findViewById(R.id.list_acceptance_data);
        }
    }

    /**
     * item的点击事件
     */
    public interface OnItemClickListener {
        void onClick(int position, String ClickName);
    }

}
