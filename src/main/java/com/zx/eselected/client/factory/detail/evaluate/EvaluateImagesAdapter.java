/*
 * Shows evaluation pictures in a RecyclerView. The list of EvaluateImagesBen beans is supplied
 * through setData or setmData, each row inflates item_factory_evaluate_images, and
 * onBindViewHolder loads that bean's URL into iv_pic with Glide. The adapter keeps the caller's
 * list itself rather than a copy, so changes made to it outside the adapter, or by clearData, show
 * up in the adapter.
 */
package com.zx.eselected.client.factory.detail.evaluate;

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

import java.util.ArrayList;
import java.util.List;

public class EvaluateImagesAdapter extends RecyclerView.Adapter<EvaluateImagesAdapter.ViewHolder> {
    public List<EvaluateImagesBen> mData = new ArrayList<>();
    int currentPosition = 0;
    private Context mcontext;
    private OnItemClickListener onRecyclerViewItemClickListener;

    public EvaluateImagesAdapter(Context mContext) {
        this.mcontext = mContext;
    }

    /**
     * Empties the list in place without notifying the RecyclerView, so the caller must call
     * notifyDataSetChanged or setData afterwards. Because setData keeps the caller's list, this
     * also empties that list.
     */
    public void clearData() {
        if (mData != null) {
            mData.clear();
        }
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public void setData(List<EvaluateImagesBen> mData) {
        this.mData = mData;
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factory_evaluate_images, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull EvaluateImagesAdapter.ViewHolder holder, int position) {

        // Glide loads with the Context given to the constructor, and the bean's URL is passed to
        // it unchecked.
        EvaluateImagesBen rowsBean = mData.get(position);
        Glide.with(mcontext).load(rowsBean.getEvaluate_images_url()).apply(new RequestOptions()).into(holder.iv_pic);

    }

    public void setPosition(int position) {
        this.currentPosition = position;
    }


    @Override
    public int getItemCount() {
        // Null-safe, so setData(null) leaves the list showing no rows.
        if (mData == null || mData.isEmpty()) {
            return 0;
        } else {
            return mData.size();
        }
    }

    public void setmData(List<EvaluateImagesBen> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        public void onEvaluatedClick(int position, String IM_GROUP_ID);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_pic;//头像
        public RecyclerView rv_evaluate_images;//评论图片
        public TextView tv_name;//用户名
        public TextView tv_create_time;//评论时间
        public TextView tv_score;//总分
        public TextView tv_evaluation_content;//评论内容


        /**
         * Only iv_pic is looked up here. The other view fields stay null, so bind code may use
         * iv_pic alone.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);


        }

    }
}
