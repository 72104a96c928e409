/*
 * Shows a single-select list of chips labelled with each entry's position name, using the same
 * entry type as the location list. A tap stores the holder's adapter position and redraws all
 * rows. onBindViewHolder styles the chosen chip as selected and the others as unselected, and
 * getSelectedItem returns the chosen entry.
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
 * @项目：工艺选择
 */
public class ProductProcessSelectionAdapter extends RecyclerView.Adapter<ProductProcessSelectionAdapter.ViewHolder> {


    private Context mContext;
    private LayoutInflater mInflater;
    private List<LocationSelectionBen> mData = new ArrayList<>();

    /**
     * -1 means nothing is chosen; binds then apply no selection styling and chips keep the
     * layout's look.
     */
    private int mSelectedPosition = -1;

    public ProductProcessSelectionAdapter(Context context, List <LocationSelectionBen> data) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Returns null when nothing is chosen or when the stored index lies past the end, for example
     * 6 in a 4-row list.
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
     * Refills the very list passed to the constructor, so the caller sees the same change. The
     * selection index is not reset.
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
            // All three style properties are set in either branch, so a reused chip cannot carry
            // another row's selected look.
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
