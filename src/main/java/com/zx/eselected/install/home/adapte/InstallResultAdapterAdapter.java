/*
 * Shows an installation result as a list of rows, one per result entry, each with the product name
 * and a nested vertical list of that product's specification lines. The caller hands in the
 * entries through setData or setmData, which swap the list and redraw. Each bind builds a fresh
 * SpecificationsAdapterAdapter for the row's nested list and feeds it that product's spec entries,
 * so every bound row has its own inner adapter.
 */
package com.zx.eselected.install.home.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.designer.publishopt.PublishImgGridAdapter;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallDetailBen;

import java.util.ArrayList;
import java.util.List;

public class InstallResultAdapterAdapter extends RecyclerView.Adapter<InstallResultAdapterAdapter.ViewHolder> {

    private OnItemClickListener onRecyclerViewItemClickListener;
    /**
     * Points at the inner adapter made by the most recent bind; each bind replaces it, so it
     * refers to one row's specification list at a time.
     */
    private SpecificationsAdapterAdapter specificationsAdapterAdapter = null;
    private PublishImgGridAdapter mImgGridAdapter = null;
    /**
     * Kept as the very list the caller passes, not a copy; a setter may make it null, which
     * getItemCount treats as empty.
     */
    public List<ReturnInstallerOrderInstallDetailBen.DataBean.ResultListBean> mData = new ArrayList<>();
    int currentPosition = 0;
    private Context mcontext = null;

    public InstallResultAdapterAdapter(Context context) {
        mcontext = context;
    }

    public void setData(List<ReturnInstallerOrderInstallDetailBen.DataBean.ResultListBean> value) {
        mData = value;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    /**
     * Returns the base default, so every row shares one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_install_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        ReturnInstallerOrderInstallDetailBen.DataBean.ResultListBean data = mData.get(position);
        holder.tv_product_name.setText(data.getOrderProductInfo().getProductName());
        // A new inner adapter per bind means a recycled holder drops the previous row's spec list
        // instead of showing it under a new product name.
        specificationsAdapterAdapter = new SpecificationsAdapterAdapter(mcontext);
        // A span count of 1 lays the specs out as a single column, one entry per line.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mcontext, 1);
        holder.specification_list.setLayoutManager(gridLayoutManager);
        int spacingInPixels = mcontext.getResources().getDimensionPixelSize(R.dimen.px16); // 你可以在dimens.xml中定义间距大小
        // a recycled holder already carries its spacing decoration
        if (holder.specification_list.getItemDecorationCount() == 0) {
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(mcontext,spacingInPixels);
            holder.specification_list.addItemDecoration(itemDecoration);
        }
        // The adapter is attached before its data arrives; setData then calls notifyDataSetChanged
        // so the nested list fills from the new entries.
        holder.specification_list.setAdapter(specificationsAdapterAdapter);
        specificationsAdapterAdapter.setData(data.getOrderProductInfo().getProductSpecText());
    }


    public void setPosition(int position) {
        currentPosition = position;
    }

    /**
     * A null or empty list both give a count of 0, so onBindViewHolder, which indexes mData
     * directly, is not reached without data.
     */
    @Override
    public int getItemCount() {
        if (mData == null || mData.isEmpty()) {
            return 0;
        } else {
            return mData.size();
        }
    }

    /**
     * Same effect as setData: swaps the list reference and redraws every row.
     */
    public void setmData(List<ReturnInstallerOrderInstallDetailBen.DataBean.ResultListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onDoorClick(int position, ReturnInstallerOrderInstallDetailBen.DataBean.ResultListBean data);// 点击上门

    }

    /**
     * Looks up the name label and the nested list once per inflated row, so binds reuse them
     * without searching the view tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView  tv_product_name = null;
        public RecyclerView specification_list = null;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            specification_list = itemView.findViewById(R.id.specification_list);
        }
    }
}
