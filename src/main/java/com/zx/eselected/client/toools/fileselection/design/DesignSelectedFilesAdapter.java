/*
 * Shows the shared file list as plain text rows and appends one extra row whose clicks go to the
 * add listener. The list is held by reference, so the owner adds files to it and then notifies the
 * adapter. With two files the count is 3: positions 0 and 1 are names and position 2 is the add
 * row.
 */
package com.zx.eselected.client.toools.fileselection.design;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.client.toools.UnitUtils;

import java.util.List;

/**
 * The chosen design drawing files, one name per row, followed by an "add file" row that opens the chooser.
 */
public class DesignSelectedFilesAdapter extends RecyclerView.Adapter<DesignSelectedFilesAdapter.ViewHolder> {
    private static final int TYPE_FILE = 0;
    private static final int TYPE_ADD = 1;
    private final List<DesignFileChooserUtil.FileDesignInfo> mData;
    private final Context mContext;
    private OnAddButtonClickListener mOnAddButtonClickListener;

    public DesignSelectedFilesAdapter(List<DesignFileChooserUtil.FileDesignInfo> data, Context context) {
        mData = data;
        mContext = context;
    }

    public void setOnAddButtonClickListener(OnAddButtonClickListener listener) {
        mOnAddButtonClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the list size is the add row. Given getItemCount, only the size
        // itself ever occurs.
        return position < mData.size() ? TYPE_FILE : TYPE_ADD;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because both kinds of row are the same padded TextView, so any
        // holder can be rebound as either kind.
        TextView textView = new TextView(mContext);
        int padding = UnitUtils.dp2px(mContext, 10);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FILE) {
            holder.name.setText(mData.get(position).getName());
            // Clears a click listener left behind when this recycled view last showed the add row.
            holder.name.setOnClickListener(null);
        } else {
            holder.name.setText("+ 添加文件");
            holder.name.setOnClickListener(v -> {
                // The listener is checked at click time, so one set after binding still takes
                // effect.
                if (mOnAddButtonClickListener != null) {
                    mOnAddButtonClickListener.onAddButtonClick();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size() + 1;
    }

    public interface OnAddButtonClickListener {
        void onAddButtonClick();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
