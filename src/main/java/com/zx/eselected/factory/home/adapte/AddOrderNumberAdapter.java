/*
 * Feeds a RecyclerView with a list of design-drawing records, one row per record, each inflated
 * from the item_add layout. The list is replaced as a whole through setData or setmData, and both
 * make every visible row rebind. getItemCount treats a null or empty list as zero rows. Two
 * position indices, thisPosition and currentPosition, are stored and read back, and a click
 * listener can be registered and kept here.
 */
package com.zx.eselected.factory.home.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.factory.home.entity.ReturnRequestQuotationBen;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加单号adapter
 */
public class AddOrderNumberAdapter extends RecyclerView.Adapter<AddOrderNumberAdapter.ViewHolder> {

    private Context mcontext;
    //是否被选中
    private int thisPosition = 0;

    public List<ReturnRequestQuotationBen.RowsBean.DesignInfoBean.ResultListBean.DesignDrawingBean> mData=new ArrayList<>();  //为我的数据赋值

    public AddOrderNumberAdapter(Context context){
        this.mcontext = context;

    }
    /**
     * Stores the caller's list reference instead of copying it, so later changes to that list show
     * up on the next rebind; null is accepted, and getItemCount then reports 0.
     */
    public void setData(List<ReturnRequestQuotationBen.RowsBean.DesignInfoBean.ResultListBean.DesignDrawingBean> value){
        this.mData = value;
        notifyDataSetChanged();
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    public int getthisPosition(){
        return thisPosition;
    }


    @Override
    public int getItemViewType(int position) {
        // Delegates to the base class, which gives 0 for every position, so all rows share one
        // view type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        // Passing false keeps the inflated row detached, because RecyclerView attaches it itself;
        // the parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_add, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView file_icon = null;//文件图标
        public TextView tv_rile_name = null;//文件名字
        public TextView tv_file_size = null;//文件大小
        public TextView btn_download = null;//下载按钮

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Set through setPosition and kept apart from thisPosition; setting it triggers no rebind.
     */
    int currentPosition = 0;
    public void setPosition(int position){
        this.currentPosition = position;
    }
    public void onBindViewHolder(ViewHolder holder, final int position) {


    }

    @Override
    public int getItemCount() {
        // Null and empty both count as zero rows, so RecyclerView never asks for a position in a
        // null list.
        if(this.mData==null||this.mData.isEmpty()){
            return 0;
        }
        return this.mData.size();
    }

    private OnItemClickListener onRecyclerViewItemClickListener;
    public void setOnRecyclerViewItemClickListener(OnItemClickListener onItemClickListener){
        this.onRecyclerViewItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The two string arguments are whatever the caller of onClick passes in.
         */
        void onClick(int Position, String s, String id);
    }

    public void setmData(List<ReturnRequestQuotationBen.RowsBean.DesignInfoBean.ResultListBean.DesignDrawingBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }
}
