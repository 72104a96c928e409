/*
 * Shows a page of product rows as single-select chips labelled with each product's name. Tapping a
 * chip stores its bind-time position in thisPosition and redraws every row, and onBindViewHolder
 * styles only that row as selected. getSelectedItem returns the chosen row, and setmData swaps in
 * a new list while keeping the selected index.
 */
package com.zx.eselected.designer.assess.adapte;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.designer.assess.entity.ReturnMarketProductSpuPageBen;

import java.util.ArrayList;
import java.util.List;

public class ProductListsAdapter extends RecyclerView.Adapter<ProductListsAdapter.ViewHolder> {


    private  Context mcontext;
    private LayoutInflater layoutInflater;
    private List
            <ReturnMarketProductSpuPageBen.RowsBean> list = new ArrayList<>();

    /**
     * -1 means no product is chosen; until one is, binds apply no selection styling.
     */
    private int thisPosition = -1;

    public ProductListsAdapter(Context mcontext,  List<ReturnMarketProductSpuPageBen.RowsBean> mData) {
        this.mcontext = mcontext;
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.list = mData;
    }
    /**
     * Context-only constructor: list is empty and layoutInflater null until setmData runs;
     * onCreateViewHolder does not use the field.
     */
    public ProductListsAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    public int getThisPosition(){

        return thisPosition;
    }

    /**
     * Returns null for -1 or when the index is past the end, for example index 4 after a new page
     * of 3 rows.
     */
    public ReturnMarketProductSpuPageBen.RowsBean getSelectedItem() {
        if (thisPosition >= 0 && thisPosition < list.size()) {
            return list.get(thisPosition);
        } else {
            return null;
        }
    }

    public void setThisPosition(int position) {
        thisPosition = position;

        // 更新RecyclerView首先要调用到此方法
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null != list ) ? list.size() : 0; // 增加判空处理，防止空数据的情况崩溃
    }


    /**
     * Holds the given list by reference; getItemCount treats a null list as 0 rows.
     */
    public void setmData(List<ReturnMarketProductSpuPageBen.RowsBean> mData) {

        this.list = mData;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProductListsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent (not attached), so the root's layout_ attributes are kept
        // instead of RecyclerView's default params.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_menu_selection_strolling, parent, false);
        return new ProductListsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position)  {


        final ReturnMarketProductSpuPageBen.RowsBean rowsBean = list.get(position);
        holder.title.setText(rowsBean.getName());
        // 设置选中的位置的背景色
        if (thisPosition >= 0) {
            // Both branches set color, background and bold, so recycled chips lose the styling of
            // the row they showed before.
            if (position == getThisPosition()) {
                holder.title.setTextColor(Color.parseColor("#FFFFFF"));
                holder.title.setBackgroundResource(R.drawable.rounded_shape_yes);
                holder.title.getPaint().setFakeBoldText(true);
            } else {
                holder.title.setTextColor(Color.parseColor("#999999"));
                holder.title.setBackgroundResource(R.drawable.rounded_shape_no);
                holder.title.getPaint().setFakeBoldText(false);
            }
        }

        // Stores the position captured when this row was bound, then redraws every row so both the
        // old and new chips are restyled.
        holder.title.setOnClickListener(view -> {
            thisPosition = position;
            notifyDataSetChanged();
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
