/*
 * Shows classification entries as rows, each with a title and an optional count in parentheses,
 * and highlights the row at thisPosition. The host supplies data through a constructor or
 * setmData, picks the highlighted row with setThisPosition, and gets title taps through
 * OnItemClickListener. Each data or selection change calls notifyDataSetChanged, so every visible
 * row is rebound and its style is recomputed from thisPosition in onBindViewHolder.
 */
package com.zx.eselected.client.home.recommend.detail.adapte;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.home.recommend.detail.entity.VideoDwtailClassificationBen;

import java.util.ArrayList;
import java.util.List;

public class VideoDwtailClassificationAdapter extends RecyclerView.Adapter<VideoDwtailClassificationAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private List<VideoDwtailClassificationBen> list = new ArrayList();
    private Context mcontext;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until
     * setThisPosition is called.
     */
    private int thisPosition = 0;
    private int mPosition = 0;

    // 声明接口
    public interface OnItemClickListener {
        /**
         * 接口中的点击每一项的实现方法，参数自己定义
         *
         * @param data 点击的position
         */
        void onClick(int data, String title);
    }

    private OnItemClickListener onRecyclerViewItemClickListener;

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        // Rebinding all rows is what clears the old highlight: moving from 2 to 0 restyles row 2
        // as plain and row 0 as highlighted.
        notifyDataSetChanged();
    }

    // 先写一个设置接口的方法
    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    /**
     * Leaves list as the empty ArrayList, so getItemCount is 0 until setmData supplies data.
     */
    public VideoDwtailClassificationAdapter(Context context) {
        this.mcontext = context;
    }

    public VideoDwtailClassificationAdapter(Context context, List<VideoDwtailClassificationBen> mData) {
        mcontext = context;
        layoutInflater = LayoutInflater.from(mcontext);
        // Keeps the caller's list itself, so the caller's later edits show only after a notify
        // call.
        this.list = mData;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setmData(null) yields no rows.
        if (list != null && !list.isEmpty()) {
            return list.size();
        } else {
            return 0;
        }
    }

    public void setmData(List<VideoDwtailClassificationBen> mData) {
        this.list = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses mcontext, so it must be non-null. The parent is passed (not attached), so the item
        // root's layout_ attributes are applied.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_video_dwtail_classification, parent, false);
        return new VideoDwtailClassificationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        VideoDwtailClassificationBen temp = list.get(position);
        holder.title.setText(temp.getTitle());
        // A count of 5 shows as "(5)"; zero or a negative count hides the view with GONE, so it
        // takes no space.
        if (temp.numbers > 0) {
            holder.numbers.setVisibility(View.VISIBLE);
            holder.numbers.setText("(" + temp.numbers + ")");
        } else {
            holder.numbers.setVisibility(View.GONE);
        }
        // Both branches set the color and bold flag on both views because holders are reused;
        // otherwise a row that was once highlighted would keep the bold paint after scrolling.
        if (position == getthisPosition()) {
            holder.title.setTextColor(Color.parseColor("#FC5B38"));
            TextPaint paint = holder.title.getPaint();
            paint.setFakeBoldText(true);
            holder.numbers.setTextColor(Color.parseColor("#FC5B38"));
            paint = holder.numbers.getPaint();
            paint.setFakeBoldText(true);
        } else {
            holder.title.setTextColor(Color.parseColor("#666666"));
            TextPaint paint = holder.title.getPaint();
            paint.setFakeBoldText(false);
            holder.numbers.setTextColor(Color.parseColor("#666666"));
            paint = holder.numbers.getPaint();
            paint.setFakeBoldText(false);
        }
        // The lambda captures the position and title as they were at this bind; when no listener
        // is set, no new click handler is attached.
        if (onRecyclerViewItemClickListener != null) {
            // 为标题设置监听器
            holder.title.setOnClickListener(v -> {
                // 点击事件
                onRecyclerViewItemClickListener.onClick(position, temp.getTitle());
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView numbers;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            numbers = itemView.findViewById(R.id.numbers);
        }
    }
}
