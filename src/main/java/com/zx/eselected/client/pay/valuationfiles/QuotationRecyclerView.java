/*
 * A vertical list view that owns a mutable list of quotation items and keeps a QuotationAdapter
 * bound to that same list, so every change goes through this view and is followed by the matching
 * adapter notification. The adapter's delete and add callbacks are routed here: a delete is
 * applied to the list first and then reported to an optional external listener, while an add click
 * is only forwarded. Callers read back a copy of the items and a summed total price.
 */
package com.zx.eselected.client.pay.valuationfiles;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.client.chat.QuotationAdapter;
import com.zx.eselected.client.chat.QuotationItem;

import java.util.ArrayList;
import java.util.List;

public class QuotationRecyclerView extends RecyclerView {
    private QuotationAdapter adapter;
    /**
     * Shared backing list: the adapter is built on this same instance, so it must be changed in
     * place (clear, addAll, remove) and never reassigned, or the adapter would keep showing the
     * old list.
     */
    private List<QuotationItem> list = new ArrayList<>();
    private OnQuotationListListener listener; // 存外部点击事件监听器

    public QuotationRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public QuotationRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuotationRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new QuotationAdapter(list, new QuotationAdapter.Listener() {
            @Override
            public void onDelete(int pos) {
                // The item is removed and the adapter notified before the listener runs, so the
                // listener gets the already shortened list; deleting position 1 of three items
                // passes pos 1 and a list of two.
                list.remove(pos);
                adapter.notifyItemRemoved(pos);

                if (listener != null) {
                    listener.onItemDeleted(pos, list);
                }
            }

            @Override
            public void onAdd() {
                if (listener != null) {
                    listener.onAddItemClicked();
                }
            }
        });
        setAdapter(adapter);
    }

    // =================== 暴露给外部的方法 ===================

    /**
     * 添加一条报价项
     */
    public void addQuotationItem(QuotationItem item) {
        list.add(item);
        // The new item is appended, so its adapter position is the new size minus one.
        adapter.notifyItemInserted(list.size() - 1);
    }

    /**
     * 设置整个列表
     */
    public void setQuotationItems(List<QuotationItem> items) {
        list.clear();
        list.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取当前所有报价项
     */
    public List<QuotationItem> getQuotationItems() {
        // A copy is returned, so callers changing it do not alter the displayed rows.
        return new ArrayList<>(list);
    }

    /**
     * 清空列表
     */
    public void clearQuotationItems() {
        list.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除指定位置
     */
    public void removeItem(int position) {
        // Out-of-range positions are ignored; unlike a delete from a row, this path does not call
        // the listener.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            adapter.notifyItemRemoved(position);

        }
    }

    /**
     * 获取总价格
     */
    public double getTotalPrice() {
        double total = 0;
        for (QuotationItem it : list) {
            try {
                // Each item's total is text; a value that fails to parse adds nothing, so items
                // "12.5" and "abc" sum to 12.5.
                total += Double.parseDouble(it.getTotalPrice());
            } catch (Exception ignored) {}
        }
        return total;
    }

    /**
     * 获取item数量
     */
    public int getItemCount() {
        return list.size();
    }

    // =================== 事件监听 ===================
    public interface OnQuotationListListener {
        void onItemDeleted(int pos, List<QuotationItem> list);
        void onAddItemClicked();
    }

    public void setOnQuotationListListener(OnQuotationListListener listener) {
        this.listener = listener;
    }
}
