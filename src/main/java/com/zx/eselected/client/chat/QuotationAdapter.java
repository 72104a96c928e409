/*
 * Shows each QuotationItem as a row, followed by one extra "add" row at the end. It reads the
 * caller's list live on every bind and never modifies it. Delete and add taps are passed back
 * through Listener so the owner can change the list and send the notify calls.
 */
package com.zx.eselected.client.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;

import java.util.List;

public class QuotationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ADD  = 1;

    public  interface Listener { void onDelete(int pos); void onAdd(); }

    private final List<QuotationItem> list;
    private final Listener listener;

    public QuotationAdapter(List<QuotationItem> list, Listener l){
        this.list = list; this.listener = l;
    }

    /**
     * Positions 0 to size-1 are items and position size is the footer. For example, with 3 items,
     * positions 0–2 are item rows and position 3 is the add row.
     */
    @Override public int getItemViewType(int position){
        return position < list.size() ? TYPE_ITEM : TYPE_ADD;
    }
    /**
     * The +1 is the footer, so an empty list still shows the add row.
     */
    @Override public int getItemCount(){ return list.size() + 1; }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int vt){
        LayoutInflater inf = LayoutInflater.from(parent.getContext());
        if(vt==TYPE_ADD){
            return new AddVH(inf.inflate(R.layout.item_add_footer,parent,false));
        }else{
            return new ItemVH(inf.inflate(R.layout.item_quotation,parent,false));
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder h,int pos){
        // The footer has nothing to bind. Its click handler is set once in the AddVH constructor.
        if(getItemViewType(pos)==TYPE_ADD) return;

        QuotationItem q = list.get(pos);
        ItemVH v=(ItemVH)h;

        v.tvName.setText(q.getProductName());
        v.tvTotal.setText("¥"+q.getTotalPrice());

        // Raw strings are joined for display. For example, size "2" and unit "m" show as "2m".
        v.tvSize.setText(q.getSize()+q.getUnit());
        v.tvUnitPrice.setText(q.getUnitPrice()+"元/"+q.getUnit());
        v.tvQuantity.setText(q.getQuantity()+"件");

        // The position is read at click time rather than using pos, so it stays correct after
        // earlier rows have been removed.
        v.btnDelete.setOnClickListener(x->listener.onDelete(v.getBindingAdapterPosition()));
    }

    static class ItemVH extends RecyclerView.ViewHolder{
        TextView tvName,tvTotal,tvSize,tvUnitPrice,tvQuantity;
        ImageButton btnDelete;
        ItemVH(View v){
            super(v);
            tvName = v.findViewById(R.id.tv_product_name);
            tvTotal= v.findViewById(R.id.tv_total_price);
            tvSize = v.findViewById(R.id.tv_size);
            tvUnitPrice = v.findViewById(R.id.tv_unit_price);
            tvQuantity  = v.findViewById(R.id.tv_quantity);
            btnDelete   = v.findViewById(R.id.btn_delete);

        }
    }
    /**
     * An inner class rather than a nested static one, so it can reach the adapter's listener.
     */
    class AddVH extends RecyclerView.ViewHolder{
        AddVH(View v){
            super(v);
            v.setOnClickListener(x->listener.onAdd());
        }
    }
}
