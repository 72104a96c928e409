/*
 * Lists a designer's own artworks in a RecyclerView, with one card per RowsBean. Each card shows a
 * cover loaded with Glide (center-cropped and corner-rounded), the description, style and
 * furniture type, a badge for video media, and a publish status with a matching shelf toggle. Rows
 * come from setData or are added with appendData. Taps go to an OnItemClickListener registered
 * beforehand: the whole card calls onWorkClick, the edit button onEdit and the toggle onOnOff,
 * each with the row bound to that card.
 */
package com.zx.eselected.designer.publish.adapte;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkPageBen;

import java.util.ArrayList;
import java.util.List;

public class DesignWorksListAdapter extends RecyclerView.Adapter<DesignWorksListAdapter.ViewHolder> {
    private Context mcontext;
    private int thisPosition = 0;
    /**
     * Public, and replaced by reference in setData, so a caller that keeps the list it passed
     * shares it with the adapter.
     */
    public List<ReturnDesignMineArtworkPageBen.RowsBean> mData = new ArrayList<>();
    private OnItemClickListener onRecyclerViewItemClickListener;//定义监听，点击事件

    public DesignWorksListAdapter(Context context) {
        this.mcontext = context;
    }

    /**
     * Only swaps the reference and does not notify, so the caller has to refresh the RecyclerView
     * for the new rows to appear.
     */
    public void setData(List<ReturnDesignMineArtworkPageBen.RowsBean> mData) {
        this.mData = mData;
    }

    /**
     * Appends to the current list object, which after setData is the caller's own list. Like
     * setData, it leaves notifying to the caller.
     */
    public void appendData(List<ReturnDesignMineArtworkPageBen.RowsBean> mData) {
        this.mData.addAll(mData);
    }

    /**
     * Stores the selected index, then rebinds every row through notifyDataSetChanged.
     */
    public void setThisPosition(int position) {
        this.thisPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 设置点击监听
     */
    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public interface OnItemClickListener {
        void onVideoClick(ReturnDesignMineArtworkPageBen.RowsBean entity);

        void onWorkClick(ReturnDesignMineArtworkPageBen.RowsBean entity);

        void onEdit(ReturnDesignMineArtworkPageBen.RowsBean entity);

        void onOnOff(ReturnDesignMineArtworkPageBen.RowsBean entity);
    }

    public int getthisPosition() {
        return this.thisPosition;
    }

    /**
     * Returns the default type, so all rows share one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public DesignWorksListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_factory_design_works, parent, false);
        DesignWorksListAdapter.ViewHolder viewHolder = new DesignWorksListAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final DesignWorksListAdapter.ViewHolder holder, final int position) {
        final ReturnDesignMineArtworkPageBen.RowsBean rb = mData.get(position);
        Long MediaType = rb.getMediaType();

        // In the MultiTransformation, center-crop runs before corner rounding, so the corners are
        // cut on the already cropped image. The placeholder shows until the cover arrives, then
        // the cover fades in over 400 ms.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.occupy_position);
        RoundedCornersTransformation trans = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), trans);
        Glide.with(mcontext).load(rb.getMediaCover())
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .apply(options)
                .apply(RequestOptions.bitmapTransform(multi))
                .into(holder.iv_pic); //设置圆角

        holder.tv_introduce.setText(rb.getDescr());
        // The badge is hidden first so a recycled holder never keeps the badge of an earlier video
        // row. Any media type other than 2 therefore ends up hidden.
        holder.mediaType_img.setVisibility(View.GONE);
        holder.tv_style.setText("作品风格：" + rb.getStyle());
        holder.tv_type.setText("家具类型：" + rb.getType());
        holder.itemView.setOnClickListener(view -> onRecyclerViewItemClickListener.onWorkClick(rb));
        // Media type 1 is an image and 2 is a video; only video rows show the badge.
        if (MediaType == 1) {//1图片2视频
            holder.mediaType_img.setVisibility(View.GONE);
        } else if (MediaType == 2) {
            holder.mediaType_img.setVisibility(View.VISIBLE);
        }

        long auditStatus = rb.getAuditStatus();
        long status = rb.getStatus();
        // Status 1 means published, so the toggle offers taking the work off the shelf. Status 2
        // means off the shelf, so the toggle offers putting it back. For any other value these
        // views keep the text and visibility the recycled holder last had.
        if (status == 1) {
            holder.onOffBtn.setVisibility(View.VISIBLE);
            holder.editBtn.setVisibility(View.VISIBLE);
            holder.onOffBtn.setText("下架");
            holder.status.setText("已发布");
            holder.status.setTextColor(Color.parseColor("#5C9DFE"));
        } else if (status == 2) {
            holder.onOffBtn.setVisibility(View.VISIBLE);
            holder.editBtn.setVisibility(View.VISIBLE);
            holder.onOffBtn.setText("上架");
            holder.status.setText("已下架");
            holder.status.setTextColor(Color.parseColor("#999999"));
        }

        // The edit and shelf handlers check for a registered listener, so a click before
        // setOnRecyclerViewItemClickListener does nothing. Each handler captures rb, the row bound
        // at this moment.
        holder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onEdit(rb);
                }
            }
        });

        holder.onOffBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onOnOff(rb);
                }
            }
        });

    }

    /**
     * Set through setPosition and kept separate from thisPosition.
     */
    int currentPosition=0;
    public void setPosition(int position) {
        this.currentPosition=position;
    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return mData == null || mData.isEmpty() ? 0 : mData.size();
    }


    /**
     * Holds one card's views, looked up once per inflated layout so that binding avoids repeated
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_pic = null;
        public TextView tv_introduce = null;
        public TextView tv_style = null;
        public TextView tv_type = null;
        public ImageView mediaType_img = null;
        public TextView onOffBtn = null;
        public TextView editBtn = null;
        public TextView status = null;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_pic = (RoundedImageView) itemView.findViewById(R.id.iv_pic);
            tv_introduce = (TextView) itemView.findViewById(R.id.tv_introduce);
            tv_style = (TextView) itemView.findViewById(R.id.tv_style);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            mediaType_img = (ImageView) itemView.findViewById(R.id.mediaType_img);
            onOffBtn = (TextView) itemView.findViewById(R.id.onoff_btn);
            editBtn = (TextView) itemView.findViewById(R.id.edit_btn);
            status = (TextView) itemView.findViewById(R.id.status);
        }
    }
}
