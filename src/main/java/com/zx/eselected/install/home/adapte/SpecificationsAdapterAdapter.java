/*
 * Shows a product's specifications as a plain list, one text line per entry joining the property
 * name and its value with a colon. InstallResultAdapterAdapter creates one of these per result row
 * and passes the entries in through setData, which swaps the list and redraws.
 */
package com.zx.eselected.install.home.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallPageBen;

import java.util.ArrayList;
import java.util.List;

public class SpecificationsAdapterAdapter extends RecyclerView.Adapter<SpecificationsAdapterAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy; null counts as empty in getItemCount.
     */
    public List<ReturnInstallerOrderInstallPageBen.RowsBean.WholeBean.OrderProductInfoBean.ProductSpecTextBean> mData = new ArrayList<>();
    int currentPosition = 0;
    private Context mcontext = null;

    public SpecificationsAdapterAdapter(Context context) {
        mcontext = context;
    }

    public void setData(List<ReturnInstallerOrderInstallPageBen.RowsBean.WholeBean.OrderProductInfoBean.ProductSpecTextBean> value) {
        mData = value;
        notifyDataSetChanged();
    }

    /**
     * Returns the base default, so every spec line uses the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_install_specifications, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        ReturnInstallerOrderInstallPageBen.RowsBean.WholeBean.OrderProductInfoBean.ProductSpecTextBean data = mData.get(position);
        // Joins name and value with no spaces, e.g. name Color and value White give Color:White; a
        // null part is written as null by string concatenation.
        holder.tv_dpecification_details.setText(data.getPropertyName()+":"+data.getPropertyValueName());
    }

    public void setPosition(int position) {
        currentPosition = position;
    }

    /**
     * Null or empty lists give 0 rows, so onBindViewHolder never indexes an absent list.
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
     * Same effect as setData: replaces the list reference and redraws.
     */
    public void setmData(List<ReturnInstallerOrderInstallPageBen.RowsBean.WholeBean.OrderProductInfoBean.ProductSpecTextBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Finds the single detail label once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_dpecification_details = null;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_dpecification_details = itemView.findViewById(R.id.tv_dpecification_details);
        }
    }
}
