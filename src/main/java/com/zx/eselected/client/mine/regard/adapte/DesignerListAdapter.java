/*
 * Binds followed-designer rows into cards built from R.layout.item_designer_regard inside a
 * RecyclerView. setmData swaps in a new list and redraws, while appendData only extends the
 * current list and leaves the redraw to the caller. Each bind fills the name, the Glide-loaded
 * avatar with a placeholder, the artwork and years line, the score, the video and fan counts and
 * the follow label. It shows the star row only for a non-null, non-zero score. Tapping a card
 * opens NewDesignerDetailsActivity with that row's id.
 */
package com.zx.eselected.client.mine.regard.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.found.details.NewDesignerDetailsActivity;
import com.zx.eselected.client.mine.regard.entity.ReturnDesignersPayAttentionBen;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DesignerListAdapter extends RecyclerView.Adapter<DesignerListAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * Starts as an empty list so appendData can add before any setmData call. setmData keeps the
     * caller's list reference rather than a copy, so later appends add to that caller-owned list.
     */
    private List<ReturnDesignersPayAttentionBen.RowsBean> list = new ArrayList<>();
    private int thisPosition = 0;
    private int mPosition = 0;
    private Context mcontext;

    public DesignerListAdapter(Context context) {
        mcontext = context;
    }

    public DesignerListAdapter(Context context, List<ReturnDesignersPayAttentionBen.RowsBean> mData) {
        mcontext = context;
        layoutInflater = LayoutInflater.from(context);
        list = mData;
    }

    public int getthisPosition(){
        return thisPosition;
    }

    public void setThisPosition(int thisPosition){
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int position, String string);
    }

    private OnItemClickListener onRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onItemClickListener) {
        this.onRecyclerViewItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Null and empty both give zero, so the RecyclerView draws nothing instead of reading a
        // missing list.
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return list.size();
    }

    public void setmData(List<ReturnDesignersPayAttentionBen.RowsBean> mData) {
        list = mData;
        notifyDataSetChanged();
    }

    /**
     * No notify here; the caller must redraw afterwards, as DesignerAttentionFragment.onAppendList
     * does with notifyDataSetChanged.
     */
    public void appendData(List<ReturnDesignersPayAttentionBen.RowsBean> rows) {
        list.addAll(rows);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView iv_pic; //图片
        public TextView tv_user_name; //设计师名称
        public TextView tv_introduce; //件作品 年
        public TextView tv_score; //评分
        public TextView tv_video_volume; //视频量
        public TextView tv_powder_quantity; //粉丝量
        public TextView tv_message_time; //是否关注
        public LinearLayout star_rating_view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.iv_pic = (RoundedImageView) itemView.findViewById(R.id.iv_pic);
            this.tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            this.tv_introduce = (TextView) itemView.findViewById(R.id.tv_introduce);
            this.tv_score = (TextView) itemView.findViewById(R.id.tv_score);
            this.tv_video_volume = (TextView) itemView.findViewById(R.id.tv_video_volume);
            this.tv_powder_quantity = (TextView) itemView.findViewById(R.id.tv_powder_quantity);
            this.tv_message_time = (TextView) itemView.findViewById(R.id.tv_message_time);
            this.star_rating_view = itemView.findViewById(R.id.star_rating_view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through mcontext rather than the layoutInflater field, so rows build with
        // either constructor. attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_designer_regard, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ReturnDesignersPayAttentionBen.RowsBean bean = list.get(position);
        holder.tv_user_name.setText(bean.getNickname());
        RequestOptions options = new RequestOptions().placeholder(R.drawable.occupy_position);
        //使用glide加载图片
        Glide.with(mcontext).asBitmap().load(bean.getAvatar()).apply(options).into(holder.iv_pic);
        // Plain string concatenation; for example, 12 artworks and 5 years gives "12件作品5年".
        holder.tv_introduce.setText(bean.getArtworkCount()+"件作品"+bean.getWorkYears()+"年");
        // A null score shows empty text; otherwise BigDecimal's string form is used, so 4.50 stays
        // "4.50".
        holder.tv_score.setText(bean.getScore()==null ? "" : bean.getScore()+"");
        holder.tv_video_volume.setText("视频："+bean.getVideoCount());
        holder.tv_powder_quantity.setText("粉丝："+bean.getFansCount());
        // The subscribe value 1 labels the card followed and 2 labels it unfollowed.
        if(bean.getSubscribe().intValue()==1){
            holder.tv_message_time.setText("已关注");
        }else if(bean.getSubscribe().intValue()==2){
            holder.tv_message_time.setText("未关注");
        }
        // compareTo is used instead of equals because BigDecimal.equals also compares scale: 0.00
        // and 0 both give 0 here, so both hide the stars.
        BigDecimal score = bean.getScore();
        if(score==null){
            holder.star_rating_view.setVisibility(View.GONE);
        }else{
            int i = score.compareTo(BigDecimal.ZERO);
            if(i==0){
                holder.star_rating_view.setVisibility(View.GONE);
            }else{
                holder.star_rating_view.setVisibility(View.VISIBLE);
            }
        }

        // The listener captures this bind's bean, so a recycled holder opens the row it was bound
        // to last.
        holder.itemView.setOnClickListener(view -> NewDesignerDetailsActivity.start(mcontext,bean.getId()));


    }
}
