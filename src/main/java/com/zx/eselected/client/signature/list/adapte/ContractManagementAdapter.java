/*
 * Binds contract rows to item views: each row shows its name, business id, creation and completion
 * times, amount and a status badge, and a tap opens ElectronicContractActivity with the row's id.
 * Rows arrive through setmData, which swaps in a new list and rebinds, or appendData, which adds
 * to the current list in place and leaves notifying to the caller. The stored Context is used for
 * inflating the item layout and for starting the detail screen.
 */
package com.zx.eselected.client.signature.list.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.signature.details.ElectronicContractActivity;
import com.zx.eselected.client.signature.list.ContractAdministratorListResult;

import java.util.ArrayList;
import java.util.List;

public class ContractManagementAdapter extends RecyclerView.Adapter<ContractManagementAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    /**
     * Starts empty so getItemCount and appendData work before any setmData; setmData and the
     * two-argument constructor replace it with the caller's list.
     */
    private List<ContractAdministratorListResult.RowsBean> list =new ArrayList<>();
    private int thisPosition=0;
    private int mPosition=0;
    private OnItemClickListener onRecyclerViewItemClickListener;//拿到内部监听(接口)
    private Context mcontext;

    /**
     * Uses the given list itself as the backing list, so later appendData calls add into the
     * caller's list.
     */
    public ContractManagementAdapter(Context mcontext, List<ContractAdministratorListResult.RowsBean> mData) {
        this.mcontext = mcontext;
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.list=mData;
    }

    /**
     * This constructor leaves layoutInflater unset; onCreateViewHolder inflates through
     * LayoutInflater.from(mcontext) instead.
     */
    public  ContractManagementAdapter(Context  mcontext){
        this.mcontext = mcontext;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    //点击哪个item选哪个
    public void setThisPosition(int thisPosition) {
        // Storing a new selection rebinds every row.
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so setmData(null) shows no rows.
        if (list==null||list.isEmpty()){
            return 0;
        }
        return list.size();
    }

    public void setmData(List<ContractAdministratorListResult.RowsBean> mData) {
        // Keeps the caller's list itself; appendData later adds to it, so it must be modifiable.
        this.list =mData;
        notifyDataSetChanged();
    }
    public void appendData(List<ContractAdministratorListResult.RowsBean> data) {
        // Does not notify; the activity calls notifyDataSetChanged after this.
        this.list.addAll(data) ;
    }

    @NonNull
    @Override
    public ContractManagementAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent (not attached), so layout_* attributes on the item's root in
        // the XML are applied.
        final View  view= LayoutInflater.from(mcontext).inflate(R.layout.item_contract_management, parent, false);
        return new  ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContractAdministratorListResult.RowsBean rb=list.get(position);
        holder.tv_protocol_name.setText(rb.getName());
        holder.tv_order_number.setText(rb.getBizId());
        holder.tv_creation_time_one.setText(rb.getCreateTime());
        // Both creation-time views get the same text; the status below decides which of their rows
        // is visible.
        holder.tv_creation_time_two.setText(rb.getCreateTime());
        holder.tv_acknowledgement_time.setText(rb.getCompleteTime());
        // The amount is shown as returned by getAmount, prefixed with the ￥ sign.
        holder.tv_amount_money.setText("￥"+rb.getAmount());
        // Status 1 gets the blue badge and "待确认" and shows the second creation-time row; status 2
        // gets the green badge and "已确认" and shows the first. Other status values set none of
        // these views.
        if (rb.getStatus()== 1){
            holder.tv_state.setBackgroundResource(R.drawable.signed_backage_blue);
            holder.tv_state.setText("待确认");
            holder.ly_creation_time_one.setVisibility(View.GONE);
            holder.ly_creation_time_two.setVisibility(View.VISIBLE);
        }else if(rb.getStatus()== 2){
            holder.tv_state.setBackgroundResource(R.drawable.signed_backage_green);
            holder.ly_creation_time_two.setVisibility(View.GONE);
            holder.ly_creation_time_one.setVisibility(View.VISIBLE);
            holder.tv_state.setText("已确认");
        }

        // A new listener per bind captures this row, so a recycled holder opens the row it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElectronicContractActivity.start(mcontext, rb.getId());
            }
        });


    }

    /**
     * Looks up each child view once when the holder is created, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_protocol_name;
        public TextView tv_state;
        public TextView tv_order_number;
        public TextView tv_creation_time_one;
        public TextView tv_creation_time_two;
        public TextView tv_acknowledgement_time;
        public TextView tv_amount_money;
        public LinearLayout ly_creation_time_one;
        public LinearLayout ly_creation_time_two;
        public ViewHolder(final View itemView) {
            super(itemView);
            tv_protocol_name=itemView.findViewById(R.id.tv_protocol_name);
            tv_state=itemView.findViewById(R.id.tv_state);
            tv_order_number=itemView.findViewById(R.id.tv_order_number);
            tv_creation_time_one=itemView.findViewById(R.id.tv_creation_time_one);
            tv_creation_time_two=itemView.findViewById(R.id.tv_creation_time_two);
            tv_acknowledgement_time=itemView.findViewById(R.id.tv_acknowledgement_time);
            tv_amount_money=itemView.findViewById(R.id.tv_amount_money);
            ly_creation_time_one=itemView.findViewById(R.id.ly_creation_time_one);
            ly_creation_time_two=itemView.findViewById(R.id.ly_creation_time_two);
        }
    }
    /**
     * Callback taking a position and a string, stored through setOnRecyclerViewItemClickListener.
     */
    public interface OnItemClickListener {
        void onClick(int position, String info);
    }

}
