/*
 * Binds factory video rows to full-page items. Each item shows the cover with the author's avatar
 * as its thumbnail, a collect button whose icon follows the author's subscribe flag, and a
 * comments button, and a tap on the cover opens FactoryHomepageDetailsActivity with the row's id.
 * Collect and comment taps go to OnItemClickListener with the position and the row id. The collect
 * icon flips right away, and the button's tag records which state it shows.
 */
package com.zx.eselected.client.home.stroll.detail.adapte;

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
import com.zx.eselected.client.home.recommend.entity.ReturnFactoryVideoListBen;
import com.zx.eselected.client.home.stroll.detail.FactoryHomepageDetailsActivity;

import java.util.List;

public class FactoryVideoAdapter extends RecyclerView.Adapter<FactoryVideoAdapter.ViewHolder> {

    private Context mContext;
    private boolean isExpend = false;
    /**
     * Held by reference and must be non-null, because getItemCount calls size on it directly.
     */
    private List<ReturnFactoryVideoListBen.RowsBean> mDatas;
    private OnItemClickListener onRecyclerViewItemClickListener;

    public FactoryVideoAdapter(Context context, List<ReturnFactoryVideoListBen.RowsBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setOnRecyclerViewItemClickListener(final OnItemClickListener listener) {
        onRecyclerViewItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position, Long ID);

        void onCommentsClick(int position, Long ID);
    }

    @Override
    public FactoryVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FactoryVideoAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The avatar request acts as a thumbnail shown while the cover loads; if the cover fails,
        // the logo_v2 image is shown instead.
        Glide.with(mContext)
                .load(mDatas.get(position).getCover())
                .thumbnail(Glide.with(mContext)
                        .load(mDatas.get(position).getAuthorInfo().getAvatar())
                )
                .error(R.mipmap.logo_v2)
                .into(holder.iv_pic);

        // The tag is true only for subscribe == 2, the same value that selects the spshouc icon;
        // for example, subscribe 1 gives tag false and spweishouc. For any other value the tag is
        // false and the icon is left as the recycled holder had it.
        holder.btn_collect.setTag(mDatas.get(position).getAuthorInfo().getSubscribe() == 2);
        if (mDatas.get(position).getAuthorInfo().getSubscribe()==1){
            holder.btn_collect.setImageResource(R.mipmap.spweishouc);
        }else if (mDatas.get(position).getAuthorInfo().getSubscribe()==2){
            holder.btn_collect.setImageResource(R.mipmap.spshouc);
        }

        if (onRecyclerViewItemClickListener != null) {
            // The icon flips locally right after the toggle request, without waiting for the
            // server. The row's current state is kept in the button's tag.
            holder.btn_collect.setOnClickListener(view -> {
                // The listener is called before the icon flips, and the flip reads the tag at
                // click time, so repeated taps alternate the icon even though the data row is
                // never updated.
                onRecyclerViewItemClickListener.onClick(position, mDatas.get(position).getId());
                if (Boolean.TRUE.equals(holder.btn_collect.getTag())) {
                    holder.btn_collect.setImageResource(R.mipmap.spweishouc);
                    holder.btn_collect.setTag(false);
                } else {
                    holder.btn_collect.setImageResource(R.mipmap.spshouc);
                    holder.btn_collect.setTag(true);
                }
            });
        }

        // Unlike the collect button, this handler is always installed and checks for a listener
        // only when tapped, so a listener set after binding still receives comment taps.
        holder.btn_message_comments.setOnClickListener(v -> {
            if (onRecyclerViewItemClickListener != null) {
                onRecyclerViewItemClickListener.onCommentsClick(position, mDatas.get(position).getId());
            }
        });

        holder.iv_pic.setOnClickListener(v -> {
            ReturnFactoryVideoListBen.RowsBean bean = mDatas.get(position);
            // The id is turned into text by appending an empty string; a null id becomes the text
            // "null".
            FactoryHomepageDetailsActivity.start(mContext, bean.getId() + "");
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ReadMoreTextView tv_video_presentation = null;
        public TextView tv_attention = null;
        public TextView tv_name = null;
        public RoundedImageView iv_pic = null;
        public RoundedImageView btn_collect = null;
        public LinearLayout btn_message_comments = null;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_video_presentation = itemView.findViewById(R.id.tv_video_presentation);

            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_attention = itemView.findViewById(R.id.tv_attention);
            tv_name = itemView.findViewById(R.id.tv_name);
            btn_collect = itemView.findViewById(R.id.btn_collect);
            btn_message_comments = itemView.findViewById(R.id.btn_message_comments);
        }
    }
}
