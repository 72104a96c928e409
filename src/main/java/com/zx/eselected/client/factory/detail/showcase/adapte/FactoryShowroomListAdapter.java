/*
 * Supplies rows for the showroom list. Each row loads the same fixed remote picture into a rounded
 * image with Glide, and tapping a row opens VrExhibitionHallDetailsActivity with that picture's
 * URL as the panorama. The row count follows the string list given to setData or setmData, and
 * both replace the list and redraw every row.
 */
package com.zx.eselected.client.factory.detail.showcase.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.factory.detail.showcase.VrExhibitionHallDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/*工厂详情 - 展厅列表 */
public class FactoryShowroomListAdapter extends RecyclerView.Adapter<FactoryShowroomListAdapter.ViewHolder> {

    /**
     * Row source: public, and replaced wholesale by setData or setmData. The list object is kept
     * as passed, not copied.
     */
    public List<String> mData = new ArrayList<>();//所有图片
    private OnItemClickListener onRecyclerViewItemClickListener;

    int currentPosition = 0;

    private Context mcontext;

    public FactoryShowroomListAdapter(Context context) {
        this.mcontext = context;
    }

    /***
     * 创建一个接口OnItemClickListener
     * 在itemView点击的时候创建一个接口回调
     */
    public interface OnItemClickListener {
        /**
         * Callback contract that takes a row position and an id string; it is stored through
         * setOnRecyclerViewItemClickListener.
         */
        void onEvaluatedClick(int position, String id);
    }

    /***
     *创建set方法监听点击事件
     * @param onItemClickListener
     */
    public void setOnRecyclerViewItemClickListener(OnItemClickListener onItemClickListener) {
        onRecyclerViewItemClickListener = onItemClickListener;
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged, so every visible row is bound
     * again.
     */
    public void setData(List<String> value) {
        mData = value;
        notifyDataSetChanged();//适配器集合更新，更新RecyclerView
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public FactoryShowroomListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建需要加载item布局的View对象
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factory_showroom_list, parent, false);
        ViewHolder myViewHolder = new ViewHolder(inflate);
        return myViewHolder;
    }

    /**
     * Every row loads the same fixed URL into iv_pic. When tapped, it opens the panorama viewer
     * with that URL, and the adapter's stored context starts the activity.
     */
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String item = mData.get(position);

        Glide.with(mcontext).load("https://img0.baidu.com/it/u=775184654,1087701200&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=500").apply(new RequestOptions())
                .into(holder.iv_pic);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VrExhibitionHallDetailsActivity.start(mcontext, "https://img0.baidu.com/it/u=775184654,1087701200&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=500");
            }
        });
    }

    public void setPosition(int position) {
        currentPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so setData(null) shows a blank list
        // without failing here.
        if (mData != null && !mData.isEmpty()) {
            return mData.size();
        }

        return 0;
    }

    public void setmData(List<String> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Holds the rounded picture and the name view, found once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView iv_pic;

        public TextView tv_name;

        public ViewHolder(View inflate) {
            super(inflate);
            iv_pic = inflate.findViewById(R.id.iv_pic);
            tv_name = inflate.findViewById(R.id.tv_name);
        }
    }
}
