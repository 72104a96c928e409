/*
 * Backs a RecyclerView of specification rows of type
 * ReturnAllPaginatedSpecificationsListBen.RowsBean, reusing the item_product row layout with its
 * name and specification text views. The list arrives through the two-argument constructor or
 * setmData; both keep the caller's list reference, and setmData redraws every row. setThisPosition
 * stores an index and rebinds all rows, and getthisPosition returns it.
 */
package com.zx.eselected.designer.home.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.factory.specification.entity.ReturnAllPaginatedSpecificationsListBen;

import java.util.ArrayList;
import java.util.List;

public class ProductSpecificationsAdapter extends RecyclerView.Adapter<ProductSpecificationsAdapter.ViewHolder> {
    private Context mcontext;
    private List<ReturnAllPaginatedSpecificationsListBen.RowsBean> list = new ArrayList<ReturnAllPaginatedSpecificationsListBen.RowsBean>();
    private OnItemClickListener onRecyclerViewItemClickListener;
    private int thisPosition = 0;
    private int mPosition = 0;
    private LayoutInflater layoutInflater;

    /**
     * Keeps the empty list created with the field until setmData is called.
     */
    public ProductSpecificationsAdapter(Context context) {
        this.mcontext = context;
    }

    /**
     * Only this constructor fills layoutInflater; a null list here gives zero rows through
     * getItemCount.
     */
    public ProductSpecificationsAdapter(Context context, List<ReturnAllPaginatedSpecificationsListBen.RowsBean> data) {
        this.mcontext = context;
        layoutInflater = LayoutInflater.from(context);
        this.list = data;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        // The notify call rebinds all rows, not only the ones whose index changed.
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
        // A null or empty list gives zero rows, so onBindViewHolder is not called for it.
        return (list != null && !list.isEmpty()) ? list.size() : 0;
    }

    public void setmData(List<ReturnAllPaginatedSpecificationsListBen.RowsBean> data) {
        // Stores the given reference rather than a copy and redraws all rows.
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * Inflates against the parent (not attached), so the layout params on the root of item_product
     * are applied to the row.
     */
    @Override
    public ProductSpecificationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化自定义的布局文件,返回viewHolder实例
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_product, parent, false);
        ProductSpecificationsAdapter.ViewHolder viewHolder = new ProductSpecificationsAdapter.ViewHolder(view);
        return viewHolder;
    }

    /**
     * Holds the same two text views as the product list rows, since both inflate item_product.
     */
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
    public void onBindViewHolder(final ProductSpecificationsAdapter.ViewHolder holder, final int position) {
        // Positions stay below the list size because getItemCount reports that size.
        final ReturnAllPaginatedSpecificationsListBen.RowsBean data = list.get(position);
    }
}
