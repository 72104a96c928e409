/*
 * Lists payment methods with one highlighted choice. The highlighted row is whichever index
 * thisPosition holds; loading data resets it to the first row and at once reports that row to the
 * listener as if tapped, so the caller starts with a selection. Taps only report position and item
 * to the listener, which must call setThisPosition itself to move the highlight.
 */
package com.zx.eselected.client.orders.alls.adapte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.orders.alls.entity.PaymentMethodSelectionBen;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodSelectionAdapter extends RecyclerView.Adapter<PaymentMethodSelectionAdapter.ViewHolder> {

    private List<PaymentMethodSelectionBen> list = new ArrayList<>();
    private Context mcontext;
    private OnItemClickListener onRecyclerViewItemClickListener;

    /**
     * Index of the highlighted row; it is not checked against the list size, so a value outside
     * the list highlights no row.
     */
    private int thisPosition = 0;

    public PaymentMethodSelectionAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    /**
     * Returns null instead of throwing for an index outside 0 to size-1, including on a null or
     * empty list, because getItemCount reports 0 then.
     */
    public PaymentMethodSelectionBen getItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            return list.get(position);
        }
        return null;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    /**
     * Redraws every row so both the old and the new highlight update.
     */
    public void setThisPosition(int CURPOSITION) {
        this.thisPosition = CURPOSITION;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return list.size();
    }

    /**
     * The listener must already be set to receive the automatic first-row selection; with an empty
     * list nothing is reported and the highlight index simply stays 0.
     */
    public void setmData(List<PaymentMethodSelectionBen> mData) {
        this.list = mData;
        thisPosition = 0;

        notifyDataSetChanged();
        if (onRecyclerViewItemClickListener != null) {
            if (!list.isEmpty()) {
                onRecyclerViewItemClickListener.onClick(0, list.get(0));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent (not attached), so the item file's root layout attributes are
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_paymentmethod_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PaymentMethodSelectionBen paymentCategoryBean = list.get(position);

        holder.name_name.setText(paymentCategoryBean.getName_payment());

        holder.name_name.getPaint().setFakeBoldText(true);

        // Only that exact name string gets this icon; every other name, whatever it is, gets the
        // other one.
        if (paymentCategoryBean.getName_payment().equals("微信支付")) {
            holder.payment_icon.setImageResource(R.mipmap.wx);
        } else {
            holder.payment_icon.setImageResource(R.mipmap.zfb);
        }

        if (position == getthisPosition()) {
            holder.choose_img.setImageResource(R.mipmap.xuanz);
        } else {
            holder.choose_img.setImageResource(R.mipmap.weixuanze);
        }

        // The tap handler is attached only if a listener exists when the row binds; a listener set
        // later takes effect after the next redraw, such as from setmData or setThisPosition.
        if (onRecyclerViewItemClickListener != null) {
            holder.itemView.setOnClickListener( view -> {
                onRecyclerViewItemClickListener.onClick(position, paymentCategoryBean);
            });
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 付款方式名称
         */
        public TextView name_name;

        /**
         * 付款方式图标
         */
        public ImageView payment_icon;

        /**
         * 是否选中
         */
        public ImageView choose_img;


        public ViewHolder(View itemView) {
            super(itemView);

            name_name = itemView.findViewById(R.id.name_name);
            payment_icon = itemView.findViewById(R.id.payment_icon);
            choose_img = itemView.findViewById(R.id.choose_img);
        }
    }

    public interface OnItemClickListener {

        void onClick(int position, PaymentMethodSelectionBen bean);
    }

}
