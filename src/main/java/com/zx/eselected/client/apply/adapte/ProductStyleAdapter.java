/*
 * Binds each option to a text cell in a grid. Tapping a cell flips the option's selected flag in
 * place and redraws only that cell. Selection lives in the ItemModel objects themselves, so the
 * caller reads the choices afterwards by scanning its own list.
 */
package com.zx.eselected.client.apply.adapte;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.apply.entity.ItemModel;

import java.util.List;

/**
 * 产品风格多选网格：点击一项切换它的选中状态，选中项高亮显示
 */
public class ProductStyleAdapter extends RecyclerView.Adapter<ProductStyleAdapter.ViewHolder> {

    private final List<ItemModel> mItems;

    public ProductStyleAdapter(List<ItemModel> items) {
        // The list is kept, not copied, so the caller's own ItemModel objects are the ones
        // toggled.
        mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factory_process_classification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ItemModel item = mItems.get(position);
        holder.title.setText(item.getName());
        // Both branches set the color, background and bold flag, so a recycled cell never keeps
        // the look of the option it showed before.
        if (item.isSelected()) {
            holder.title.setTextColor(Color.parseColor("#ff333333"));
            holder.title.setBackgroundResource(R.drawable.rounded_yellow);
            holder.title.getPaint().setFakeBoldText(true);
        } else {
            holder.title.setBackgroundResource(R.drawable.rounded_with_border_grey);
            holder.title.setTextColor(Color.parseColor("#666666"));
            holder.title.getPaint().setFakeBoldText(false);
        }
        holder.title.setOnClickListener(v -> {
            item.setSelected(!item.isSelected());
            // position is captured at bind time; it stays correct only while items are not
            // inserted or removed without rebinding.
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
