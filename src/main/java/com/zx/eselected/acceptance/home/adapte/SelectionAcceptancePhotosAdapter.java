/*
 * Shows picked photos in a grid of at most nine cells, loaded with Glide from each entry's local
 * path. While fewer than nine photos are held, one extra tile showing the add_img image is placed
 * after the last photo. The items, context and click listener are inherited from
 * BaseRecyclerAdapter, and a tap on any tile reports the tapped view and its position to that
 * listener.
 */
package com.zx.eselected.acceptance.home.adapte;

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

public class SelectionAcceptancePhotosAdapter  extends BaseRecyclerAdapter<MediaEntity> {


    public SelectionAcceptancePhotosAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the XML layout params are kept.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_selection_acceptance_photos, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // With four photos, getItemCount returns 5, so positions 0–3 load photo paths and
            // position 4 shows the add tile.
            if (mItems.size() < 9) {
                if (position == mItems.size()) {
                    Glide.with(mContext).load(R.mipmap.add_img).centerCrop().into(viewHolder.iv_pic);
                } else {
                    MediaEntity mediaEntity = mItems.get(position);
                    Glide.with(mContext).load(mediaEntity.getLocalPath()).centerCrop().into(viewHolder.iv_pic);
                }
            } else {
                // At nine or more photos there is no add tile, and every position maps to a stored
                // photo.
                MediaEntity mediaEntity = mItems.get(position);
                Glide.with(mContext).load(mediaEntity.getLocalPath()).centerCrop().into(viewHolder.iv_pic);
            }
            // Photo tiles and the add tile share one listener, so the receiver tells them apart by
            // checking whether position equals the current photo count.
            viewHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listenerData != null) {
                        listenerData.onItemClickData(viewHolder.iv_pic, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at nine; with twelve photos only the first nine are shown and there is no
        // add tile.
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
