/*
 * Shows a list of complaints, one row per entry, with the complaint type, its creation time and a
 * status badge. Rows come from the list given to the two-argument constructor or to setmData, and
 * each call to setmData redraws every row. Tapping a row logs the complaint id and opens
 * ComplaintDetailsActivity for that id.
 */
package com.zx.eselected.client.complaints.adapte;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ichaos.dm.networklib.utils.Logger;
import com.zx.eselected.R;
import com.zx.eselected.client.complaints.ComplaintDetailsActivity;
import com.zx.eselected.client.complaints.entity.ReturnComplaintPageBen;

import java.util.ArrayList;
import java.util.List;

public class ComplaintProgressListAdapter extends RecyclerView.Adapter<ComplaintProgressListAdapter.ViewHolder> {
    private Context mcontext;
    /**
     * Starts empty, but setmData can store null, so getItemCount checks for both null and empty
     * and returns 0 in either case.
     */
    private List<ReturnComplaintPageBen.RowsBean> list=new ArrayList<>();
    private LayoutInflater layoutInflater;

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    private int thisPosition=0;
    private int mPosition=0;
    /**
     * This constructor leaves layoutInflater null, but onCreateViewHolder builds its own inflater
     * from mcontext, so either constructor can create rows.
     */
    public ComplaintProgressListAdapter(Context context) {
        mcontext = context;
    }

    public ComplaintProgressListAdapter(Context context, List<ReturnComplaintPageBen.RowsBean> mData) {
        this.mcontext = context;
        this.layoutInflater = LayoutInflater.from(context);
        // The caller's list is kept, not copied, so the caller's later edits show up only after
        // some notify call redraws the rows.
        this.list = mData;
    }


    public void setOnRecyclerViewItemClickListener(ComplaintProgressListAdapter.OnItemClickListener onItemClickListener) {
        this.onRecyclerViewItemClickListener = onItemClickListener;
    }

    private ComplaintProgressListAdapter.OnItemClickListener onRecyclerViewItemClickListener;

    @Override
    public int getItemCount() {
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;
    }

    /**
     * Swaps the backing list and rebinds every visible row in one step.
     */
    public void setmData(List<ReturnComplaintPageBen.RowsBean> mData) {
        this.list = mData;
        notifyDataSetChanged();
    }

    @Override
    public ComplaintProgressListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_complaint_rogress, parent, false);
        ComplaintProgressListAdapter.ViewHolder holder = new ComplaintProgressListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ComplaintProgressListAdapter.ViewHolder holder, final int position) {
        ReturnComplaintPageBen.RowsBean rb = list.get(position);
        holder.tv_complaints.setText(rb.getType());
        holder.time.setText("投诉时间："+rb.getCreateTime());
        // Status 1 and 2 both use grey text on circle_no_shape, while status 3 uses white text on
        // circle_processing_shape. Any other value sets nothing, so a recycled holder keeps the
        // previous row's badge text and style.
        int status = rb.getStatus();
        if (status == 1) {
            holder.tv_message_time.setText("待处理");
            holder.tv_message_time.setBackgroundResource(R.drawable.circle_no_shape);
            holder.tv_message_time.setTextColor(Color.parseColor("#999999"));
        } else if (status == 2) {
            holder.tv_message_time.setText("处理中");
            holder.tv_message_time.setTextColor(Color.parseColor("#999999"));
            holder.tv_message_time.setBackgroundResource(R.drawable.circle_no_shape);
        } else if (status == 3) {
            holder.tv_message_time.setText("处理完成");
            holder.tv_message_time.setBackgroundResource(R.drawable.circle_processing_shape);
            holder.tv_message_time.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // The click uses the row captured at bind time and goes straight to the details screen.
        // The OnItemClickListener set through setOnRecyclerViewItemClickListener is not called
        // here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("投诉id:",rb.getId());
                ComplaintDetailsActivity.start(mcontext,rb.getId());
            }
        });

    }

 public interface OnItemClickListener {
        void onClick(int position, String data);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_complaints;
        public TextView time;
        public TextView tv_message_time;

        /**
         * The three views are looked up once per holder and reused on every later bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_complaints = itemView.findViewById(R.id.tv_complaints);
            time = itemView.findViewById(R.id.time);
            tv_message_time = itemView.findViewById(R.id.tv_message_time);
        }


    }
}
