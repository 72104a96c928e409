/*
 * Lists the products of a designer order's details in RecyclerView rows, each showing a product
 * name and a line made of the count and the specification text. Rows come from ResultListBeanX
 * items passed to the two-argument constructor or to setmData; both keep the caller's list, and
 * setmData redraws all rows. setThisPosition stores an index and rebinds every row, and
 * getthisPosition returns it.
 */
package com.zx.eselected.designer.home.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignDetailsBen.DataBean.ResultListBeanX;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {
    private Context mcontext;
    private List<ResultListBeanX> list = new ArrayList<ResultListBeanX>();
    private OnItemClickListener onRecyclerViewItemClickListener;
    private int thisPosition = 0;
    private int mPosition = 0;
    private LayoutInflater layoutInflater;

    /**
     * The list starts empty here, so nothing shows until setmData is called.
     */
    public ProductListAdapter(Context context) {
        this.mcontext = context;
    }

    /**
     * Only this constructor fills layoutInflater.
     */
    public ProductListAdapter(Context context, List<ResultListBeanX> data) {
        this.mcontext = context;
        layoutInflater = LayoutInflater.from(context);
        this.list = data;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        // Every row is rebound after the stored index changes.
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int position, String data);
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both yield zero rows.
        return (list != null && !list.isEmpty()) ? list.size() : 0;
    }

    public void setmData(List<ResultListBeanX> data) {
        // Keeps the caller's list object, so later changes to it need another notify call to
        // appear.
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * Inflates against the parent (not attached), so the layout params on the root of item_product
     * are applied to the row.
     */
    @Override
    public ProductListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化自定义的布局文件,返回viewHolder实例
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_product, parent, false);
        ProductListAdapter.ViewHolder viewHolder = new ProductListAdapter.ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name = null;
        public TextView tv_specification = null;

        //与布局文件中的元素绑定,方式为findViewById()
        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_specification = itemView.findViewById(R.id.tv_specification);
        }
    }

    @Override
    public void onBindViewHolder(final ProductListAdapter.ViewHolder holder, final int position) {
        final ResultListBeanX data = list.get(position);
        // Each row must carry order product info; a null there throws a NullPointerException while
        // binding.
        holder.tv_name.setText(data.getOrderProductInfo().getProductName());
        // Joins the count, an x and the specification text; for example, a count of 2 with the
        // text 60cm shows as 2x60cm.
        holder.tv_specification.setText(data.getOrderProductInfo().getProductCount() +"x"+ data.getOrderProductInfo().getProductSpecTextDesc());
    }
}
