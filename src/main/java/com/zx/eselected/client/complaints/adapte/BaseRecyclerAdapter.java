/*
 * Base for list adapters: it holds the item list and an item-click callback that subclasses invoke
 * from their bound views, and updateItems swaps the whole list at once.
 */
package com.zx.eselected.client.complaints.adapte;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表 mItems 与条目点击回调 listenerData，子类负责创建与绑定条目
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mItems = new ArrayList<>();
    protected OnRecyclerViewItemClickListenerData listenerData;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * 替换全部数据并刷新
     */
    public void updateItems(List<T> items) {
        // A null list becomes an empty one, so subclasses can take mItems.size() without a check.
        // The caller's list is kept by reference, not copied.
        mItems = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListenerData(OnRecyclerViewItemClickListenerData listener) {
        listenerData = listener;
    }

    public interface OnRecyclerViewItemClickListenerData {
        void onItemClickData(View view, Object data);
    }
}
