/*
 * Backs a RecyclerView that shows saved addresses read-only. Each row is inflated from the shared
 * address item layout and filled from one AddressItem, and its delete, modify, default-setting and
 * state controls are hidden. The adapter holds the list by reference: setmData swaps it and
 * appendData extends it, and neither refreshes the view, so callers must notify afterwards. Row
 * taps go to the OnItemClickListener registered before binding, which receives the row position
 * and its AddressItem.
 */
package com.zx.eselected.client.mine.address.adapte;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.mine.newaddress.entity.AddressItem;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {

    private Context mcontext;
    private List<AddressItem> list = new ArrayList<>();
    /**
     * Selected row index, exposed to callers through getthisPosition; it starts at the first row.
     */
    private int thisPosition = 0;
    private int mPosition = 0;
    private OnItemClickListener onRecyclerViewItemClickListener;
    private LayoutInflater layoutInflater;

    public AddressListAdapter(Context context) {
        this.mcontext = context;
    }

    public AddressListAdapter(Context context, List<AddressItem> mData) {
        this.mcontext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = mData;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        // Rebinds every visible row, not only the previously and newly selected ones.
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        onRecyclerViewItemClickListener = listener;
    }

    /**
     * Row callback contract; each method receives the adapter position captured at bind time
     * together with the bound item.
     */
    public interface OnItemClickListener {
        public void onClick(int position, AddressItem addressItem);
        public void onDeleteAddressClick(int position, AddressItem addressItem);
    }

    @Override
    public int getItemCount()
    {
        // A null list and an empty list both report zero rows, so the adapter can be attached
        // before any data arrives.
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;
    }

    public void setmData(List<AddressItem> mData) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list appear
        // after the next notify call; nothing is refreshed here.
        this.list = mData;
    }

    public void appendData(List<AddressItem>mData){
        // Adds into whatever list is currently held, which may be the caller's own list from
        // setmData or the constructor; the view is not notified.
        this.list.addAll(mData);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.address_list_item_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        AddressItem addressItem = list.get(position);
        // Status 0 shows the ordinary marker and 1 the default marker; any other value leaves
        // whatever image the recycled holder showed last.
        if (addressItem.defaultStatus == 0) {
            holder.status_img.setImageResource(R.mipmap.putong);
        } else if (addressItem.defaultStatus == 1) {
            holder.status_img.setImageResource(R.mipmap.moren);
        }
        // Concatenating with an empty string means a null field is displayed as the word null.
        holder.tv_user_name.setText(""+addressItem.name);
        holder.tv_user_address.setText(""+addressItem.phone);
        holder.tv_phone_number.setText(""+addressItem.detailAddress);
        holder.divider.setVisibility(View.GONE);

        // The controls in the shared layout that are used for editing are hidden on every bind,
        // which keeps this list read-only.
        holder.btn_delete.setVisibility(View.GONE);
        holder.btn_modify.setVisibility(View.GONE);
        holder.tv_state.setVisibility(View.GONE);
        holder.btn_default_setting.setVisibility(View.GONE);
        // The click handler is attached only if a listener exists at bind time, so a listener set
        // later reaches only rows bound after it was set.
        if (onRecyclerViewItemClickListener != null) {
            // 条目单击事件触发
            holder.itemView.setOnClickListener(v -> {
                // The position passed here is the one captured when this row was bound, so inserts
                // or removals that are not followed by a rebind leave it out of date.
                onRecyclerViewItemClickListener.onClick(position, addressItem);
            });
        }

        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecyclerViewItemClickListener.onClick(position, addressItem);
            }
        });

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_user_name;
        private ImageView status_img;
        public TextView tv_phone_number, tv_user_address, btn_delete, btn_modify, tv_state;
        public CheckBox btn_default_setting;
        private View divider;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            status_img = itemView.findViewById(R.id.status_img);
            tv_phone_number = itemView.findViewById(R.id.tv_phone_number);
            tv_user_address = itemView.findViewById(R.id.tv_user_address);
            btn_delete = itemView.findViewById(R.id.btn_delete);
            btn_modify = itemView.findViewById(R.id.btn_modify);
            tv_state = itemView.findViewById(R.id.tv_state);
            btn_default_setting = itemView.findViewById(R.id.btn_default_setting);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
