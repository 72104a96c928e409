/*
 * Shows a list of videos in a RecyclerView, reusing the artwork card layout. Each card gets the
 * cover loaded by Glide as a plain bitmap, the description, a collect-count line and a comment
 * line. setData swaps the list and refreshes all rows at once. Tapping a card opens
 * VideoDetailsActivity directly with the row's id turned into a string, which that screen parses
 * back into a Long to fetch the details.
 */
package com.zx.eselected.designer.publish.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.home.recommend.entity.ReturnQueryVideoPagingListBen;
import com.zx.eselected.designer.publish.detail.VideoDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class DesignerVideoListAdapter extends RecyclerView.Adapter<DesignerVideoListAdapter.ViewHolder> {
    private Context mcontext;
    private int thisPosition = 0;
    public List<ReturnQueryVideoPagingListBen.RowsBean> mData = new ArrayList<>();
    private OnItemClickListener onRecyclerViewItemClickListener;//定义监听，点击事件

    public DesignerVideoListAdapter(Context context) {
        this.mcontext = context;
    }

    /**
     * Replaces the list by reference and notifies, so all visible rows rebind immediately.
     */
    public void setData(List<ReturnQueryVideoPagingListBen.RowsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setThisPosition(int position) {
        this.thisPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 设置点击监听
     */
    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public interface OnItemClickListener {
        void onVideoClick(int position, Long id);
    }

    public int getthisPosition() {
        return this.thisPosition;
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public DesignerVideoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same card layout as the designer artwork list, so the style and type text
        // views carry collect and comment text here.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_factory_design_works, parent, false);
        DesignerVideoListAdapter.ViewHolder viewHolder = new DesignerVideoListAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final DesignerVideoListAdapter.ViewHolder holder, final int position) {
        final ReturnQueryVideoPagingListBen.RowsBean rowsBean = mData.get(position);

        RequestOptions options = new RequestOptions().placeholder(R.drawable.occupy_position);
        // Loads with only a placeholder; no Glide transformation is applied to the cover.
        Glide.with(mcontext).asBitmap().load(rowsBean.getCover()).apply(options).into(holder.iv_pic);

        holder.tv_introduce.setText(rowsBean.getDescr());
        // For example, a collect count of 12 displays as 收藏量:12收藏, with no space between the
        // number and the unit.
        holder.tv_style.setText("收藏量:" + rowsBean.getCollectCount() + "收藏");
        // Constant text showing a comment count of zero, not read from the row.
        holder.tv_type.setText("评论数：0评论");

        // String.valueOf turns the id into text because start passes it as a string extra; an id
        // of 42 becomes "42".
        holder.itemView.setOnClickListener(view -> VideoDetailsActivity.start(mcontext, String.valueOf(rowsBean.getId())));
    }


    @Override
    public int getItemCount() {
        return mData == null || mData.isEmpty() ? 0 : mData.size();
    }


    /**
     * Mirrors the views of the shared card layout, minus the status label.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_pic = null;
        public TextView tv_introduce = null;
        public TextView tv_style = null;
        public TextView tv_type = null;
        public ImageView mediaType_img = null;
        public TextView onOffBtn = null;
        public TextView editBtn = null;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_pic = (RoundedImageView) itemView.findViewById(R.id.iv_pic);
            tv_introduce = (TextView) itemView.findViewById(R.id.tv_introduce);
            tv_style = (TextView) itemView.findViewById(R.id.tv_style);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            mediaType_img = (ImageView) itemView.findViewById(R.id.mediaType_img);
            onOffBtn = (TextView) itemView.findViewById(R.id.onoff_btn);
            editBtn = (TextView) itemView.findViewById(R.id.edit_btn);

        }
    }
}
