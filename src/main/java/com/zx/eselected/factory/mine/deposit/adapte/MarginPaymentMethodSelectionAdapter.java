/*
 * Shows payment methods in a RecyclerView with one selected row, tracked by thisPosition. Each
 * bound row gets its name, an icon chosen by whether the name equals the WeChat Pay label, and a
 * checked or unchecked mark. Tapping a row passes its position and item to the registered
 * OnItemClickListener, which decides whether to move the selection through setThisPosition.
 * setmData replaces the list, resets the selection to the first row and reports that row to the
 * listener when one is registered.
 */
package com.zx.eselected.factory.mine.deposit.adapte;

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

public class MarginPaymentMethodSelectionAdapter extends RecyclerView.Adapter<MarginPaymentMethodSelectionAdapter.ViewHolder> {

    private Context mcontext = null;
    private List<PaymentMethodSelectionBen> list = new ArrayList<>();
    /**
     * Index of the checked row. It starts at 0 and is not compared with the list size.
     */
    private int thisPosition = 0;

    public MarginPaymentMethodSelectionAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    public PaymentMethodSelectionBen getItem(int position) {
        // Out-of-range positions, including any position on an empty list, return null instead of
        // throwing.
        if (position < 0 || position >= getItemCount()) {
            // 如果索引越界，返回null
            return null;
        }
        return list.get(position);
    }

    public int getthisPosition() {
        return thisPosition;
    }

    // 设置选中的位置并刷新列表
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;
    }

    public void setmData(List<PaymentMethodSelectionBen> mData) {
        this.list = mData;
        thisPosition = 0; // 重置选择状态
        notifyDataSetChanged();
        // The first row is reported only when a listener is already set and the list has items.
        if (onRecyclerViewItemClickListener != null && !list.isEmpty()) {
            onRecyclerViewItemClickListener.onClick(0, list.get(0));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name_name;
        public ImageView payment_icon;
        public ImageView choose_img;


        public ViewHolder(View view) {
            super(view);
            name_name = view.findViewById(R.id.name_name);
            payment_icon = view.findViewById(R.id.payment_icon);
            choose_img = view.findViewById(R.id.choose_img);
        }
    }


    @Override
    public MarginPaymentMethodSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_paymentmethod_selection, parent, false);
        //创建一个ViewHolder
        MarginPaymentMethodSelectionAdapter.ViewHolder holder = new MarginPaymentMethodSelectionAdapter.ViewHolder(view);

        //返回holder
        return holder;
    }

    private MarginPaymentMethodSelectionAdapter.OnItemClickListener onRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(MarginPaymentMethodSelectionAdapter.OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    // 回调
    public interface OnItemClickListener {
        void onClick(int position, PaymentMethodSelectionBen paymentMethodSelectionBen);
    }

    @Override
    public void onBindViewHolder(MarginPaymentMethodSelectionAdapter.ViewHolder holder, final int position) {
        PaymentMethodSelectionBen paymentMethod = list.get(position);
        holder.name_name.setText(paymentMethod.getName_payment());
        // Fake bold draws bold-looking glyphs on the row's paint without needing a bold typeface.
        holder.name_name.getPaint().setFakeBoldText(true);

        if (paymentMethod.getName_payment().equals("微信支付")) {
            holder.payment_icon.setImageResource(R.mipmap.wx);
        } else {
            holder.payment_icon.setImageResource(R.mipmap.zfb);
        }
        // Only the row at thisPosition gets the checked image, and rebinding after setThisPosition
        // moves the mark.
        if (position == getthisPosition()) {
            holder.choose_img.setImageResource(R.mipmap.jdyiwc);
        } else {
            holder.choose_img.setImageResource(R.mipmap.weixuanze);
        }

        // The click handler is attached at bind time, so rows bound before a listener is set have
        // none until they are rebound. The position passed to the listener is the one captured at
        // bind time.
        if (onRecyclerViewItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                onRecyclerViewItemClickListener.onClick(position, paymentMethod);
            });
        }
    }
}
