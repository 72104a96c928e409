/*
 * Binds a list of factory video rows to cards that show the cover image, the description, and
 * collection and comment labels. setData and setmData both replace the list by reference and
 * redraw every row. The OnItemClickListener can be registered, but binding attaches no click
 * handler. thisPosition and currentPosition are only stored and returned.
 */
package com.zx.eselected.factory.publish.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.factory.publish.entity.ReturnFactoryVideoPageBen;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载视频列表的适配器
 */
public class PublishVideoListAdapter extends RecyclerView.Adapter<PublishVideoListAdapter.ViewHolder> {
    private PublishVideoListAdapter.OnItemClickListener onRecyclerViewItemClickListener;
    private Context mcontext;

    private int thisPosition = 0;
    /**
     * Public, and replaced by reference rather than copied, so a caller's later edits to the
     * passed list appear on the next bind.
     */
    public List<ReturnFactoryVideoPageBen.RowsBean> mData = new ArrayList<>();
    int currentPosition = 0;

    public PublishVideoListAdapter(Context context) {
        this.mcontext = context;
    }

    public void setData(List<ReturnFactoryVideoPageBen.RowsBean> value) {
        mData = value;
        notifyDataSetChanged();
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(PublishVideoListAdapter.OnItemClickListener onItemClickListener) {
        this.onRecyclerViewItemClickListener = onItemClickListener;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factory_post_an_video, parent, false);
        // 返回对应的 ViewHolder
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReturnFactoryVideoPageBen.RowsBean info = mData.get(position);
        // The placeholder drawable shows until the cover has loaded.
        RequestOptions requestOptionsPrincipal = new RequestOptions()
                .placeholder(R.drawable.occupy_position);
        // The card image comes from the row's cover URL rather than the video itself, decoded as a
        // still bitmap.
        Glide.with(mcontext).asBitmap().load(info.getCover()).apply(requestOptionsPrincipal).into(holder.iv_pic);
        holder.tv_introduce.setText(info.getDescr());
        // The count is joined into fixed text; for example, a count of 5 gives the label 收藏量：5人收藏.
        holder.tv_collection.setText("收藏量：" + info.getCollectCount() + "人收藏");
        holder.tv_comments.setText("评论数：" + info.getCollectCount() + "条评论");
    }


    public void setPosition(int position) {
        this.currentPosition = position;
    }


    @Override
    public int getItemCount() {
        // A null list, which setData accepts, counts as empty, so RecyclerView binds no rows.
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        return mData.size();
    }

    public void setmData(List<ReturnFactoryVideoPageBen.RowsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_pic = null;
        public TextView tv_introduce = null;
        public TextView tv_collection = null;
        public TextView tv_comments = null;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_introduce = itemView.findViewById(R.id.tv_introduce);
            tv_collection = itemView.findViewById(R.id.tv_collection);
            tv_comments = itemView.findViewById(R.id.tv_comments);
        }
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        /**
         * position is the adapter position and id a row id, matching the image adapter's listener
         * shape.
         */
        void onClick(int position, Long id);
    }
}
