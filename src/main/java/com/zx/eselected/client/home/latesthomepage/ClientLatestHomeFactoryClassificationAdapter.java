/*
 * Binds product category rows into cards that show a name and an icon, with the icon loaded
 * through Glide behind a placeholder. The owner supplies rows through setmData, which replaces the
 * list and redraws every item. Taps go to the listener the owner registers, which receives the
 * tapped position and the row's id. The adapter also holds a selected position that can be set and
 * read, and setting it redraws all items.
 */
package com.zx.eselected.client.home.latesthomepage;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 客户端首页厂商产品分类类型中的RecyclerView
 */
public class ClientLatestHomeFactoryClassificationAdapter extends RecyclerView.Adapter<ClientLatestHomeFactoryClassificationAdapter.ViewHolder> {

    private Context mcontext;
    /**
     * Starts empty, so getItemCount returns 0 before the first data arrives. setmData may later
     * store null here, which getItemCount also counts as 0.
     */
    private List<ReturnpRoductCategoryBen.RowsBean> list = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private int thisPosition=0;
    private int mPosition = 0;

    public ClientLatestHomeFactoryClassificationAdapter(Context context) {
        mcontext = context;
    }
    public int getthisPosition() {

        return thisPosition;
    }
    /**
     * Redraws every item, not only the old and new selection, so each change costs a full rebind.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    //-----------定义接口
    public  interface OnItemClickListener{
       /**
        * i is the adapter position at bind time, and categoryId is taken from the row's getId.
        */
       void onClick(int i,Long categoryId);
    }
    private  OnItemClickListener onRecyclerViewItemClickListener;
    public  void  setOnRecyclerViewItemClickListener(ClientLatestHomeFactoryClassificationAdapter.OnItemClickListener listener){
      this.onRecyclerViewItemClickListener=listener;
    }

    @Override
    public int getItemCount() {
        if (null != this.list && !this.list.isEmpty()) {
            return this.list.size();
        }
        return 0;
    }

    /**
     * Stores the caller's list reference itself, so later changes made to that list show up on the
     * next rebind.
     */
    public void setmData(List<ReturnpRoductCategoryBen.RowsBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @Override     //----1.准备工作
    public ClientLatestHomeFactoryClassificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent (not attached), so layout_ attributes on the item's root are
        // applied by this call.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_clientlatest_homefactory_classification, parent, false);
        ClientLatestHomeFactoryClassificationAdapter.ViewHolder holder = new ClientLatestHomeFactoryClassificationAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ClientLatestHomeFactoryClassificationAdapter.ViewHolder holder, final int position) {
        ReturnpRoductCategoryBen.RowsBean datalist = list.get(position);
        //赋值
        holder.tv_name.setText(datalist.getName());
        // The placeholder shows while the icon loads. asBitmap decodes the image as a single still
        // bitmap.
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.drawable.occupy_position);
        Glide.with(mcontext)
                .asBitmap()
                .load(datalist.getIcon())
                .apply(myOptions)
                .into(holder.iv_img);
        //2.事件监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecyclerViewItemClickListener.onClick(position,datalist.getId());
            }
        });

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;    //名称
        public RoundedImageView iv_img;    //图片

        public ViewHolder(View itemView) {
            super(itemView);

            tv_name=itemView.findViewById(R.id.tv_name);
            iv_img=itemView.findViewById(R.id.iv_img);

        }
    }


}
