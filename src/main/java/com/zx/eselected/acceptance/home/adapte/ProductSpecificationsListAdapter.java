/*
 * Lists a product's specification entries, each row showing a property name beside its value.
 * ProductAcceptanceListAdapter builds a new instance for every card it binds, attaches it to a
 * two-column grid, and then passes in the specification list through setmData. The row count
 * follows the list size, and a null or empty list shows no rows.
 */
package com.zx.eselected.acceptance.home.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBen.DataBean.ResultListBean.OrderProductInfoBean.ProductSpecTextBean;

import java.util.ArrayList;
import java.util.List;

public class ProductSpecificationsListAdapter extends RecyclerView.Adapter<ProductSpecificationsListAdapter.ViewHolder> {
    private Context mcontext;
    private LayoutInflater layoutInflater;
    /**
     * Starts empty so a freshly built adapter reports zero rows until setmData is called.
     */
    private List<ProductSpecTextBean> list = new ArrayList<>();
    private int thisPosition = 0;
    private int mPosition = 0;


    /**
     * Leaves layoutInflater unset. Rows are inflated with LayoutInflater.from(mcontext), so the
     * inflater is not needed.
     */
    public ProductSpecificationsListAdapter(Context context) {
        this.mcontext = context;
    }

    public ProductSpecificationsListAdapter(Context context, List<ProductSpecTextBean> mData) {
        this.mcontext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = mData;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    /**
     * Saves the value and rebinds all rows.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    private OnItemClickListener onRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both null and empty lists, which keeps onBindViewHolder from indexing a
        // null list.
        if (list != null && !list.isEmpty()) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * Stores the given reference directly, including null, and asks RecyclerView to rebind
     * everything.
     */
    public void setmData(List<ProductSpecTextBean> mData) {
        this.list = mData;
        notifyDataSetChanged();
    }

    @Override
    public ProductSpecificationsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent (not attached) keeps the root layout params from the XML
        // instead of the LayoutManager's defaults.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_product_specifications, parent, false);
        ProductSpecificationsListAdapter.ViewHolder viewHolder = new ProductSpecificationsListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ProductSpecificationsListAdapter.ViewHolder holder, final int position) {
        // Each entry maps directly onto one row; the property name and its value name go into the
        // two text views unchanged.
        ProductSpecTextBean bean = list.get(position);
        holder.tv_propertyName.setText(bean.getPropertyName());
        holder.tv_propertyValueName.setText(bean.getPropertyValueName());

    }

    /**
     * Holds the two text views found once when the row view is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_propertyName;
        public TextView tv_propertyValueName;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_propertyName = itemView.findViewById(R.id.tv_propertyName);
            tv_propertyValueName = itemView.findViewById(R.id.tv_propertyValueName);
        }
    }

    /**
     * item的点击事件
     */
    public interface OnItemClickListener {
        void onClick(int position, String ClickName);
    }

}
