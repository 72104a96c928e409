/*
 * Binds artwork search rows to cards in a RecyclerView. Each card shows the cover image, the
 * designer's avatar and nickname, a line with artwork count and years, and the work experience
 * text. The rows live in mData. setData and setmData replace that list and redraw the whole list,
 * while appendData adds to it without notifying. Each ViewHolder looks up its views once, and
 * onBindViewHolder fills them for each position.
 */
package com.zx.eselected.client.search.details.fragment.works;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.found.works.entity.ReturnDesignArtworkListBen;

import java.util.ArrayList;
import java.util.List;

public class DesignerIntroductionListAdapter extends RecyclerView.Adapter<DesignerIntroductionListAdapter.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount and appendData work before any data has been set.
     */
    public List<ReturnDesignArtworkListBen.RowsBean> mData = new ArrayList<>();
    private Context mcontext;
    private OnItemClickListener onRecyclerViewItemClickListener;

    public DesignerIntroductionListAdapter(Context context) {
        this.mcontext = context;
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public void setData(List<ReturnDesignArtworkListBen.RowsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void appendData(List<ReturnDesignArtworkListBen.RowsBean> data) {
        // Adds into whatever list was last passed to setData or setmData, so that caller-owned
        // list grows too. No change is signalled here, so the caller must call
        // notifyDataSetChanged afterwards, as WorkSearchFragment.onAppendList does.
        mData.addAll(data);
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public DesignerIntroductionListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_designer_works_search, parent, false);
        return new ViewHolder(view);
    }

    int currentPosition = 0;

    @Override
    public void onBindViewHolder(@NonNull DesignerIntroductionListAdapter.ViewHolder holder, int position) {

        // The position comes from RecyclerView and stays below getItemCount, so it always indexes
        // an existing row.
        ReturnDesignArtworkListBen.RowsBean rowsBean = mData.get(position);


        Glide.with(mcontext).load(rowsBean.getMediaCover()).into(holder.iv_works_pic);
        // Each row must carry a designer info object, because it is read here and below without a
        // null check.
        Glide.with(mcontext).load(rowsBean.getDesignerInfo().getAvatar()).into(holder.iv_pic);


        holder.tv_name.setText(rowsBean.getDesignerInfo().getNickname());

        // For example, an artwork count of 12 and work years of 3 produce "12件作品.3年".
        holder.tv_portfolio.setText(rowsBean.getDesignerInfo().getArtworkCount() + "件作品." + rowsBean.getDesignerInfo().getWorkYears() + "年");
        holder.tv_introduce.setText(rowsBean.getDesignerInfo().getWorkExperience());

        // 媒体类型为 2 时显示类型标识，为 1 时隐藏
        switch (rowsBean.getMediaType()){
            // Any media type other than 1 or 2 leaves visibility untouched, so a recycled holder
            // keeps the icon state of the row it showed before.
            case 1: holder.media_type.setVisibility(View.GONE); break;
            case 2: holder.media_type.setVisibility(View.VISIBLE); break;
        }

    }

    public void setPosition(int i) {
        currentPosition = i;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list, and the list size otherwise.
        return mData == null ? 0 : mData.isEmpty() ? 0 : mData.size();
    }


    /**
     * Holds the views of one card. They are found once when the holder is created and then reused
     * for every row bound to it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView iv_works_pic;
        public RoundedImageView iv_pic;
        public TextView tv_name,tv_portfolio,tv_introduce;
        public ImageView media_type;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_works_pic = (RoundedImageView)itemView.findViewById(R.id.iv_works_pic);
            iv_pic = (RoundedImageView)itemView.findViewById(R.id.iv_pic);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_portfolio = (TextView) itemView.findViewById(R.id.tv_portfolio);
            tv_introduce = (TextView) itemView.findViewById(R.id.tv_introduce);
            media_type =  itemView.findViewById(R.id.media_type);
        }
    }

    /**
     * Callback stored by setOnRecyclerViewItemClickListener. It receives a position and an item
     * code.
     */
    public interface OnItemClickListener {
        void onEvaluatedClick(int position, String itemCode);
    }
    /**
     * Does the same as setData: it keeps the given list itself and redraws all rows.
     */
    public void setmData(List<ReturnDesignArtworkListBen.RowsBean> rowsBeanList) {
        this.mData = rowsBeanList;
        notifyDataSetChanged();
    }
}
