/*
 * RecyclerView adapter for wallet change rows, each showing description, creation time and amount.
 * Rows whose biz type is "MemberCashOutDO" also show a processing or success label. Tapping a row
 * opens ChangeDetailsActivity with that row's id. setmData replaces the list and redraws, while
 * appendData extends it and leaves notifying to the caller.
 */
package com.zx.eselected.wallet.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.wallet.ChangeDetailsActivity;
import com.zx.eselected.wallet.entity.ReturnChangeListBen;

import java.util.ArrayList;
import java.util.List;

public class ChangePageAdapter extends RecyclerView.Adapter<ChangePageAdapter.ViewHolder> {

    private OnItemClickListener onRecyclerViewItemClickListener;
    /**
     * Starts as an empty ArrayList so getItemCount and appendData work before data arrives.
     * setmData and the two-argument constructor swap in the caller's own list object.
     */
    private List<ReturnChangeListBen.RowsBean> list = new ArrayList<>();
    private Context mcontext;
    private LayoutInflater layoutInflater;
    private int thisPosition = 0;
    private int mPosition = 0;

    /**
     * 处理中
     */
    private static final int STATUS_PROCESSING = 1;

    /**
     * 成功
     */
    private static final int STATUS_COMPLETED = 2;


    public ChangePageAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    public ChangePageAdapter(Context mcontext, List<ReturnChangeListBen.RowsBean> mData) {
        this.mcontext = mcontext;
        layoutInflater = LayoutInflater.from(mcontext);
        list = mData;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        // Every row is redrawn whenever this position changes.
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener mOnRecyclerViewScrollListener) {
        this.onRecyclerViewItemClickListener = mOnRecyclerViewScrollListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so passing null to setmData empties the view rather
        // than failing here.
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;
    }

    public void setmData(List<ReturnChangeListBen.RowsBean> mData) {
        list = mData;
        notifyDataSetChanged();
    }

    public void appendData(List<ReturnChangeListBen.RowsBean> mData) {
        // Adds into the current list object, which after setmData is the caller's own list. The
        // caller must call notifyDataSetChanged afterwards.
        list.addAll(mData);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating from mcontext on each call keeps this working with the one-argument
        // constructor, which leaves layoutInflater unset.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_menu_change, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ReturnChangeListBen.RowsBean rb = list.get(position);
        int status = rb.getStatus();  //状态
        // Holders are reused, so the label is hidden first. Otherwise a recycled row could keep
        // another record's label. For example, a cash-out row with status 1 shows the processing
        // label, status 2 shows success, and any other status or type stays hidden.
        holder.tv_withdrawal_instructions.setVisibility(View.GONE);
        if ("MemberCashOutDO".equals(rb.getBizType())) {
            if (status == STATUS_PROCESSING) {
                holder.tv_withdrawal_instructions.setText("处理中");
                holder.tv_withdrawal_instructions.setVisibility(View.VISIBLE);
            } else if (status == STATUS_COMPLETED) {
                holder.tv_withdrawal_instructions.setVisibility(View.VISIBLE);
                holder.tv_withdrawal_instructions.setText("成功");
            }
        } else if ("".equals(rb.getBizType())) {
            holder.tv_withdrawal_instructions.setVisibility(View.GONE);
        }
        holder.tv_name.setText(rb.getDescr());
        holder.tv_time.setText(rb.getCreateTime());
        holder.tv_amount.setText(String.valueOf(rb.getAmount()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener captures its own rb, so the tap opens that row's id. mcontext must
                // be able to start activities.
                ChangeDetailsActivity.start(mcontext , rb.getId());
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name, tv_time, tv_amount, tv_withdrawal_instructions ;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
            tv_withdrawal_instructions = (TextView) itemView.findViewById(R.id.tv_withdrawal_instructions);
        }


    }


    /**
     * 自定义点击事件接口，回调给view
     */
    public interface OnItemClickListener {
        /**
         * Reports a clicked position and id. Instances are stored through
         * setOnRecyclerViewItemClickListener.
         */
        void onClick(int pos, String id);
    }


}
