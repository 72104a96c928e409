/*
 * Binds a list of video records to a RecyclerView, where each row shows the record's cover loaded
 * through Glide and its collect count as text. The list comes from the constructor or is replaced
 * later through setmData and extended through appendData. The adapter keeps a reference to the
 * list it is given, not a copy, so changes the caller makes appear after the next notify. A
 * separately stored click position can be set, which redraws every row, and an item-click listener
 * can be registered.
 */
package com.zx.eselected.client.mine.record.adapte;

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
import com.zx.eselected.client.mine.record.entity.ReturnVideoRecordingBen;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频作品列表Adapter
 */
public class VideoRecordingAdapter extends RecyclerView.Adapter<VideoRecordingAdapter.ViewHolder> {
    private Context mcontext;
    /**
     * Starts empty so appendData works after the one-argument constructor; the other constructor
     * and setmData replace it, possibly with null.
     */
    private List<ReturnVideoRecordingBen.RowsBean> list = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private int thisPosition = 0;
    private int mPosition = 0;
    public VideoRecordingAdapter(Context context) {
        this.mcontext = context;
    }

    public VideoRecordingAdapter(Context context, List<ReturnVideoRecordingBen.RowsBean> mData) {
        this.mcontext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = mData;
    }

    //获取收藏点击的位置
    public int getthisPosition(){
        return  thisPosition;
    }

    //设置收藏点击的位置
    public void setThisPosition(int mposition){
        this.thisPosition = mposition;
        // Rebinds every visible row, not just the old and new positions.
        this.notifyDataSetChanged();
    }

    /**
     * 自定义item点击
     */
    private OnItemClickListener onRecyclerViewItemClickListener;

    /**
     * 设置各个item的点击事件
     */
    public void setOnRecyclerViewItemClickListener(OnItemClickListener mListener) {
        onRecyclerViewItemClickListener = mListener;
    }

    @Override
    public int getItemCount() {
        // A null list, which setmData or the two-argument constructor may leave, counts as zero
        // rows.
        if (list != null && !list.isEmpty()) {
            return list.size();
        } else {
            return 0;
        }
    }



    public void setmData(List<ReturnVideoRecordingBen.RowsBean> mData) {
        this.list = mData;
        notifyDataSetChanged();
    }

    /**
     * Adds to whichever list the adapter currently holds, so a list handed in by a caller is
     * changed too. It throws if that list is null, and it does not notify, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void appendData(List<ReturnVideoRecordingBen.RowsBean> rows) {
        this.list.addAll(rows);
    }

    @Override
    public VideoRecordingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent (not attached), so layout params on the item layout's root
        // are applied.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_video_recording, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoRecordingAdapter.ViewHolder holder, final int position) {
        ReturnVideoRecordingBen.RowsBean bean = list.get(position);
        // The placeholder drawable shows until the bitmap arrives. Glide also clears any earlier
        // load on this recycled view, so an old cover cannot land in a reused row.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.occupy_position);
        Glide.with(mcontext)
                .asBitmap()
                .load(bean.getCover())
                .apply(options)
                .into(holder.cover_img);
        // The collect count must be non-null here, because toString is called on it directly.
        holder.tv_concern_quantity.setText(bean.getCollectCount().toString());
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView cover_img;
        public TextView tv_concern_quantity;
        public ImageView collection_status_img;

        public ViewHolder(View itemView) {
            super(itemView);

            cover_img = itemView.findViewById(R.id.cover_img);
            tv_concern_quantity = itemView.findViewById(R.id.tv_concern_quantity);
            collection_status_img=itemView.findViewById(R.id.collection_status_img);
        }
    }
    /**
     * 自定义接口，用于回调item点击事件
     *
     */
    public interface OnItemClickListener {
        void onClick(int position, String TYPE);
    }
}
