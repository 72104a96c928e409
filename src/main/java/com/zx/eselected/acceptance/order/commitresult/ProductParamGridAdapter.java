/*
 * Fills a grid with a product's parameters, one cell per name and value pair, from the
 * ProductParamBean list of an order detail. setData replaces the list and calls
 * notifyDataSetChanged, and getView then inflates or reuses a cell and writes the two texts into
 * it. Cell views are reused through a holder stored in the view's tag, so findViewById runs once
 * for each newly inflated cell.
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
 * 验收产品的参数（参数名：参数值）网格，每格一个名称和一个值
 */
public class ProductParamGridAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount returns 0 before setData has been called.
     */
    private List<AcceptanceOrderDetailBean.DataBean.ResultListBean.OrderProductInfoBean.ProductParamBean> mList = new ArrayList<>();
    private LayoutInflater mInflater;

    public ProductParamGridAdapter(Activity context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<AcceptanceOrderDetailBean.DataBean.ResultListBean.OrderProductInfoBean.ProductParamBean> data) {
        // A null list is replaced by an empty one, so getCount and getView never touch null. A
        // non-null list is kept by reference, so changes made to it later appear after the next
        // refresh.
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
        // The position doubles as the id, so ids are stable only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductParamGridItemViewHolder holder;
        // A null convertView means no cell is available for reuse, so a new one is inflated and
        // its two text views are cached in a holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.acceptance_order_detail_param_grid_item, parent, false);
            holder = new ProductParamGridItemViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.value = (TextView) convertView.findViewById(R.id.value);
            convertView.setTag(holder);
        } else {
            // A recycled cell already carries its holder in the tag, so only the texts are
            // rewritten below. For example, the cell at position 2 shows the name and value of the
            // third parameter.
            holder = (ProductParamGridItemViewHolder) convertView.getTag();
        }
        AcceptanceOrderDetailBean.DataBean.ResultListBean.OrderProductInfoBean.ProductParamBean item = mList.get(position);
        holder.name.setText(item.getName());
        holder.value.setText(item.getValue());
        return convertView;
    }
}
