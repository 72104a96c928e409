/*
 * Adapter for a row of category titles with one highlighted entry. The caller supplies the
 * StrollingMenu list through a constructor or setmData, marks the selected index with
 * setThisPosition, and registers an OnItemClickListener to hear taps. Each bind writes the title
 * and paints it orange and bold when its position equals the selected index, grey and normal
 * otherwise. It then wires the title's click to report that position and title.
 */
package com.zx.eselected.client.home.stroll.adapte;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.home.stroll.entity.StrollingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 逛逛页面查看
 */
public class StrollingThroughCategoriesAdapter extends RecyclerView.Adapter<StrollingThroughCategoriesAdapter.ViewHolder> {

    private Context mcontext; // 当前activity上下文
    private List<StrollingMenu> list = new ArrayList<>(); // 列表数据

    /**
     * Starts at 0, so before any call to setThisPosition the first title is highlighted.
     */
    private int thisPosition = 0;
    private OnItemClickListener onRecyclerViewItemClickListener; // 列表的点击事件

    private int mPosition = 0;
    private LayoutInflater layoutInflater;

    public StrollingThroughCategoriesAdapter(Context context) {
        mcontext = context;
    }

    /**
     * Only this constructor sets layoutInflater. onCreateViewHolder uses LayoutInflater.from, so
     * either constructor works.
     */
    public StrollingThroughCategoriesAdapter(Context context, List<StrollingMenu> listItem) {
        mcontext = context;
        layoutInflater = LayoutInflater.from(context);
        list = listItem;
    }

    /**
     * 逛逛页面当前选择位置
     * @return
     */
    public int getthisPosition(){
        return thisPosition;
    }

    public void setThisPosition(int thisPosition){
        this.thisPosition = thisPosition;
        // A full redraw is needed because both the previously selected row and the new one must be
        // repainted.
        notifyDataSetChanged();// 更新列表
    }

    // 回调接口
    public interface OnItemClickListener {
        /**
         * Receives the bound position and that row's title. The adapter does not move the
         * selection itself, so the listener has to call setThisPosition for the highlight to
         * follow the tap.
         */
        void onClick(int position, String data);
    }

    //需要外部访问，所以要设置set,get方法
    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (list != null && !list.isEmpty()) {
            return list.size();
        } else {
            return 0;
        }
    }

    public void setmData(List<StrollingMenu> mData) {
        this.list = mData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With the parent given (not attached), the layout_width and layout_height of the item's
        // root view are applied.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_menu_selection_strolling, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        StrollingMenu bean = list.get(position);
        holder.title.setText(bean.getTitle());

        //这里设置颜色和字体
        if (position == getthisPosition()) {
            holder.title.setTextColor(Color.parseColor("#FC5B38")); // 点击高亮
            holder.title.getPaint().setFakeBoldText(true);
        } else {
            holder.title.setTextColor(Color.parseColor("#666666")); // 字体默认色
            holder.title.getPaint().setFakeBoldText(false);
        }

        // The click is set only when a listener exists at bind time, so rows bound before
        // setOnRecyclerViewItemClickListener get no click until they are bound again.
        if (onRecyclerViewItemClickListener != null) {
            // 点击
            holder.title.setOnClickListener(v -> {
                // The position is captured at bind time. It matches the row as long as list
                // changes go through setmData, which rebinds every row.
                onRecyclerViewItemClickListener.onClick(position, bean.getTitle());
            });
        }
    }
    /**
     * 填充到适配器中item控件_ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView interpretation;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
        }
    }
}
