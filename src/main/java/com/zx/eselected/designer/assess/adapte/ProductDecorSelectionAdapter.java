/*
 * Shows the SKU variants of a product as a single-select list of chips labelled with each SKU's
 * properties text. A tap stores the tapped holder's adapter position and redraws every row.
 * onBindViewHolder then marks that one chip as selected and the others as unselected, and
 * getSelectedItem hands the chosen SKU back to the caller.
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
import com.zx.eselected.designer.assess.entity.ReturnProductSpuDetailsBen;

import java.util.ArrayList;
import java.util.List;

/**
 * @项目：软装选择
 */
public class ProductDecorSelectionAdapter extends RecyclerView.Adapter<ProductDecorSelectionAdapter.ViewHolder> {


    private Context mContext;
    private LayoutInflater mInflater;
    private List<ReturnProductSpuDetailsBen.DataBean.SkuListBean> mData = new ArrayList<>();

    /**
     * -1 means no SKU has been chosen yet, and binds then leave chip styling to the layout.
     */
    private int mSelectedPosition = -1;

    public ProductDecorSelectionAdapter(Context context, List <ReturnProductSpuDetailsBen.DataBean.SkuListBean> data) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Range-checked lookup that returns null when nothing is chosen or when the stored index is
     * past the end of the current list.
     */
    public ReturnProductSpuDetailsBen.DataBean.SkuListBean getSelectedItem() {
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
     * Clears and refills the same list object the constructor received, so the caller's list
     * changes with it. The selection index is kept, so getSelectedItem may return a different SKU
     * afterwards.
     */
    public void setData(List<ReturnProductSpuDetailsBen.DataBean.SkuListBean> data) {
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
        ReturnProductSpuDetailsBen.DataBean.SkuListBean item = mData.get(position);
        holder.title.setText(item.getPropertiesText());

        // 设置选中的位置的背景色
        if (mSelectedPosition >= 0) {
            // Each branch sets color, background and bold together, so a recycled chip drops the
            // look of the row it showed before.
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
