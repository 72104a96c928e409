/*
 * RecyclerView adapter listing an order's design drawing files, showing each file's name and size
 * next to a download button. Pressing download hands the row position and the file's URL to the
 * OnItemClickListener the owner registered, so the owner decides how to fetch the file. Data
 * arrives through the two-argument constructor or through setmData, and each replaces the whole
 * list. Rows are inflated from item_customer_documents.
 */
package com.zx.eselected.client.orders.detail.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.orders.alls.entity.ReturnCustomizeOrderDetailsBen;

import java.util.ArrayList;
import java.util.List;

/**
 *  设计文件Adapter
 */
public class UploadInformationAdapter extends RecyclerView.Adapter<UploadInformationAdapter.ViewHolder>{


    /**
     * Empty by default, so the list shows no rows until data is given.
     */
    private List<ReturnCustomizeOrderDetailsBen.DataBean.OrderDesignBean.WholeBean.DesignDrawingBean> list = new ArrayList<ReturnCustomizeOrderDetailsBen.DataBean.OrderDesignBean.WholeBean.DesignDrawingBean>();
    private Context mcontext;
    private LayoutInflater layoutInflater;
    private int thisPosition=0;
    private int mPosition=0;
    private OnItemClickListener onRecyclerViewItemClickListener;


    /**
     * This constructor leaves layoutInflater unset; rows are inflated through
     * LayoutInflater.from(mcontext) instead.
     */
    public UploadInformationAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    public UploadInformationAdapter(Context mcontext, List<ReturnCustomizeOrderDetailsBen.DataBean.OrderDesignBean.WholeBean.DesignDrawingBean> list) {
        this.mcontext= mcontext;
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.list=list;
    }
    public int getthisPosition()
    {
        return thisPosition;
    }
    public void setThisPosition(int position){
        thisPosition=position;
        notifyDataSetChanged();
    }

    /**
     * Must be called before any download button is pressed. The click handler calls this listener
     * directly, so with none set a click throws NullPointerException.
     */
    public void setOnRecyclerViewItemClickListener(OnItemClickListener onItemClickListener){
        onRecyclerViewItemClickListener=onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list is counted as zero rows, the same as an empty one.
        return list == null || list.isEmpty() ? 0 : list.size();
    }

    public void setmData(List<ReturnCustomizeOrderDetailsBen.DataBean.OrderDesignBean.WholeBean.DesignDrawingBean>list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mcontext).inflate(R.layout.item_customer_documents, parent, false);
        ViewHolder holder = new ViewHolder(rootView);
        return holder;
    }

    //获取对应位置的item并且将数据绑定到holder上
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ReturnCustomizeOrderDetailsBen.DataBean.OrderDesignBean.WholeBean.DesignDrawingBean productListBen = list.get(position);
        holder.tv_name.setText(productListBen.getFileName());
        // Concatenating with an empty string turns the size into a String, so setText shows it as
        // text. A bare int would go to the setText(int) overload, which expects a string resource
        // ID.
        holder.tv_size.setText(""+productListBen.getFileSize());
        // The lambda captures the position and item seen at bind time. When the row is rebound for
        // another item, it gets a new listener that replaces this one.
        holder.btn_download.setOnClickListener(view -> {
            onRecyclerViewItemClickListener.onClick(position,productListBen.getFileUrl());
        });


    }

    //内部类
    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_size;
        public TextView tv_name;
        public TextView btn_download;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_size = (TextView)itemView.findViewById(R.id.tv_size);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            btn_download = (TextView) itemView.findViewById(R.id.btn_download);
        }
    }

    public interface OnItemClickListener{
        /**
         * In this adapter the second argument receives the file's URL.
         */
        void onClick(int position,String serial);
    }

}
