/*
 * Shows a grid of picked media as thumbnails of at most 9 tiles. While fewer than 9 items are
 * held, an add tile follows them at the end. Items are stored in mItems and clicks go to
 * listenerData, both from BaseRecyclerAdapter. Tapping any tile, photo or add tile, reports its
 * position.
 */
package com.zx.eselected.client.complaints.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.zx.eselected.R;
import com.zx.eselected.client.complaints.view.CustomHeightImageView;

public class UpLoadMorePicAdapter extends BaseRecyclerAdapter<MediaEntity> {


    public UpLoadMorePicAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_upload_more_pic_refresh, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // The add tile is the extra slot made by getItemCount. With 3 items there are 4 tiles
            // and position 3 shows add_img, while positions 0 to 2 load their local paths.
            if (mItems.size() < 9 && position == mItems.size()) {

                Glide.with(mContext)
                        .load(R.mipmap.add_img)
                        .centerCrop()
                        .into(viewHolder.iv_pic);
            } else {
                MediaEntity mediaBean = mItems.get(position);

                Glide.with(mContext)
                        .load(mediaBean.getLocalPath())
                        .centerCrop()
                        .into(viewHolder.iv_pic);

            }

            viewHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Photos and the add tile use the same callback, so the listener can tell them
                    // apart only by checking whether position equals mItems.size().
                    if (listenerData != null) {
                        listenerData.onItemClickData(viewHolder.iv_pic, position);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // With 0 to 8 items the count is size + 1, which includes the add tile. With 9 or more it
        // is fixed at 9, so there is no add tile and only the first 9 items are shown.
        return mItems.size() < 9 ? mItems.size() + 1 : 9;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CustomHeightImageView iv_pic;

        public ViewHolder(View view) {
            super(view);

            iv_pic = view.findViewById(R.id.iv_pic);
        }
    }
}
