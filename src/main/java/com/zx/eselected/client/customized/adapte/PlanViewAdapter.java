/*
 * Shows up to nine picked images in a RecyclerView, followed by an add tile while fewer than nine
 * are held. getItemCount and onBindViewHolder apply the same limit, so whenever the add tile
 * exists it sits at index mItems.size(). A tap on any tile goes to the inherited listenerData with
 * the tapped position.
 */
package com.zx.eselected.client.customized.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.zx.eselected.R;
import com.zx.eselected.client.complaints.adapte.BaseRecyclerAdapter;
import com.zx.eselected.client.complaints.view.CustomHeightImageView;

public class PlanViewAdapter extends BaseRecyclerAdapter<MediaEntity> {

    public PlanViewAdapter(Context context) {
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
            final ViewHolder viewHolder = (ViewHolder) holder;
            // With 3 items getItemCount is 4, and position 3 binds the add_img tile. With 9 items
            // there is no extra slot, and every position maps to an item.
            if (mItems.size() < 9 && position == mItems.size()) {
                Glide.with(mContext).load(R.mipmap.add_img).centerCrop().into(viewHolder.iv_pic);
            } else {
                MediaEntity entity = mItems.get(position);
                Glide.with(mContext).load(entity.getLocalPath()).centerCrop().into(viewHolder.iv_pic);
            }
            viewHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listenerData != null) {
                        // A position equal to mItems.size() means the add tile was tapped.
                        listenerData.onItemClickData(viewHolder.iv_pic, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the grid at 9 cells. With 9 or more items only the first 9 are shown; with fewer,
        // all of them are shown plus one cell for the add tile.
        return mItems.size() < 9 ? mItems.size() + 1 : 9;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CustomHeightImageView iv_pic;

        public ViewHolder(View view) {
            super(view);
            iv_pic = (CustomHeightImageView) view.findViewById(R.id.iv_pic);
        }
    }

}
