/*
 * Binds design artwork rows to item_works cards. Each card gets a centre-cropped, round-cornered
 * cover, the designer's avatar, nickname and artwork count, an optional description and a title,
 * and tapping it opens DesignerWorkDetailActivity for that row's id. The adapter keeps a reference
 * to the list rather than a copy: setData replaces it, appendData grows it in place, and the
 * caller must then call notifyDataSetChanged, as WorksFragment does. The context has to be an
 * Activity, because the click handler casts it to one.
 */
package com.zx.eselected.client.found.works.adapte;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.desinger.work.detail.DesignerWorkDetailActivity;
import com.zx.eselected.client.found.works.entity.ReturnDesignArtworkListBen;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class WorksAdapter extends RecyclerView.Adapter<WorksAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Starts out empty, so getItemCount returns 0 before any setData.
     */
    private List<ReturnDesignArtworkListBen.RowsBean> list = new ArrayList<>();
    private OnItemClickListener onRecyclerViewItemClickListener;

    public WorksAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onItemClickListener) {
        //设置回调
        this.onRecyclerViewItemClickListener = onItemClickListener;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the given list itself, not a copy, so a later appendData adds to the caller's list,
     * which must therefore accept addAll.
     */
    public void setData(List<ReturnDesignArtworkListBen.RowsBean> list) {
        this.list = list;
    }

    /**
     * Adds rows after the existing ones, so earlier positions stay the same.
     */
    public void appendData(List<ReturnDesignArtworkListBen.RowsBean> list) {
        this.list.addAll(list);
    }

    /**
     * Returns the live list, so changes made through it show up in the adapter.
     */
    public List<ReturnDesignArtworkListBen.RowsBean> getData() {
        return list;
    }

    /**
     * Looks up a row's child views once when the row is inflated, so binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_works_pic;
        public RoundedImageView iv_pic;
        public TextView tv_name;
        public TextView tv_portfolio;
        public TextView presence;
        public ImageView online_marking;
        public TextView tv_introduce;
        public ImageView media_type;
        public LinearLayout bg;
        public TextView title;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_works_pic = itemView.findViewById(R.id.iv_works_pic);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_portfolio = itemView.findViewById(R.id.tv_portfolio);
            presence = itemView.findViewById(R.id.presence);
            online_marking = itemView.findViewById(R.id.online_marking);
            tv_introduce = itemView.findViewById(R.id.tv_introduce);
            media_type = itemView.findViewById(R.id.media_type);
            bg = itemView.findViewById(R.id.bg);
            title = itemView.findViewById(R.id.title);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, String id);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and the parent is
        // still passed so the layout params from the XML apply.
        View view = layoutInflater.inflate(R.layout.item_works, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position indexes the same list that getItemCount measures, so it is always in range.
        final ReturnDesignArtworkListBen.RowsBean rb = list.get(position);
        // A 20-pixel radius with zero margin on all corners, applied after CenterCrop, so the
        // cover first fills the view and then gets rounded.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(20, 0,RoundedCornersTransformation.CornerType.ALL);
        MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), transformation);
        // The cover fades in over 400 ms.
        Glide.with(mContext).load(rb.getMediaCover()).transition(DrawableTransitionOptions.withCrossFade(400)).apply(RequestOptions.bitmapTransform(multi)).into(holder.iv_works_pic);
        // A row may have no designer info, and the else branch resets the avatar and texts,
        // because recycled holders would otherwise keep showing the previous row's designer.
        if (rb.getDesignerInfo() != null) {
            Log.d("查询设计师作品分页列表", rb.getDesignerInfo().getNickname()+rb.getDesignerInfo().getAvatar());
            Glide.with(mContext).load(rb.getDesignerInfo().getAvatar()).into(holder.iv_pic);
            holder.tv_name.setText(rb.getDesignerInfo().getNickname());
            // For example, an artworkCount of 12 is shown as "12件作品".
            holder.tv_portfolio.setText(rb.getDesignerInfo().getArtworkCount()+"件作品");
        } else {
            Glide.with(mContext).load(R.mipmap.logo_v2).into(holder.iv_pic);
            holder.tv_name.setText("");
            holder.tv_portfolio.setText("");
        }
        // An empty description hides the view with GONE, so it takes no space, and the other
        // branch has to make it visible again for recycled holders.
        if (StringUtils.isEmpty(rb.getDescr())) {
            holder.tv_introduce.setVisibility(View.GONE);
        } else {
            holder.tv_introduce.setVisibility(View.VISIBLE);
            holder.tv_introduce.setText(rb.getDescr());
        }

        if(rb.getDesignerInfo() == null || rb.getDesignerInfo().getOnline()==2){
            holder.online_marking.setVisibility(View.GONE);
            holder.presence.setVisibility(View.GONE);
        }else if(rb.getDesignerInfo().getOnline()==1) {
            holder.presence.setText("在线");
            holder.online_marking.setVisibility(View.VISIBLE);
            holder.presence.setVisibility(View.VISIBLE);
        }
        holder.online_marking.setVisibility(View.GONE);
        holder.presence.setVisibility(View.GONE);
        // The title is read straight from the public field.
        holder.title.setText(rb.title);
        holder.bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click opens the detail screen for this row's artwork id, and the cast needs
                // mContext to be an Activity.
                DesignerWorkDetailActivity.start((Activity) mContext,rb.getId());
            }
        });
    }
}
