/*
 * Shows a list of strings with the platform's simple_list_item_1 row, one text per row, where each
 * position reads the same index of the list.
 */
package com.zx.eselected.client.message.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;

/**
 * 消息列表：每行一条消息文字。
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Starts empty, so getItemCount is 0 before setmData; after setmData(null) the null check
     * there also gives 0.
     */
    private LinkedList<String> mData = new LinkedList<>();

    public MessageAdapter(Context context) {
        mContext = context;
    }

    /** Keeps the given list itself, so the caller's later changes show after notifyDataSetChanged. */
    public void setmData(LinkedList<String> data) {
        // Doesn't notify the adapter itself; the caller has to call notifyDataSetChanged
        // afterwards.
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // LinkedList.get walks the list from an end, so each bind costs time in proportion to how
        // far the position is from that end.
        holder.text.setText(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            // android.R.id.text1 is the TextView inside simple_list_item_1; the id and layout must
            // match.
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}
