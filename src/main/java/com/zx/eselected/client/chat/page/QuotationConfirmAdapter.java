/*
 * RecyclerView adapter that binds each QuotationComfirmItem of a caller-owned list to one
 * item_quotation_confirm row showing the name, a spec line and the total price.
 */
package com.zx.eselected.client.chat.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;

import java.util.List;

public class QuotationConfirmAdapter extends RecyclerView.Adapter<QuotationConfirmAdapter.ViewHolder> {
    private final List<QuotationComfirmItem> data;
    /**
     * Keeps the caller's list by reference; changes appear after the caller calls a notify method.
     */
    public QuotationConfirmAdapter(List<QuotationComfirmItem> d){data=d;}

    @NonNull @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int vt){
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_quotation_confirm,parent,false);
        return new ViewHolder(v);
    }

    @Override public void onBindViewHolder(@NonNull ViewHolder h,int pos){
        QuotationComfirmItem item=data.get(pos);
        h.tvName.setText(item.getProductName());
        // The spec line joins unit price, unit, area and quantity. For example, unit price "50",
        // unit "m²", size "2.5" and quantity "3" give "50元/m² | 2.5m² | 3件". Empty size or unit
        // simply leave those parts blank.
        h.tvSpec.setText(item.getUnitPrice()+"元/"+item.getUnit()+" | "+item.getSize()+item.getUnit()+" | "+item.getQuantity()+"件");
        h.tvTotal.setText("¥"+item.getTotalPrice());
    }
    /**
     * Always the current size of the shared list.
     */
    @Override public int getItemCount(){return data.size();}

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvName,tvSpec,tvTotal;
        ViewHolder(View v){
            super(v);
            tvName=v.findViewById(R.id.tv_name);
            tvSpec=v.findViewById(R.id.tv_spec);
            tvTotal=v.findViewById(R.id.tv_total);
        }
    }
}
