/*
 * Makes one item_attention row for each string in its list. Binding reads the string for the row
 * but sets nothing on the view. A selected position and a click listener can be stored, and
 * setting either the data or the position redraws every row.
 */
package com.zx.eselected.client.found.attention.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;

import java.util.ArrayList;
import java.util.List;

public class AttentionAdapter extends RecyclerView.Adapter<AttentionAdapter.ViewHolder>{
    private Context mcontext;
    /**
     * Starts empty so that getItemCount returns 0 before any data is set.
     */
    private List<String> list = new ArrayList<>();
    /**
     * setThisPosition stores this value and redraws every row; getthisPosition returns it.
     */
    private int thisPosition = 0;
    private LayoutInflater layoutInflater;
    private int mPosition = 0;
    private OnItemClickListener onRecyclerViewItemClickListener;

    /**
     * Leaves layoutInflater unset. Rows are inflated through LayoutInflater.from(mcontext) instead.
     */
    public AttentionAdapter(Context context) {
        this.mcontext = context;
    }

    /**
     * Stores the caller's list reference as given and caches an inflater built from the context.
     */
    public AttentionAdapter(Context mcontext, List<String> list) {
        this.mcontext = mcontext;
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.list = list;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        onRecyclerViewItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list both count as 0 rows.
        return (list != null && !list.isEmpty())?list.size():0;
    }

    /**
     * Keeps the caller's list itself. Later edits to that list show only after another notify
     * call.
     */
    public void setmData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With the parent given (not attached), the layout_* attributes on the item's root view are
        // kept.
        View convert = LayoutInflater.from(mcontext).inflate(R.layout.item_attention, parent, false);
        ViewHolder viewHolder = new ViewHolder(convert);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // position is always below getItemCount, so the lookup stays in range.
        String string = list.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    /**
     * Receives the row position and its string. The listener is stored through
     * setOnRecyclerViewItemClickListener.
     */
    public interface OnItemClickListener {
        void onClick(int position, String string);
    }
}
