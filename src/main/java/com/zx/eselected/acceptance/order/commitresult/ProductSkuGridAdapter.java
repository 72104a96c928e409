/*
 * Feeds a list of spec entries, each a property name and value pair, into a grid with one cell per
 * entry. setData replaces the whole list and asks the grid to redraw. getView inflates a cell only
 * when no recycled view is handed in. It caches the cell's two text views in a holder stored as
 * the view's tag, so later binds skip the lookups.
 */
package com.zx.eselected.acceptance.order.commitresult;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.acceptance.order.detail.AcceptanceOrderDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 验收产品的规格（属性名：属性值）网格，每格一个名称和一个值
 */
public class ProductSkuGridAdapter extends BaseAdapter {
    private List<AcceptanceOrderDetailBean.DataBean.ResultListBean.OrderProductInfoBean.ProductSpecTextBean> mList = new ArrayList<>();
    private LayoutInflater mInflater;

    public ProductSkuGridAdapter(Activity context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<AcceptanceOrderDetailBean.DataBean.ResultListBean.OrderProductInfoBean.ProductSpecTextBean> data) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. A non-null
        // list is kept as given, not copied, so later changes the caller makes to it appear after
        // the next redraw.
        mList = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductSkuGridItemViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.acceptance_order_detail_sku_grid_item, parent, false);
            holder = new ProductSkuGridItemViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.value = (TextView) convertView.findViewById(R.id.value);
            convertView.setTag(holder);
        } else {
            // Recycled views come from this adapter's own earlier calls, so the tag holds the
            // holder set in the branch above.
            holder = (ProductSkuGridItemViewHolder) convertView.getTag();
        }
        AcceptanceOrderDetailBean.DataBean.ResultListBean.OrderProductInfoBean.ProductSpecTextBean item = mList.get(position);
        holder.name.setText(item.getPropertyName());
        holder.value.setText(item.getPropertyValueName());
        return convertView;
    }
}
