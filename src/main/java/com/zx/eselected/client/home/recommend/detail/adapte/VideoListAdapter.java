/*
 * Inflates item_video_list rows for a list of collection rows held in the public mData. Data is
 * replaced through setData or setmData; both assign the list and call notifyDataSetChanged, so the
 * row count and the rows are refreshed together. setPosition only records currentPosition.
 */
package com.zx.eselected.client.home.recommend.detail.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.collect.entity.ReturnVideoCollectionsListBen;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {


    public List<ReturnVideoCollectionsListBen.RowsBean> mData = new ArrayList<>();
    int currentPosition = 0;
    private Context mcontext;

    public VideoListAdapter(Context context) {
        this.mcontext = context;
    }

    public void setData(List<ReturnVideoCollectionsListBen.RowsBean> value) {
        mData = value;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row shares one layout and any holder can be reused at
        // any position.
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent's context, so mcontext is not needed for inflation.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ReturnVideoCollectionsListBen.RowsBean item = mData.get(position);
    }

    /**
     * Only stores the value; no refresh is triggered.
     */
    public void setPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so setData(null) empties the list.
        if (mData != null && !mData.isEmpty()) {
            return mData.size();
        } else {
            return 0;
        }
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
            iv_pic = itemView.findViewById(R.id.iv_pic);
            numbers = itemView.findViewById(R.id.numbers);
        }
    }
}
