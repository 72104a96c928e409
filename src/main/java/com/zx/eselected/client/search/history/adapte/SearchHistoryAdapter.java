/*
 * Binds a list of SearchHistory rows to text chips and reports taps to a listener set by the host.
 * The host swaps in a whole list with setmData, which also triggers a rebind. onBindViewHolder
 * fills each chip from getSearch_content and wires its click to the listener. A null list counts
 * as empty in getItemCount.
 */
package com.zx.eselected.client.search.history.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.db.entity.SearchHistory;

import java.util.ArrayList;
import java.util.List;

/*
 * 搜索历史推荐适配器
 * */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {
    private List<SearchHistory> list = new ArrayList<>();
    private Context mcontext;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onRecyclerViewItemClickListener;
    private int thisPosition = 0;
    private int mPosition = 0;

    /**
     * Leaves layoutInflater unset; onCreateViewHolder gets its own inflater from mcontext, so
     * inflation works with either constructor.
     */
    public SearchHistoryAdapter(Context context) {
        this.mcontext = context;
    }

    public SearchHistoryAdapter(Context context, List<SearchHistory> mData) {
        this.mcontext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = mData;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        // Rebinds every row after storing the index.
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onItemClickListener) {
        this.onRecyclerViewItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        //接口的方法在activity中重写了
        void onClick(int position, String content);

    }

    @Override
    public int getItemCount() {
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;
    }

    public void setmData(List<SearchHistory> mData) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // up on the next rebind.
        this.list = mData;
        notifyDataSetChanged();
    }

    public void appendData(List<SearchHistory> data) {
        // Adds to the current list without notifying; the caller must call a notify method
        // afterward.
        list.addAll(data);
    }

    @Override
    public SearchHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent (not attached), so layout_* attributes on the item root are
        // kept as the row's layout params.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_search_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SearchHistory history = list.get(position);
        TextView tv = holder.tv;
        tv.setText(history.getSearch_content());
        // position and history are captured at bind time. The listener receives the term text,
        // which the activity uses as the query, and a listener must be set before any chip is
        // tapped.
        holder.itemView.setOnClickListener(view -> {
            onRecyclerViewItemClickListener.onClick(position, history.getSearch_content());
        });
    }
}
