/*
 * Binds the rows of the recommended-video feed. Each row shows a video's description, its collect
 * count, and the author's nickname prefixed with @. It also shows the author's avatar, with the
 * video cover as a centre-cropped thumbnail while the avatar loads and logo_v2 if the load fails.
 * Collect and comment taps go to an OnItemClickListener with the row position and video id, and
 * the collect icon also flips on the spot. Avatar taps open a designer or factory page, chosen by
 * the author's type.
 */
package com.zx.eselected.client.home.recommend.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.found.details.NewDesignerDetailsActivity;
import com.zx.eselected.client.home.recommend.entity.ReturnQueryVideoPagingListBen;
import com.zx.eselected.client.home.stroll.detail.FactoryHomepageDetailsActivity;

import java.util.List;

public class RecommendedVideosAdapter extends RecyclerView.Adapter<RecommendedVideosAdapter.ViewHolder> {

    private Context mContext;
    private List<ReturnQueryVideoPagingListBen.RowsBean> mDatas;
    private boolean isExpend = false;
    //定义接口
    private OnItemClickListener onRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    /**
     * The list is held as given, so changes made by the caller show only after the caller notifies
     * the adapter. It must not be null, because getItemCount calls size on it.
     */
    public RecommendedVideosAdapter(Context context, List<ReturnQueryVideoPagingListBen.RowsBean> datas) {
        mContext = context;
        mDatas = datas;
    }


    @Override
    public RecommendedVideosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendedVideosAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommendedVideosAdapter.ViewHolder holder, final int position) {

        //视频简介
        holder.tv_video_presentation.setText(mDatas.get(position).getDescr());
        //收藏数
        holder.tv_attention.setText( mDatas.get(position).getCollectCount()+"");
        //用户名称
        holder.tv_name.setText( "@"+mDatas.get(position).getAuthorInfo().getNickname());

        //作者头像，封面作缩略图
        Glide.with(mContext).load(mDatas.get(position).getAuthorInfo().getAvatar())
                .thumbnail(
                        Glide.with(mContext)
                                .load(mDatas.get(position).getCover())
                                .dontAnimate()
                                .centerCrop()
                )
                .error(R.mipmap.logo_v2)
                .into(holder.iv_pic);


        //收藏状态
        if(mDatas.get(position).getAuthorInfo().getSubscribe() == 1 ){
            // A subscribe value of 1 shows spweishouc and tags the button true, and 2 shows
            // spshouc and tags it false. Any other value leaves the icon and tag as the view last
            // had them, and the tap handler below reads that tag to pick the next icon.
            holder.btn_collect.setImageResource(R.mipmap.spweishouc);
            holder.btn_collect.setTag(true);
        }else if(mDatas.get(position).getAuthorInfo().getSubscribe() == 2 ){
            holder.btn_collect.setImageResource(R.mipmap.spshouc);
            holder.btn_collect.setTag(false);
        }

        //点击
        if (onRecyclerViewItemClickListener != null) {
            //收藏
            holder.btn_collect.setOnClickListener(v -> {
                // The listener is told before the icon flips. These handlers are attached only if
                // a listener was registered when the row was bound.
                onRecyclerViewItemClickListener.onClick(position, mDatas.get(position).getId());
                // Each tap flips the icon this row currently shows, starting with spweishouc when
                // the row has no icon state yet.
                if(!Boolean.TRUE.equals(holder.btn_collect.getTag()) ) {
                    holder.btn_collect.setImageResource(R.mipmap.spweishouc);
                    holder.btn_collect.setTag(true);
                }else {
                    holder.btn_collect.setImageResource(R.mipmap.spshouc);
                    holder.btn_collect.setTag(false);
                }

            });




            //留言
            holder.btn_message_comments.setOnClickListener(v -> {
                // Comment taps only notify the listener; this adapter opens nothing itself.
                onRecyclerViewItemClickListener.onClickComments(position, mDatas.get(position).getId());
            });

        }


        // 单击 图片
        holder.iv_pic.setOnClickListener(v -> {
            // The row is read again from mDatas at tap time, using the position captured at bind
            // time.
            ReturnQueryVideoPagingListBen.RowsBean bean = mDatas.get(position);
            int type = bean.getAuthorInfo().getType();
            Long id = bean.getAuthorInfo().getId();
            // Type 22 opens the designer page with the numeric id, and 23 opens the factory page
            // with the id as text. Any other type does nothing.
            switch (type) {
                case 22: // 设计师
                    NewDesignerDetailsActivity.start(mContext, id);
                    break;
                case 23: // 工厂
                    // Concatenating with an empty string turns the Long into its decimal text, for
                    // example 1024 becomes "1024".
                    FactoryHomepageDetailsActivity.start(mContext, id+"");
                    break;
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the six views of item_video_layout. The casts require those ids to be of the listed
     * widget types.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ReadMoreTextView tv_video_presentation = null;
        public TextView tv_attention = null;
        public TextView tv_name = null;
        public RoundedImageView iv_pic = null;
        /**
         * Its tag holds a Boolean: true while spweishouc is shown and false for spshouc. It has no
         * tag until a subscribe value of 1 or 2, or a tap, sets one.
         */
        public RoundedImageView btn_collect    = null;
        public LinearLayout btn_message_comments    = null;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_video_presentation = (ReadMoreTextView) itemView.findViewById(R.id.tv_video_presentation);
            iv_pic = (RoundedImageView) itemView.findViewById(R.id.iv_pic);
            tv_attention = (TextView) itemView.findViewById(R.id.tv_attention);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            btn_collect = (RoundedImageView) itemView.findViewById(R.id.btn_collect);
            btn_message_comments = (LinearLayout) itemView.findViewById(R.id.btn_message_comments);

        }
    }

    /**
     * 自定义ViewHolder点击事件接口
     */
    public interface OnItemClickListener {
        //收藏事件
        void onClick(int position, Long id);
        //留言事件
        void onClickComments(int position, Long id);
    }

}
