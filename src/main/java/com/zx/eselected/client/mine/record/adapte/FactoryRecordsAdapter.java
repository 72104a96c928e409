/*
 * Binds factory rows: the name, the cover image loaded with Glide as a bitmap, the address, the
 * score, video and fan counts and the follow state, with a tap opening FactoryDetailActivity.
 * Unlike the designer and works adapters, setmData calls notifyDataSetChanged itself. appendData
 * still leaves notifying to the caller. getItemCount treats a null list as empty.
 */
package com.zx.eselected.client.mine.record.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.factory.detail.FactoryDetailActivity;
import com.zx.eselected.client.mine.record.entity.ReturnFactoryRecordsBen;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FactoryRecordsAdapter extends RecyclerView.Adapter<FactoryRecordsAdapter.ViewHolder>{

    private Context mcontext;
    private LayoutInflater layoutInflater;

    /**
     * Holds the caller's list reference from the constructor or setmData; appendData writes into
     * it.
     */
    private List<ReturnFactoryRecordsBen.RowsBean> list = new ArrayList<>();

    private int thisPosition = 0;
    private int mPosition=0;
    public int getthisPosition(){
        return thisPosition;
    }

    /**
     * Stores the index and rebinds every row.
     */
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
    public FactoryRecordsAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }
    @Override
    public int getItemCount() {
        if (list==null||list.isEmpty()) {
            return 0;
        }else {
            return list.size();
        }
    }

    /**
     * Replacing the list and notifying in one step makes the new rows show at once.
     */
    public void setmData(List<ReturnFactoryRecordsBen.RowsBean> mData) {
        this.list =mData;
        notifyDataSetChanged();
    }


    /**
     * Adds to the current list, which must not be null, and does not notify.
     */
    public void appendData(List<ReturnFactoryRecordsBen.RowsBean> rows) {
        list.addAll(rows);
    }
    public FactoryRecordsAdapter(Context mcontext, List<ReturnFactoryRecordsBen.RowsBean> mData) {
        this.mcontext = mcontext;
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.list =mData;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_factory_regard,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ReturnFactoryRecordsBen.RowsBean rb = list.get(position);
        holder.tv_user_name.setText(rb.getName());
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.occupy_position);
        // asBitmap makes Glide decode the cover as a bitmap; the placeholder shows until it loads.
        Glide.with(mcontext).asBitmap().load(rb.getCover())
                .apply(options)
                .into(holder.iv_pic);//封面

        // Location must be non-null, since getAddress is called on it directly.
        holder.tv_introduce.setText(rb.getLocation().getAddress());//地址
        // A null score becomes empty text instead of "null".
        holder.tv_score.setText(rb.getScore() == null ? "" : rb.getScore()+"");//评分
        holder.tv_video_volume.setText("视频："+rb.getVideoCount());//视频数

        // The fan count must be non-null because toString is called on it.
        holder.tv_powder_quantity.setText("粉丝："+rb.getFansCount().toString());//粉丝数
        // 1 shows 已关注 and 2 shows 未关注; other values leave the previous text on a recycled row.
        if (rb.getSubscribe()==1){
            //已关注
            holder.tv_message_time.setText("已关注");
        }else if (rb.getSubscribe()==2){
            holder.tv_message_time.setText("未关注");
        }
        // Stars are hidden when the score is null or compareTo-equal to zero (0.0 and 0.00
        // included), and shown for any other value.
        if (rb.getScore() == null){
            holder.star_rating_view.setVisibility(View.GONE);
        }else {
            if (  rb.getScore().compareTo(BigDecimal.ZERO) == 0){
                holder.star_rating_view.setVisibility(View.GONE);
            }else {
                holder.star_rating_view.setVisibility(View.VISIBLE);
            }

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {//跳转工厂详情页
                // The factory id and the owning uid are both read from the bean captured at bind
                // time and passed to the detail screen.
                Long id = rb.getId();
                FactoryDetailActivity.start(mcontext,id,rb.getUid());

            }
        });
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_pic;//封面
        public TextView tv_user_name, tv_introduce,tv_score,tv_video_volume,tv_powder_quantity,tv_message_time;//名称、地址、评分、视频数、粉丝数、关注状态

        public LinearLayout star_rating_view;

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



            star_rating_view =itemView.findViewById(R.id.star_rating_view);

        }
    }
}
