/*
 * Renders one evaluation per row. The fragment fills the public mData list, and onBindViewHolder
 * shows each ReturnFactoryOrderEvaluationListBen.RowsBean's reviewer avatar and nickname, creation
 * time, overall score and text. Tapping the avatar opens it in the full-screen image viewer
 * through BigImgUtil. Rows are inflated from item_factory_order_evaluation_list, and the
 * ViewHolder looks up each of its views once, when the row is created.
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
import com.zx.eselected.client.bigimg.BigImgUtil;
import com.zx.eselected.client.common.picture.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description:评论
 */
public class FactoryOrderEvaluationListAdapter extends RecyclerView.Adapter<FactoryOrderEvaluationListAdapter.ViewHolder> {
    /**
     * Public so the fragment can append pages with addAll and then call notifyDataSetChanged
     * itself.
     */
    public List<ReturnFactoryOrderEvaluationListBen.RowsBean> mData = new ArrayList<>();
    int currentPosition = 0;
    private Context mcontext;
    private OnItemClickListener onRecyclerViewItemClickListener;
    private EvaluateImagesAdapter evaluateImagesAdapter = null;

    public FactoryOrderEvaluationListAdapter(Context mContext) {
        this.mcontext = mContext;
    }

    /**
     * Clears without notifying; the fragment follows it with addAll and a single
     * notifyDataSetChanged.
     */
    public void clearData() {
        mData.clear();
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws. Later changes to that list change the
     * adapter's rows.
     */
    public void setData(List<ReturnFactoryOrderEvaluationListBen.RowsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factory_order_evaluation_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull FactoryOrderEvaluationListAdapter.ViewHolder holder, int position) {
        // The click listener created below captures this row's data. Each bind replaces the
        // holder's listener, so a recycled row never opens the avatar of a row it showed earlier.
        final ReturnFactoryOrderEvaluationListBen.RowsBean rb = mData.get(position);
        holder.tv_create_time.setText("发布于" + rb.getCreateTime());
        holder.tv_evaluation_content.setText(rb.getContent());
        // Appending an empty string turns the score into text. TextView.setText given a bare int
        // would read it as a string resource id.
        holder.tv_score.setText(rb.getOverallScore() + "");
        // The placeholder shows while the avatar loads, and the error image shows if loading
        // fails.
        Glide.with(mcontext).load(rb.getUserInfo().getAvatar()).apply(new RequestOptions())
                .placeholder(R.mipmap.zweitu)
                .error(R.mipmap.logo_v2)
                .into((holder.iv_pic));
        holder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When StringUtils.isEmpty reports the avatar as empty, there is nothing to
                // enlarge. Otherwise the value is split on commas, so "a.jpg,b.jpg" opens a
                // two-image viewer starting at index 0.
                if (StringUtils.isEmpty(rb.getUserInfo().getAvatar()))
                    return;//没有图片
                String[] imgurls = rb.getUserInfo().getAvatar().split(",");
                List<String> listurls = Arrays.asList(imgurls);
                BigImgUtil.showBigImg(mcontext, listurls, 0);
            }
        });
        holder.tv_name.setText(rb.getUserInfo().getNickname());

    }

    public void setPosition(int position) {
        this.currentPosition = position;
    }


    @Override
    public int getItemCount() {
        // Null-safe, so setData(null) leaves no rows.
        if (mData == null || mData.isEmpty()) {
            return 0;
        } else {
            return mData.size();
        }
    }

    public void setmData(List<ReturnFactoryOrderEvaluationListBen.RowsBean> mData) {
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


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_evaluation_content = itemView.findViewById(R.id.tv_evaluation_content);
            rv_evaluate_images = itemView.findViewById(R.id.rv_evaluate_images);

        }

    }
}
