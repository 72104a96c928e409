/*
 * Shows up to nine picked renderings as a RecyclerView grid, with a trailing add tile while fewer
 * than nine are held. The item count and the binding follow the same rule, so the add tile, when
 * present, is always at index mItems.size(). Taps are passed with their position to the inherited
 * listenerData.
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

public class RenderingAdapter extends BaseRecyclerAdapter<MediaEntity> {

    public RenderingAdapter(Context context) {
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
            // For example, 5 items give 6 cells, and position 5 loads the add_img resource. At 9
            // items the add cell disappears and every position reads an item.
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
                        // The receiver tells the add tile from an image by comparing position with
                        // mItems.size().
                        listenerData.onItemClickData(viewHolder.iv_pic, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns size plus one while below 9, otherwise 9. This hides any items past the ninth
        // and removes the add tile once the limit is reached.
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
