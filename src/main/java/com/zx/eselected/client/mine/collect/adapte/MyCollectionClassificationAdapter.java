/*
 * Renders a list of StrollingMenu titles as selectable category tabs. thisPosition marks the
 * highlighted entry: setThisPosition changes it and redraws all rows, and onBindViewHolder styles
 * the matching row dark and bold and the rest grey. Taps on a title go to the registered
 * OnItemClickListener with the row position and title.
 */
package com.zx.eselected.client.mine.collect.adapte;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.home.stroll.entity.StrollingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏分类条目适配器
 */
public class MyCollectionClassificationAdapter extends RecyclerView.Adapter<MyCollectionClassificationAdapter.ViewHolder> {
    private Context mcontext;
    private List<StrollingMenu> list = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * Index of the highlighted row; it starts at the first row.
     */
    private int thisPosition = 0;
    private int mPosition=0;
    private OnItemClickListener onRecyclerViewItemClickListener;

    /**
     * Only this constructor fills layoutInflater. The list is the caller's reference, not a copy.
     */
    public MyCollectionClassificationAdapter(Context context, List<StrollingMenu> mData) {
        this.mcontext = context;
        layoutInflater = LayoutInflater.from(mcontext);
        list = mData;

    }

    /**
     * Leaves the list as an empty ArrayList until setmData supplies one.
     */
    public MyCollectionClassificationAdapter(Context context) {
        this.mcontext = context;

    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int position) {
        thisPosition = position;
        notifyDataSetChanged();//刷新
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list from setmData or the constructor counts as zero rows.
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return list.size();
    }

    public void setmData(List<StrollingMenu> mData) {
        list = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent (not attached), so the layout params from the item's root
        // view are applied.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_menu_selection_strolling, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final StrollingMenu menu = list.get(position);

        holder.title.setText(menu.getTitle());
        // Every row is restyled on each bind, which is why the full refresh in setThisPosition
        // also clears the old highlight.
        if(position == getthisPosition()){
            holder.title.setTextColor(Color.parseColor("#ff333333"));
            holder.title.getPaint().setFakeBoldText(true);
        }else{
            holder.title.setTextColor(Color.parseColor("#ff646464"));
            holder.title.getPaint().setFakeBoldText(false);
        }

        //条目的点击监听事件
        if (onRecyclerViewItemClickListener != null) {
            // The position captured here is the one from bind time, and the title is passed as the
            // String id.
            holder.title.setOnClickListener(view -> onRecyclerViewItemClickListener.onClick(position, menu.getTitle()));
        }

    }

    /**
     * 初始化控件
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView interpretation;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);

        }
    }

    //建立一个接口
    public interface OnItemClickListener {
        void onClick(int position, String id);
    }
}
