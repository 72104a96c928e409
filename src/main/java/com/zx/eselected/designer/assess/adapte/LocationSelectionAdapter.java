/*
 * Shows location choices as a single-select list of text chips labelled with each entry's position
 * name. Tapping a chip stores its adapter position and redraws all rows. onBindViewHolder then
 * styles the chip at that position as selected and the rest as unselected, and callers read the
 * choice back with getSelectedPosition or getSelectedItem.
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
import com.zx.eselected.designer.assess.entity.LocationSelectionBen;

import java.util.ArrayList;
import java.util.List;

/**
 * @项目：选择对应的创建的评估的规格的位置信息
 */
public class LocationSelectionAdapter extends RecyclerView.Adapter<LocationSelectionAdapter.ViewHolder> {


    private Context mContext;
    private LayoutInflater mInflater;
    private List<LocationSelectionBen> mData = new ArrayList<>();

    /**
     * -1 means nothing is chosen; while it stays -1, binds leave each chip's colors and background
     * as the layout defines them.
     */
    private int mSelectedPosition = -1;

    public LocationSelectionAdapter (Context context, List <LocationSelectionBen> data) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Returns null for -1 or for an index past the end, for example position 5 after setData
     * shrinks the list to 3 rows.
     */
    public LocationSelectionBen getSelectedItem() {
        if (mSelectedPosition >= 0 && mSelectedPosition < mData.size()) {
            return mData.get(mSelectedPosition);
        } else {
            return null;
        }
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Copies the new rows into the list object the constructor received, so that caller-owned list
     * changes in place. The old selection index is kept.
     */
    public void setData(List<LocationSelectionBen> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_menu_selection_strolling, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        LocationSelectionBen item = mData.get(position);
        holder.title.setText(item.getPosition_name());

        // 设置选中的位置的背景色
        if (mSelectedPosition >= 0) {
            // Both branches set color, background and bold together, so a recycled chip never
            // keeps the selected look of an earlier row.
            if (position == mSelectedPosition) {
                holder.title.setTextColor(Color.parseColor("#FFFFFF"));
                holder.title.setBackgroundResource(R.drawable.rounded_shape_yes);
                holder.title.getPaint().setFakeBoldText(true);
            } else {
                holder.title.setTextColor(Color.parseColor("#999999"));
                holder.title.setBackgroundResource(R.drawable.rounded_shape_no);
                holder.title.getPaint().setFakeBoldText(false);
            }
        }

        // 处理点击事件
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 更新选中的位置
                setSelectedPosition(holder.getAdapterPosition());
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;


        public ViewHolder(View itemView) {

            super(itemView);
            title = itemView.findViewById(R.id.title);

        }
    }
}
