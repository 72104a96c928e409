/*
 * Binds factory rows into grid cells: a cover image loaded by Glide with a placeholder, the name,
 * score, distance, an online marker and a VR or standard badge. setData and setmData both replace
 * the backing list reference and redraw every cell with notifyDataSetChanged, so the adapter
 * shares the caller's list instead of copying it. getItemCount treats a null list as empty.
 */
package com.zx.eselected.designer.saunter.adapte;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryPagingListBen;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;

public class DesignersVisitingFactoriesListAdapter extends RecyclerView.Adapter<DesignersVisitingFactoriesListAdapter.ViewHolder>  {

    /**
     * Starts as an empty list. It is replaced by reference whenever setData or setmData is called.
     */
    List<ReturnFactoryPagingListBen.RowsBean> mData = new ArrayList<>();
    int currentPosition =0;

    private static final int GET_IMG =1001;

    private Context mcontext;
    public DesignersVisitingFactoriesListAdapter(Context cont){this.mcontext = cont;
    }

    /**
     * Takes the caller's list itself, so items the caller adds later appear after the next notify
     * call.
     */
    public void setData(List<ReturnFactoryPagingListBen.RowsBean> value) {
        this.mData = value;
        notifyDataSetChanged();
    }
    private Handler handler;

    @Override
    public int getItemViewType(int position) {

        // Every row uses the same view type and layout.
        return super.getItemViewType(position);
    }

    // 创建新view
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_classification_list, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    // 绘制view
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position is always below getItemCount, so this lookup stays within the current list.
        ReturnFactoryPagingListBen.RowsBean bean = mData.get(position);
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.occupy_position);



        // Loads the cover as a bitmap into the rounded image, showing the placeholder drawable
        // until it arrives.
        Glide.with(mcontext)
                .asBitmap().load(bean.getCover()).apply(requestOptions)
                .into(holder.iv_pic);
        holder.factory_name.setText(bean.getName());
        holder.star_rating.setText(""+bean.getScore());
        holder.position_size.setText(""+bean.getDistance());

        // Online value 1 hides the marker and its label, and 2 shows both with the label text. Any
        // other value changes neither view, so they keep whatever state the recycled holder last
        // had.
        if (bean.getOnline() == 1){
            holder.online_marking.setVisibility(View.GONE);
            holder.presence.setVisibility(View.GONE);
        }else if (bean.getOnline() == 2){
            holder.presence.setText("在线");
            holder.online_marking.setVisibility(View.VISIBLE);
            holder.presence.setVisibility(View.VISIBLE);
        }

        // Both branches set a drawable, so a recycled holder never keeps the badge of its previous
        // row.
        if (bean.isHasVR()){
            Drawable jiaodiantu = ContextCompat.getDrawable(mcontext,R.mipmap.vr);
            holder.logotype.setImageDrawable(jiaodiantu);
        }else{
            Drawable jiaodiantu = ContextCompat.getDrawable(mcontext,R.mipmap.spbiaoji);
            holder.logotype.setImageDrawable(jiaodiantu);
        }





    }

    // 设置当前选中position
    public void setPosition(int position){
        this.currentPosition = position;
    }

    // 返回数据大小
    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero items.
        if (mData == null || mData.isEmpty())
            return 0;
        else
            return mData.size();
    }
    // 自定义ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root_view= null;
        public RoundedImageView iv_pic=null;
        public TextView factory_name =null;
        public TextView star_rating = null;
        public TextView position_size = null;
        public ImageView online_marking=null;
        public  TextView presence =null;
        public ImageView logotype = null;


        /**
         * Looks up each child view once per inflated cell, so onBindViewHolder can reuse these
         * references while scrolling.
         */
        public ViewHolder(View v1) {
            super(v1);
            root_view= v1.findViewById(R.id.root_view);
            iv_pic = v1.findViewById(R.id.iv_pic);
            factory_name = v1.findViewById(R.id.factory_name);
            star_rating = v1.findViewById(R.id.star_rating);
            position_size = v1.findViewById(R.id.position_size);
            online_marking = v1.findViewById(R.id.online_marking);
            presence = v1.findViewById(R.id.presence);
            logotype = v1.findViewById(R.id.logotype);

        }
    }

    /**
     * Same behaviour as setData: it replaces the list reference and redraws every cell.
     */
    public void setmData(List<ReturnFactoryPagingListBen.RowsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }
}
