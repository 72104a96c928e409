/*
 * Shows a list of factories in a RecyclerView, one row per RowsBean, with the factory name, the
 * location address as the introduction line, and a cover image that Glide loads over a
 * placeholder. Callers pass the list in through setData or setmData; both replace the held list
 * and redraw every row. onCreateViewHolder inflates item_factory_list, ViewHolder looks up the row
 * views, and onBindViewHolder fills them and, when a click listener is set, reports the row's
 * position, id and name.
 */
package com.zx.eselected.client.customized.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryPagingListBen;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;

public class FactorySelectionListAdapter extends RecyclerView.Adapter<FactorySelectionListAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before any data arrives; the setters keep the caller's
     * list object itself, so later changes to it appear only after the next notify.
     */
    List<ReturnFactoryPagingListBen.RowsBean> mData = new ArrayList<>();

    private Context mcontext;

    private OnItemClickListener onRecyclerViewItemClickListener;
    private final static int GET_IMG = 1001;
    private Handler handler;

    public FactorySelectionListAdapter(Context context){
        this.mcontext = context;
    }

    public void setData(List<ReturnFactoryPagingListBen.RowsBean> orderList) {
        this.mData = orderList;
        notifyDataSetChanged();
    }


    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row shares one layout and one kind of ViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factory_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ReturnFactoryPagingListBen.RowsBean bean = mData.get(position);
        String name = bean.getName();
        bean.getScore();
        bean.getCover();
        String address = bean.getLocation().getAddress();

        holder.tv_factory_name.setText(name);
        holder.tv_introduce.setText(address);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.occupy_position);
        Glide.with(mcontext)
                .asBitmap()
                .load(bean.getCover())
                .apply(options)
                .into(holder.iv_pic);

        // The listener is read at bind time, so set it before rows are bound; rows already on
        // screen keep their old click state until they are rebound.
        if (onRecyclerViewItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onRecyclerViewItemClickListener.onClick(position, bean.getId(), bean.getName()));
        }
    }

    int currentPosition = 0;

    public void setPosition(int position) {
        this.currentPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so onBindViewHolder never runs against it.
        return mData == null || mData.isEmpty() ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView iv_pic;
        public TextView tv_factory_name , tv_score , tv_introduce;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_pic = (RoundedImageView) itemView.findViewById(R.id.iv_pic);
            tv_factory_name = (TextView) itemView.findViewById(R.id.tv_factory_name);
            tv_introduce = (TextView) itemView.findViewById(R.id.tv_introduce);
        }
    }

    public void setmData(List<ReturnFactoryPagingListBen.RowsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    // 点击事件
    public interface OnItemClickListener {
        /**
         * position is the adapter position captured when the row was bound.
         */
        void onClick(int position , Long id, String name);
    }

}
