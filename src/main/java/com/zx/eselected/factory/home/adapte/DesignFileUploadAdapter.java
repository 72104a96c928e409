/*
 * Lists design drawings as rows of item_factory_order_quotation_submission, showing each file's
 * name and raw size and wiring its download button to a registered listener. Data arrives as a
 * whole list through setData or setmData, and each call forces a full rebind. The ViewHolder looks
 * up its four views once at creation, and onBindViewHolder fills them for each position. The
 * listener is read only at bind time, so it has to be registered before rows are bound to reach
 * them.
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
 * 设计文件
 */
public class DesignFileUploadAdapter extends RecyclerView.Adapter<DesignFileUploadAdapter.ViewHolder> {

    private Context mcontext;
    //是否被选中
    private int thisPosition = 0;

    public List<ReturnRequestQuotationBen.RowsBean.DesignInfoBean.ResultListBean.DesignDrawingBean> mData=new ArrayList<>();  //为我的数据赋值

    public DesignFileUploadAdapter(Context context){
        this.mcontext = context;
    }
    /**
     * Keeps the caller's list object itself; null is accepted, and getItemCount then reports an
     * empty list.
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
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_factory_order_quotation_submission, parent, false);
            return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView file_icon = null;//文件图标
        public TextView tv_rile_name = null;//文件名字
        public TextView tv_file_size = null;//文件大小
        public TextView btn_download = null;//下载按钮

        /**
         * The views are looked up once per holder, so binding a recycled row needs no findViewById
         * calls.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            file_icon = itemView.findViewById(R.id.file_icon);
            tv_rile_name  = itemView.findViewById(R.id.tv_rile_name);
            tv_file_size  = itemView.findViewById(R.id.tv_file_size);
            btn_download  = itemView.findViewById(R.id.btn_download);
        }
    }

    int currentPosition = 0;
    public void setPosition(int position){
        this.currentPosition = position;
    }
    public void onBindViewHolder(DesignFileUploadAdapter.ViewHolder holder, final int position) {

            ReturnRequestQuotationBen.RowsBean.DesignInfoBean.ResultListBean.DesignDrawingBean rDesignDrawing = this.mData.get(position);
            String fileName = rDesignDrawing.getFileName();
            // The size is a boxed Long shown through toString, so it appears as a plain number in
            // whatever unit the record holds; for example, 2048 shows as 2048.
            Long fileSize = rDesignDrawing.getFileSize();

            holder.tv_rile_name.setText(fileName);
            holder.tv_file_size.setText(fileSize.toString());

            // With no listener registered, this bind attaches no handler, and a recycled holder
            // keeps whatever handler an earlier bind gave its button.
            if (onRecyclerViewItemClickListener != null) {
                // The lambda captures this row's position and record, and the listener gets the
                // file URL as its second argument and the file name as its third; for example, the
                // first row calls onClick(0, url, name).
                holder.btn_download.setOnClickListener(view -> onRecyclerViewItemClickListener.onClick(position,rDesignDrawing.getFileUrl(),rDesignDrawing.getFileName()));
            }

    }

    @Override
    public int getItemCount() {
        // Null and empty both give zero rows, so mData.get in onBindViewHolder is only reached for
        // a non-empty list.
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
        void onClick(int Position, String s, String id);
    }

    public void setmData(List<ReturnRequestQuotationBen.RowsBean.DesignInfoBean.ResultListBean.DesignDrawingBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }
}
