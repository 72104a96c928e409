/*
 * Lists orders by their id so that one can be picked. A list comes in through setData or setmData,
 * which replace it and redraw, or through appendData, which extends it. A tap on a row passes that
 * row's position and order id to the registered OnItemClickListener.
 */
package com.zx.eselected.client.complaints.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;

public class OrderSelectionListAdapter extends RecyclerView.Adapter<OrderSelectionListAdapter.ViewHolder> {
    /**
     * After setData or setmData this is the caller's own list, not a copy, and it may be null.
     * getItemCount treats null as having no rows.
     */
    List<ReturnInquireAboutCustomOrdersBen.RowsBean> mData = new ArrayList<>();
    int currentPosition = -1;
    private static final int GET_IMG = 1001;
    private Handler handler;
    private Context mcontext;
    public OrderSelectionListAdapter(Context context) {
        mcontext = context;
    }

    /**
     * Has the same effect as setmData: the list is replaced and every row redrawn.
     */
    public void setData(List<ReturnInquireAboutCustomOrdersBen.RowsBean> value) {
        mData = value;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OrderSelectionListAdapter.OnItemClickListener onItemClickListener) {
        this.onRecyclerViewItemClickListener = onItemClickListener;
    }

    private OrderSelectionListAdapter.OnItemClickListener onRecyclerViewItemClickListener;

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Adds to the current list without notifying the RecyclerView, so the new orders appear only
     * after a later notify call. If the list came from setData, the caller's list grows as well.
     */
    public void appendData(List<ReturnInquireAboutCustomOrdersBen.RowsBean> data) {
        mData.addAll(data);
    }

    @Override
    public OrderSelectionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_selection, parent, false);
        return new OrderSelectionListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderSelectionListAdapter.ViewHolder holder, final int position) {
        final ReturnInquireAboutCustomOrdersBen.RowsBean bean = mData.get(position);
        holder.tv_order_id.setText(bean.getId());
        RequestOptions options = new RequestOptions().placeholder(R.drawable.occupy_position);
        // The position and id are fixed when the row is bound. The listener is read at click time,
        // so it must be set before the user taps.
        holder.itemView.setOnClickListener(view -> onRecyclerViewItemClickListener.onClick(position, bean.getId()));
    }

    public void setPosition(int position) {
        currentPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so no bind is attempted.
        if (mData != null && !mData.isEmpty()) {
            return mData.size();
        }
        return 0;
    }

    public void setmData(List<ReturnInquireAboutCustomOrdersBen.RowsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_order_id;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_order_id = itemView.findViewById(R.id.tv_order_id);

        }

    }

    public interface OnItemClickListener {
        void onClick(int position, String data);
    }
}
