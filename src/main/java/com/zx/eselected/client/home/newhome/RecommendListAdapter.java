/*
 * Shows the recommendation list in a RecyclerView with two row layouts, chosen by each item's
 * type. Type 1 binds a work card with a cover, designer avatar, designer name and title; type 2
 * binds a designer card with an avatar, work count, years and name. setData replaces the items and
 * appendData extends them; neither notifies the RecyclerView, so the caller must. Images load
 * through Glide, and a tap on either card passes the bound item to the OnItemOpt listener.
 */
package com.zx.eselected.client.home.newhome;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表Adapter
 */

public class RecommendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so appendData works before any setData; setData stores the given list itself,
     * so later appends add to the caller's list.
     */
    private List<HomeRecommendListBean.RecommendItem> mData = new ArrayList<>();
    private Context mContext;
    private OnItemOpt mOptListener;

    public RecommendListAdapter(Context context) {
        super();
        mContext = context;
    }

    /**
     * Passing null makes getItemCount return 0.
     */
    public void setData(List<HomeRecommendListBean.RecommendItem> data) {
        mData = data;
    }

    public void appendData(List<HomeRecommendListBean.RecommendItem> data) {
        mData.addAll(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType comes from getItemViewType, which is the item's type, so holders are built only
        // for 1 and 2.
        switch (viewType) {
            case TYPE_DESIGNER_WORK:
                WorkItemViewHolder workViewHolder = new WorkItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_work_item, parent, false));
                holder = workViewHolder;
                break;
            case TYPE_DESIGNER:
                DesignerItemViewHolder designerViewHolder = new DesignerItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_designer_item, parent, false));
                holder = designerViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // The holder was created for this position's type, so the casts below match it.
        final HomeRecommendListBean.RecommendItem item = mData.get(position);
        int type = item.type;
        if (type == TYPE_DESIGNER_WORK) {
            final WorkItemViewHolder workViewHolder = (WorkItemViewHolder) holder;
            // Type-1 rows are dereferenced without null checks, so they must carry an artwork with
            // a designerInfo.
            HomeRecommendListBean.RecommendItem.DesignerWork work = item.artwork;

            // CenterCrop fills the view first, and then all four corners are rounded with radius
            // 20 and zero margin.
            RoundedCornersTransformation rct = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
            MultiTransformation mt = new MultiTransformation<>(new CenterCrop(), rct);
            Glide.with(mContext)
                    .load(work.mediaCover)
                    .transition(DrawableTransitionOptions.withCrossFade(800))
                    .apply(RequestOptions.bitmapTransform(mt))
                    .into(workViewHolder.img);
            // Missing text fields come from the parser as empty strings, so at worst this shows a
            // single space.
            workViewHolder.desc.setText(work.typeText + " " + work.styleText);

            // Avatars load with the application context, while the cover above uses the adapter's
            // context.
            Glide.with(mContext.getApplicationContext())
                    .load(work.designerInfo.avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(workViewHolder.headimg);
            workViewHolder.name.setText(work.designerInfo.nickname);
            // A missing title is parsed as an empty string, so the title view is hidden instead of
            // leaving a blank line.
            if (TextUtils.isEmpty(work.title)) {
                workViewHolder.title.setVisibility(View.GONE);
            } else {
                workViewHolder.title.setVisibility(View.VISIBLE);
                workViewHolder.title.setText(work.title);
            }

            // The listener is set again on each bind, so a recycled row reports its current item;
            // mOptListener is read at click time, so a listener set later still takes effect.
            workViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOptListener != null) {
                        mOptListener.toDetail(item);
                    }
                }
            });
        } else if (type == TYPE_DESIGNER) {
            final DesignerItemViewHolder designerViewHolder = (DesignerItemViewHolder) holder;
            HomeRecommendListBean.RecommendItem.Designer designer = item.designer;

            Glide.with(mContext.getApplicationContext())
                    .load(designer.avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(designerViewHolder.headimg);
            // For example, an artworkCount of 12 shows "12件作品 " followed by workYears.
            designerViewHolder.desc.setText(designer.artworkCount + "件作品 " + designer.workYears);
            designerViewHolder.name.setText(designer.nickname);


            designerViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOptListener != null) {
                        mOptListener.toDetail(item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the raw item type, which onCreateViewHolder and onBindViewHolder both switch on.
        return mData.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemOptListener(OnItemOpt listener) {
        mOptListener = listener;
    }

    /**
     * These match the RecommendItem type values: 1 for a work, 2 for a designer.
     */
    public static final int TYPE_DESIGNER_WORK = 1;
    public static final int TYPE_DESIGNER = 2;

    public class WorkItemViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private ImageView img;
        private CircleImageView headimg;
        private TextView desc;
        private TextView name;
        private TextView title;

        public WorkItemViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            img = (ImageView) itemView.findViewById(R.id.img);
            desc = (TextView) itemView.findViewById(R.id.desc);
            // The title field takes the view with id name, while the name field takes id desinger
            // and shows the designer's nickname.
            title = (TextView) itemView.findViewById(R.id.name);
            headimg = (CircleImageView) itemView.findViewById(R.id.head_img);
            name = (TextView) itemView.findViewById(R.id.desinger);
        }
    }

    public class DesignerItemViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private TextView point;
        private CircleImageView headimg;
        private TextView name;
        private TextView desc;
        private TextView subsBtn;

        public DesignerItemViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            point = (TextView) itemView.findViewById(R.id.star);
            headimg = (CircleImageView) itemView.findViewById(R.id.head_img);
            name = (TextView) itemView.findViewById(R.id.name);
            desc = (TextView) itemView.findViewById(R.id.desc);
            subsBtn = (TextView) itemView.findViewById(R.id.subs_btn);
        }
    }

    /**
     * Receives the item of the tapped row, for either card type.
     */
    public interface OnItemOpt {
        void toDetail(HomeRecommendListBean.RecommendItem item);
    }
}
