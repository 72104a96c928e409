/*
 * Lists a product's specification properties in a RecyclerView, one row per entry showing its
 * property name and value name. Rows come from the list passed to the two-argument constructor or
 * to setmData, which also redraws. The one-argument constructor starts with an empty list and so
 * shows zero rows. setThisPosition stores a selected index and redraws all rows.
 */
package com.zx.eselected.measure.home.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.designer.home.adapte.PicturesDisplayingAdapter;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBen;

import java.util.ArrayList;
import java.util.List;

public class ProductSpecTextAdapter extends RecyclerView.Adapter<ProductSpecTextAdapter.ViewHolder> {

    private Context mcontext;
    private LayoutInflater layoutInflater;
    private List<ReturnMeasurerOrderMeasureBen.DataBean.WholeBean.OrderProductInfoBean.ProductSpecTextBean> list = new ArrayList<>();
    private OnItemClickListener onRecyclerViewItemClickListener;
    private PicturesDisplayingAdapter picturesDisplayingAdapter = null;//图片

    private int thisPosition = 0;
    private int mPosition = 0;

    public ProductSpecTextAdapter(Context mContext) {
        this.mcontext = mContext;
    }

    /**
     * Keeps the caller's list object rather than a copy, and also prepares a layout inflater,
     * though rows are inflated from the parent's context.
     */
    public ProductSpecTextAdapter(Context context, List<ReturnMeasurerOrderMeasureBen.DataBean.WholeBean.OrderProductInfoBean.ProductSpecTextBean> mData) {
        this.mcontext = context;
        layoutInflater = LayoutInflater.from(mcontext);
        list = mData;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    /**
     * Stores the index and redraws every row through notifyDataSetChanged; getthisPosition returns
     * it, and it is 0 until set.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return (list == null || list.isEmpty()) ? 0 : list.size();

    }

    public void setmData(List<ReturnMeasurerOrderMeasureBen.DataBean.WholeBean.OrderProductInfoBean.ProductSpecTextBean> mData) {
        list = mData;
        notifyDataSetChanged();
    }

    @Override
    public ProductSpecTextAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row uses the item_imgs layout, which must contain tv_name and tv_specifications for
        // the holder lookups.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imgs, parent, false);
        return new ProductSpecTextAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ProductSpecTextAdapter.ViewHolder holder, final int position) {

        // The property name goes to tv_name and the value name to tv_specifications; for example,
        // a colour property with value white shows those two texts side by side.
        ReturnMeasurerOrderMeasureBen.DataBean.WholeBean.OrderProductInfoBean.ProductSpecTextBean productSpecTextBean = list.get(position);
        String propertyName = productSpecTextBean.getPropertyName();
        String propertyValueName = productSpecTextBean.getPropertyValueName();
        holder.tv_name.setText(propertyName);
        holder.tv_specifications.setText(propertyValueName);


    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 规格名称
         */
        public TextView tv_name = null;
        /**
         * 规格值
         */
        public TextView tv_specifications = null;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_specifications = (TextView) itemView.findViewById(R.id.tv_specifications);

        }

    }

    public interface OnItemClickListener {
        void onClick(int position, String equipment_id);
    }
}
