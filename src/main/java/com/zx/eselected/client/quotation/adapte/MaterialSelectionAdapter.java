/*
 * Shows StrollingMenu titles as selectable chips in a RecyclerView, with one chip highlighted. The
 * highlighted index is kept in thisPosition, starts at 0 and changes only through setThisPosition,
 * which rebinds all rows. onBindViewHolder styles each row by comparing its position with that
 * index. A tap reports the position and title to the OnItemClickListener and does not move the
 * highlight.
 */
package com.zx.eselected.client.quotation.adapte;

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
 *  智能报价——》选材界面产品材质适配器
 */
public class MaterialSelectionAdapter extends RecyclerView.Adapter<MaterialSelectionAdapter.ViewHolder> {

    private Context mcontext;
    private LayoutInflater layoutInflater;
    private List<StrollingMenu> list = new ArrayList<>();
    List<String> mData = new ArrayList<>();
    private MaterialSelectionAdapter.OnItemClickListener onRecyclerViewItemClickListener;
    /**
     * Row to highlight; the default of 0 highlights the first item before any selection is made.
     */
    private int thisPosition = 0;
    private int mPosition = 0;
    /**
     * With this constructor the list stays the empty ArrayList, so getItemCount is 0 until
     * setmData is called.
     */
    public MaterialSelectionAdapter(Context context) {
        mcontext = context;
    }
    public MaterialSelectionAdapter(Context context, List<StrollingMenu> list) {
        mcontext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    public int getthisPosition(){
        return this.thisPosition;
    }
    //设置选中的索引值
    public void setThisPosition(int position){
        // A full refresh rebinds both the old and the new row. For example, moving from 0 to 2
        // turns row 0 grey and row 2 yellow.
        this.thisPosition = position;
        //刷新数据
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(MaterialSelectionAdapter.OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public interface OnItemClickListener{
        //点击事件
        void onClick(int position, String name);
    }

    // 获取数量
    public int getItemCount() {
        // A null list counts as empty, so setmData(null) shows no rows.
        return (list != null && !list.isEmpty()) ? list.size() : 0;
    }

    // 重新设置数据
    public void setmData(List<StrollingMenu> list) {
        this.list = list;
        notifyDataSetChanged();
    }



    @NonNull
    public MaterialSelectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_factory_process_classification, parent, false);
        MaterialSelectionAdapter.ViewHolder holder = new MaterialSelectionAdapter.ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull MaterialSelectionAdapter.ViewHolder holder, int position) {
        StrollingMenu title = list.get(position);
        holder.title.setText(title.getTitle());
        //判断作用：更改背景和文字样式，使选中项突出显示
        if(position == getthisPosition()){ //选中为true
            // Each branch sets colour, background and bold, because a recycled row would otherwise
            // keep the previous row's style.
            holder.title.setTextColor(Color.parseColor("#ff333333"));
            holder.title.setBackgroundResource(R.drawable.rounded_yellow);
            holder.title.getPaint().setFakeBoldText(true);
        }else {
            holder.title.setBackgroundResource(R.drawable.rounded_with_border_grey);
            holder.title.setTextColor(Color.parseColor("#666666"));
            holder.title.getPaint().setFakeBoldText(false);
        }

        // 点击事件
        if (onRecyclerViewItemClickListener != null) {
            // The click handler is attached only if a listener exists when the row binds, so set
            // the listener before data arrives. The position sent is the one captured at bind
            // time.
            holder.title.setOnClickListener(v -> onRecyclerViewItemClickListener.onClick(position, title.getTitle()));
        }


    }


    // ViewHolder控件
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView title = null;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);

        }

    }

}
