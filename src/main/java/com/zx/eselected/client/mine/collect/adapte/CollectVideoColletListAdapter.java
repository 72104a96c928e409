/*
 * Holds collected-video rows for a RecyclerView and inflates item_video_list for each row. The row
 * list can be swapped with setData or setmData, emptied with clearData, or extended with
 * appendData; only the swap and clear paths refresh the view.
 */
package com.zx.eselected.client.mine.collect.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.collect.entity.ReturnVideoCollectionsListBen;

import java.util.ArrayList;
import java.util.List;

public class CollectVideoColletListAdapter extends RecyclerView.Adapter<CollectVideoColletListAdapter.ViewHolder> {
    /**
     * Starts as an empty list. setData and setmData replace the reference, so the adapter then
     * shares the caller's list.
     */
    public List<ReturnVideoCollectionsListBen.RowsBean> mData = new ArrayList<>();
    private Context mcontext;
    int currentPosition = 0;


    public CollectVideoColletListAdapter(Context context) {
        this.mcontext = context;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Clears the list in place, which also empties a list the caller handed to setData.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setData(List<ReturnVideoCollectionsListBen.RowsBean> value) {
        this.mData = value;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ReturnVideoCollectionsListBen.RowsBean rb = mData.get(position);

    }

    public void setPosition(int position) {
        currentPosition = position;
    }





    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        return mData.size();
    }

    public void setmData(List<ReturnVideoCollectionsListBen.RowsBean> mData) {

        this.mData = mData;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_pic = null;
        public TextView numbers = null;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_pic = (RoundedImageView) itemView.findViewById(R.id.iv_pic);
            numbers = (TextView) itemView.findViewById(R.id.numbers);


        }
    }


    /**
     * Adds rows without any notify call, so the caller has to refresh the adapter before the new
     * rows show.
     */
    public void appendData(List<ReturnVideoCollectionsListBen.RowsBean> rows) {
        mData.addAll(rows);
    }
}
