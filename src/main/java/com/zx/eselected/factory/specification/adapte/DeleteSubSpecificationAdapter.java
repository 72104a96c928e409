/*
 * Shows a list of specification value rows as RecyclerView items, each with its name and a close
 * button. The list is given at construction and read again on every bind. A listener set before
 * binding receives the value id and its property id when a row's close button is tapped.
 */
package com.zx.eselected.factory.specification.adapte;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.factory.specification.entity.ReturnSpecificationValueListBen;

import java.util.List;

class DeleteSubSpecificationAdapter extends RecyclerView.Adapter<DeleteSubSpecificationAdapter.MyViewHolder> {
    private OnItemClickListener onRecyclerViewItemClickListener;
    private Context mContext;
    /**
     * Kept by reference rather than copied, so changes the caller makes to this list show up once
     * the adapter is notified; when null, getItemCount reports zero and nothing is bound.
     */
    private List<ReturnSpecificationValueListBen.RowsBean> mData;

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }


    public DeleteSubSpecificationAdapter(Context context, List<ReturnSpecificationValueListBen.RowsBean> data) {
        mContext = context;
       mData=data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent (not attached), so layout_ attributes on the item root are
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_stagger, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ReturnSpecificationValueListBen.RowsBean bean = mData.get(position);
        holder.tv.setText(bean.getName());
        // The close handler is attached only if a listener exists at bind time, so a listener set
        // later reaches only rows bound after it was set.
        if (onRecyclerViewItemClickListener != null) {
            // The lambda captures the bean for this position, and rebinding the holder replaces
            // the handler with one for the new row, so a recycled close button never reports ids
            // from its earlier row.
            holder.BtnClose.setOnClickListener(view -> onRecyclerViewItemClickListener.onClick(bean.getId(), bean.getPropertyId()));
        }
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView BtnClose;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv=itemView.findViewById(R.id.tv);
            BtnClose=itemView.findViewById(R.id.BtnClose);
        }
    }


    /**
     * Receives the id of the tapped value row and the id of the property that value belongs to, as
     * the row's getId and getPropertyId return them.
     */
    public interface OnItemClickListener {
        void onClick(Long valueId, Long propertyId);
    }



}
