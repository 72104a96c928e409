/*
 * Binds designer rows for a RecyclerView. Each row shows the nickname, the avatar loaded with
 * Glide, a work summary, the score, video and fan counts and the follow state, and a tap opens
 * NewDesignerDetailsActivity for that designer. Data comes from the two-argument constructor or
 * setmData and can be extended with appendData. getItemCount reads the same list, and neither
 * setmData nor appendData notifies, so callers must call a notify method after changing the data.
 */
package com.zx.eselected.client.mine.record.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.found.details.NewDesignerDetailsActivity;
import com.zx.eselected.client.mine.record.entity.ReturmDesignerRecordBen;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DesignerRecordAdapter extends RecyclerView.Adapter<DesignerRecordAdapter.ViewHolder>{

    private Context mcontext;
    private LayoutInflater layoutInflater;
    private ImageView mIvEmpty;

    /**
     * Row data. setmData and the two-argument constructor store the caller's list reference
     * itself, so appendData adds into that same list.
     */
    private List<ReturmDesignerRecordBen.RowsBean> list = new ArrayList<>();

    /**
     * Selection index; setThisPosition stores it and forces a full rebind with
     * notifyDataSetChanged.
     */
    private int thisPosition = 0;
    private int mPosition=0;
    public int getthisPosition(){
        return thisPosition;
    }

    public void setThisPosition(int mPosition){
        this.thisPosition = mPosition;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    private OnItemClickListener onRecyclerViewItemClickListener;

    public interface OnItemClickListener{
        void onClick(int position, String state);
    }
    /**
     * This constructor leaves layoutInflater unset. onCreateViewHolder inflates with LayoutInflater
     * from mcontext, so both constructors can create rows.
     */
    public DesignerRecordAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter given null reports zero rows instead of
        // failing.
        if (list==null||list.isEmpty()) {
            return 0;
        }else {
            return list.size();
        }
    }

    /**
     * Does not notify; the caller must call notifyDataSetChanged for the new list to show.
     */
    public void setmData(List<ReturmDesignerRecordBen.RowsBean> mData) {
        this.list =mData;
    }

    /**
     * Adds into the current list, which must be non-null, and does not notify.
     */
    public void appendData(List<ReturmDesignerRecordBen.RowsBean> rows) {
        list.addAll(rows);
    }

    public DesignerRecordAdapter(Context mcontext, List<ReturmDesignerRecordBen.RowsBean> mData) {
        this.mcontext = mcontext;
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.list =mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent (not attached), so the item root's layout_ attributes are
        // applied.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_designer_regard,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // position indexes the same list that getItemCount measures, so it stays in range as long
        // as changes are notified.
        final ReturmDesignerRecordBen.RowsBean rb = list.get(position);
        holder.tv_user_name.setText(rb.getNickname());   //用户名
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.occupy_position);
        Glide.with(mcontext).load(rb.getAvatar())
                .apply(options)
                .into(holder.iv_pic);//用户头像
        // Joins the artwork count and the work years, e.g. 12 and 3 give 12件作品3年.
        holder.tv_introduce.setText(rb.getArtworkCount()+"件作品"+rb.getWorkYears()+"年");//工作年限、作品数量
        // A null score shows as empty text rather than the string "null".
        holder.tv_score.setText(rb.getScore() == null ? "" : rb.getScore()+"");//评分
        holder.tv_video_volume.setText("视频："+rb.getVideoCount());//视频数
        // toString is called on the fan count, so it must be non-null.
        holder.tv_powder_quantity.setText("粉丝："+rb.getFansCount().toString());//粉丝数量
        // Subscribe 1 shows 已关注 and 2 shows 未关注; any other value leaves the text as the recycled
        // row last had it.
        if (rb.getSubscribe()==1){
            //已关注
            holder.tv_message_time.setText("已关注");
        }else if (rb.getSubscribe()==2){
            holder.tv_message_time.setText("未关注");
        }

        // A new listener is set on each bind and captures this row's bean, so a recycled view
        // opens the designer it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewDesignerDetailsActivity.start(mcontext,rb.getId());//跳转设计师详情页
            }
        });

        // Stars are hidden for a null score and for any score equal to zero by compareTo, which
        // ignores scale: 0.00 compares equal to BigDecimal.ZERO, though equals would not.
        if (rb.getScore() == null){
            holder.star_rating_view.setVisibility(View.GONE);
        }else {
            if (  rb.getScore().compareTo(BigDecimal.ZERO) == 0){
                holder.star_rating_view.setVisibility(View.GONE);
            }else {
                holder.star_rating_view.setVisibility(View.VISIBLE);
            }

        }


    }

    /**
     * Looks up the row views once per inflated item, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_pic;//用户头像
        public LinearLayout star_rating_view;// 评分
        public TextView tv_user_name;        //用户名
        public TextView tv_introduce;//介绍/简介
        public TextView tv_score;//评分
        public TextView tv_video_volume;//视频数
        public TextView tv_powder_quantity;//粉丝数量
        public TextView tv_message_time;//关注状态
        public ViewHolder(View itemView) {
            super(itemView);
            iv_pic = (RoundedImageView) itemView.findViewById(R.id.iv_pic);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_introduce=itemView.findViewById(R.id.tv_introduce);
            tv_score=itemView.findViewById(R.id.tv_score);
            tv_video_volume=itemView.findViewById(R.id.tv_video_volume);
            tv_powder_quantity=itemView.findViewById(R.id.tv_powder_quantity);
            tv_message_time=itemView.findViewById(R.id.tv_message_time);
            star_rating_view =itemView.findViewById(R.id.star_rating_view);
        }
    }
}
