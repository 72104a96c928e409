/*
 * Renders one card per specification (property) row, showing its name and code above a nested
 * two-column grid of that property's values, built with DeleteSubSpecificationAdapter. setData or
 * setmData replaces the whole list and redraws it. setSubSpecificationData later attaches a
 * fetched value list to the matching property and redraws again. Clicks on a card's delete area,
 * its add button and any value's close button all go to one OnItemClickListener, and the nested
 * grids reach it through this adapter's field.
 */
package com.zx.eselected.factory.specification.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.factory.specification.entity.ReturnAllPaginatedSpecificationsListBen;
import com.zx.eselected.factory.specification.entity.ReturnSpecificationValueListBen;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SpecificationAdapter extends RecyclerView.Adapter<SpecificationAdapter.ViewHolder> {
    /**
     * Starts as an empty list so getItemCount returns zero before any data arrives; the setters
     * may later store null, which getItemCount also treats as zero.
     */
    private List<ReturnAllPaginatedSpecificationsListBen.RowsBean> mData = new ArrayList<>();
    int currentPosition=0;
    private Context mcontext;

    public void setData(List<ReturnAllPaginatedSpecificationsListBen.RowsBean> value) {
        mData = value;
        notifyDataSetChanged();
    }

    /**
     * Rows are matched with Objects.equals, so Long ids compare by value, not identity, and every
     * matching row gets the same list instance. For example, with rows of ids 3 and 7 and
     * propertyId 7, only the second row's values are replaced.
     */
    public void setSubSpecificationData(Long propertyId, List<ReturnSpecificationValueListBen.RowsBean> mSubSpecification) {
        if (mData != null && mData.size() > 0) {
            for (ReturnAllPaginatedSpecificationsListBen.RowsBean bean : mData) {
                if (Objects.equals(bean.getId(), propertyId)) {
                    bean.setValues(mSubSpecification);
                }
            }
        }
        // Runs even when nothing matched or the list is empty, so each call redraws the whole
        // list.
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onClick(int position, String name, Long id);

        void onDeleteClick(int position, String name, Long id);

        void onAddClick(int position, String name, Long id);

        void onDeleteSubSpecificationClick(Long valueId, Long propertyId);
    }

    private OnItemClickListener onRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public SpecificationAdapter(Context context) {
        mcontext = context;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_specification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new grid manager and nested adapter are built on every bind, because a recycled
        // holder's inner list must show the values of the row now bound, not those of its previous
        // row.
        GridLayoutManager manager = new GridLayoutManager(mcontext, 2, LinearLayoutManager.VERTICAL, false);
        holder.mRv.setLayoutManager(manager);

        ReturnAllPaginatedSpecificationsListBen.RowsBean bean = mData.get(position);
        // The nested adapter reads the bean's value list directly; a null list gives an empty
        // grid.
        DeleteSubSpecificationAdapter adapter = new DeleteSubSpecificationAdapter(mcontext, bean.getValues());
        holder.mRv.setAdapter(adapter);
        holder.FormName.setText(bean.getName());
        holder.EncodingNumbers.setText(bean.getCode());

        // These handlers are attached only if a listener exists at bind time. The delete area
        // reports through onClick, not onDeleteClick, and passes the position as it was when the
        // row was bound.
        if (onRecyclerViewItemClickListener != null) {
            holder.BtnDeleteSpecification.setOnClickListener(view -> onRecyclerViewItemClickListener.onClick(position, bean.getName(), bean.getId()));
            holder.BtnAdd.setOnClickListener(view -> onRecyclerViewItemClickListener.onAddClick(position, bean.getName(), bean.getId()));
        }
        // The forwarding lambda reads this adapter's listener field when a close button is tapped,
        // not when the row is bound.
        adapter.setOnRecyclerViewItemClickListener((valueId, propertyId) -> onRecyclerViewItemClickListener.onDeleteSubSpecificationClick(valueId, propertyId));
    }

    public void setPosition(int position) {
    this.currentPosition=position;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setmData(List<ReturnAllPaginatedSpecificationsListBen.RowsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView FormName;
        TextView EncodingNumbers;
        TextView BtnAdd;
        LinearLayout BtnDeleteSpecification;
        private RecyclerView mRv;

        public ViewHolder(View itemView) {
            super(itemView);
            FormName = itemView.findViewById(R.id.FormName);
            EncodingNumbers = itemView.findViewById(R.id.EncodingNumbers);
            BtnAdd = itemView.findViewById(R.id.BtnAdd);
            BtnAdd = itemView.findViewById(R.id.BtnAdd);
            BtnDeleteSpecification = itemView.findViewById(R.id.BtnDeleteSpecification);
            mRv = itemView.findViewById(R.id.rv);
        }
    }
}
