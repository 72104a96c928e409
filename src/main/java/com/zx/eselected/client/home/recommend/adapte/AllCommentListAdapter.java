/*
 * Feeds a RecyclerView list of video comments. setmData swaps in a page of rows and redraws them.
 * onCreateViewHolder inflates item_comment_message for each new holder, and onBindViewHolder fills
 * one row's avatar, nickname and text. Reply taps and long presses are not handled here. They are
 * passed to the registered OnItemClickListener with the row position and the commentator's id, so
 * the screen that owns the adapter decides what they do.
 */
package com.zx.eselected.client.home.recommend.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.home.recommend.entity.ReturnVideoCommentPaginationlistBen;

import java.util.ArrayList;
import java.util.List;

public class AllCommentListAdapter extends RecyclerView.Adapter<AllCommentListAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private Context mcontext;
    //定义接口
    private OnItemClickListener onRecyclerViewItemClickListener;
    private List<ReturnVideoCommentPaginationlistBen.RowsBean> list = new ArrayList<>();
    /**
     * Selected index kept for the owning screen. Setting it redraws every row, and getthisPosition
     * reads it back; nothing in binding uses it.
     */
    private int thisPosition = 0;
    private int mPosition = 0;

    public AllCommentListAdapter(Context context) {
        mcontext = context;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so the adapter can be attached before any data
        // arrives.
        return (list != null && !list.isEmpty()) ? list.size() : 0;
    }

    /**
     * 更新数据
     */
    public void setmData(List<ReturnVideoCommentPaginationlistBen.RowsBean> mData) {
        // Keeps the caller's list object itself, not a copy, then redraws all rows. Passing null
        // shows an empty list because getItemCount guards against it.
        this.list = mData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建自定义ViewHolder
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_comment_message, parent, false);
        AllCommentListAdapter.ViewHolder viewHolder = new AllCommentListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ReturnVideoCommentPaginationlistBen.RowsBean  videoDetailsBen = list.get(position);

        // Glide shows occupy_position in the round image until the avatar bitmap has loaded.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.occupy_position);
        Glide .with(mcontext)
                .asBitmap()
                .load(videoDetailsBen.getCommentatorInfo().getAvatar())
                .apply(options)
                .into(holder.iv_pic);
        holder.name.setText(videoDetailsBen.getCommentatorInfo().getNickname());
        holder.substance.setText(videoDetailsBen.getContent());
        holder.tv_creation_time.setText("2023-10-13 12:04:37.768");

        // The listener gets the commentator's id, not an id of the comment, along with the
        // position captured when this row was bound. Because setmData refreshes everything, every
        // row is rebound and that position stays current.
        holder.btn_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecyclerViewItemClickListener.onClick(position, videoDetailsBen.getCommentatorInfo().getId());
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onRecyclerViewItemClickListener.onOnLongClick(position, videoDetailsBen.getCommentatorInfo().getId());
                // Returning false leaves the long press unconsumed, so the view's normal touch
                // handling goes on after the listener runs.
                return false;
            }
        });
    }

    /**
     * 自定义ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView substance;
        public RoundedImageView iv_pic;
        public TextView name;
        public TextView tv_creation_time;
        public TextView btn_reply;


        /**
         * Views are looked up once when the holder is created, so binding a recycled row only
         * changes their content.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            substance = (TextView) itemView.findViewById(R.id.substance);
            iv_pic = (RoundedImageView) itemView.findViewById(R.id.iv_pic);
            name = (TextView) itemView.findViewById(R.id.name);
            tv_creation_time = (TextView) itemView.findViewById(R.id.tv_creation_time);
            btn_reply = (TextView) itemView.findViewById(R.id.btn_reply);
        }
    }


    /**
     * 自定义ViewHolder点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * Called on a reply tap with the row position and commentator id; onOnLongClick receives
         * the same two values on a long press.
         */
        void onClick(int position, Long id);

        void onOnLongClick(int position, Long id);
    }
}
