/*
 * Serves product color rows with the same list, selected-position and listener fields as
 * DetailsFactoryProcessAdapter. Rows come from the two-argument constructor or from setmData, and
 * a null or empty list counts as 0 rows. Binding sets each row's name TextView to one fixed string
 * whatever the item holds.
 */
package com.zx.eselected.client.home.stroll.detail.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.home.stroll.entity.StrollingMenu;

import java.util.ArrayList;
import java.util.List;

public class ProductColorAdapter extends RecyclerView.Adapter<ProductColorAdapter.ViewHolder> {
    private Context mcontext;
    private List<StrollingMenu> list = new ArrayList<>();
    private LayoutInflater layoutInflater;
    List<String> mData = new ArrayList<>();
    private OnItemClickListener onRecyclerViewItemClickListener;
    /**
     * Stored and returned by getthisPosition, but binding never reads it, so setThisPosition only
     * triggers a rebind of every row.
     */
    private int thisPosition = 0;
    private int mPosition = 0;

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(final int position) {
        thisPosition = position;
        notifyDataSetChanged();
    }

    /**
     * With this constructor the list stays the empty ArrayList, so the adapter shows 0 rows until
     * setmData is called.
     */
    public ProductColorAdapter(final Context context) {
        mcontext = context;
    }

    public ProductColorAdapter(final Context context, final List<StrollingMenu> data) {
        mcontext = context;
        layoutInflater = LayoutInflater.from(context);
        list = data;
    }

    public void setOnRecyclerViewItemClickListener(final OnItemClickListener listener) {
        onRecyclerViewItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position, String index);
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows, so the list.get call during binding is never reached for a
        // null list.
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;
    }

    /**
     * Replaces the list reference, then notifyDataSetChanged rebinds every row, so later changes
     * to the caller's list are also seen on the next bind.
     */
    public void setmData(final List<StrollingMenu> ss) {
        list = ss;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent (not attached), so layout params declared on the item root
        // are applied.
        final View view = LayoutInflater.from(mcontext).inflate(R.layout.item_product_color, parent, false);
        return new ProductColorAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is looked up for its position, which throws if the list shrank without a notify
        // call, but the label below does not depend on it.
        final StrollingMenu menu = list.get(position);
        holder.product_color_name.setText("绿色");

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            iv_product_color_img = itemView.findViewById(R.id.iv_product_color_img);
            product_color_name = itemView.findViewById(R.id.product_color_name);
        }

        public RoundedImageView iv_product_color_img = null;
        public TextView product_color_name = null;
    }

}
