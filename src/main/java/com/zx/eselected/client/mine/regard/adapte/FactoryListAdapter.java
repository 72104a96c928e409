/*
 * Binds followed-factory rows into cards built from R.layout.item_factory_regard inside a
 * RecyclerView. setmData replaces the list and redraws, while appendData only extends it and
 * leaves the redraw to the caller. Each bind shows the name, the Glide-loaded cover with a
 * placeholder, the address taken from the row's location, the score, the video and fan counts and
 * the follow label. It hides the star row when the score is null or zero. Tapping a card opens
 * FactoryDetailActivity with both the row's id and uid.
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
import com.zx.eselected.client.factory.detail.FactoryDetailActivity;
import com.zx.eselected.client.mine.regard.entity.ReturnFactoryConcernBen;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FactoryListAdapter extends RecyclerView.Adapter<FactoryListAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * Starts empty so appendData works before any setmData call. setmData stores the caller's list
     * itself, so appends later modify that list.
     */
    private List<ReturnFactoryConcernBen.RowsBean> list = new ArrayList<>();
    private int thisPosition = 0;
    private int mPosition = 0;
    private Context mcontext;

    public FactoryListAdapter(Context context) {
        mcontext = context;
    }

    public FactoryListAdapter(Context context, List<ReturnFactoryConcernBen.RowsBean> mData) {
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
        // Null and empty lists both count as zero rows.
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return list.size();
    }

    public void setmData(List<ReturnFactoryConcernBen.RowsBean> mData) {
        list = mData;
        notifyDataSetChanged();
    }

    /**
     * Does not notify; the caller has to trigger the redraw after appending.
     */
    public void appendData(List<ReturnFactoryConcernBen.RowsBean> rows) {
        list.addAll(rows);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView iv_pic; //图片
        public TextView tv_user_name; //工厂名称
        public TextView tv_introduce; //地址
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
        // Uses mcontext for inflation, so it works even when the layoutInflater field was never
        // set. RecyclerView attaches the returned row itself.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_factory_regard, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ReturnFactoryConcernBen.RowsBean rb = list.get(position);

        holder.tv_user_name.setText(rb.getName());
        RequestOptions options = new RequestOptions().placeholder(R.drawable.occupy_position);
        //使用glide加载图片
        Glide.with(mcontext).asBitmap().load(rb.getCover()).apply(options).into(holder.iv_pic);
        // The address is read from the row's nested location object.
        holder.tv_introduce.setText(rb.getLocation().getAddress());
        // A null score shows an empty string; otherwise BigDecimal's own text, for example "3.5".
        holder.tv_score.setText(rb.getScore()==null ? "" : rb.getScore()+"");
        holder.tv_video_volume.setText("视频："+rb.getVideoCount());
        // For example, a fan count of 120 is shown as "粉丝：120".
        holder.tv_powder_quantity.setText("粉丝："+rb.getFansCount().toString());
        // The value 1 shows the followed label and 2 shows the unfollowed label.
        if(rb.getSubscribe().intValue()==1){
            holder.tv_message_time.setText("已关注");
        }else if(rb.getSubscribe().intValue()==2){
            holder.tv_message_time.setText("未关注");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id and uid are read from the row captured at bind time, when the click
                // happens, and both are passed to the detail screen.
                Long id = rb.getId();
                FactoryDetailActivity.start(mcontext,id,rb.getUid());

            }
        });

        BigDecimal score = rb.getScore();
        if(score==null){
            holder.star_rating_view.setVisibility(View.GONE);
        }else{
            // compareTo ignores scale, so 0 and 0.00 both count as zero and hide the stars.
            int i = score.compareTo(BigDecimal.ZERO);
            if(i==0){
                holder.star_rating_view.setVisibility(View.GONE);
            }else{
                holder.star_rating_view.setVisibility(View.VISIBLE);
            }
        }

    }
}
