/*
 * Backs the editable address list. It uses the same item layout as the read-only adapter, but each
 * row also shows a default-status checkbox with a label and connects delete, edit and default
 * toggling to an OnItemClickListener. Rows call that listener directly whenever one of their
 * controls is used, so it has to be set before the list is shown. Callbacks pass the row position
 * and the address id rather than the whole item. setmData replaces the list and refreshes the
 * view, while appendData only extends the list.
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

public class ModifyAddressListAdapter extends RecyclerView.Adapter<ModifyAddressListAdapter.ViewHolder> {
    private Context mcontext;
    private List<AddressItem> list = new ArrayList<>();
    private int thisPosition = 0;
    private int mPosition = 0;
    private OnItemClickListener onRecyclerViewItemClickListener;
    private LayoutInflater layoutInflater;

    public ModifyAddressListAdapter(Context context) {
        this.mcontext = context;
    }

    public ModifyAddressListAdapter(Context context, List<AddressItem> mData) {
        this.mcontext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = mData;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(ModifyAddressListAdapter.OnItemClickListener listener) {
        onRecyclerViewItemClickListener = listener;
    }

    /**
     * Every callback gets the bound position and the item's id. SetdefaultYes and SetdefaultNO
     * report the checkbox's new state, and ModifyonClick and DeleteonClick report button taps.
     */
    public interface OnItemClickListener {
        void SetdefaultYes(int position, Long left_id);
        void SetdefaultNO(int position, Long left_id);
        void ModifyonClick(int position, Long left_id);
        void DeleteonClick(int position, Long left_id);
    }

    @Override
    public int getItemCount()
    {
        // A null list and an empty list both yield zero rows.
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;
    }

    public void setmData(List<AddressItem> mData) {
        this.list = mData;
        // Replacing the data redraws all rows at once, unlike the read-only adapter, where the
        // caller must notify.
        notifyDataSetChanged();
    }

    public void appendData(List<AddressItem>mData){
        // Does not notify the view, and adds into the list passed in most recently, which the
        // caller may still hold and see change.
        this.list.addAll(mData);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mcontext).inflate(R.layout.address_list_item_layout, parent, false);
        ModifyAddressListAdapter.ViewHolder holder = new ModifyAddressListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        AddressItem addressItem = list.get(position);
        if (addressItem.defaultStatus == 0) {
            holder.status_img.setImageResource(R.mipmap.putong);
        } else if (addressItem.defaultStatus == 1) {
            holder.status_img.setImageResource(R.mipmap.moren);
        }
        holder.tv_user_name.setText(""+addressItem.name);
        holder.tv_user_address.setText(""+addressItem.phone);
        holder.tv_phone_number.setText(""+addressItem.detailAddress);
        // The checkbox and the label follow the same status as the marker image: 0 gives an
        // unchecked box with the set-default label, and 1 gives a checked box with the
        // already-default label.
        int defaultStatus = addressItem.defaultStatus;
        // The old listener has to be detached first because setChecked below would fire it. A
        // recycled holder still carries the lambda from its previous row, so without this step,
        // binding would report a default change for that other address.
        holder.btn_default_setting.setOnCheckedChangeListener(null);
        if (defaultStatus==0) {
            holder.tv_state.setText("设置默认");
            holder.btn_default_setting.setChecked(false);
        } else if (defaultStatus==1) {
            holder.tv_state.setText("已设置默认");
            holder.btn_default_setting.setChecked(true);
        }

        // Attached only after the state has been set, so it fires only when the user toggles the
        // box. For example, ticking an unchecked row at position 2 whose id is 15 calls
        // SetdefaultYes(2, 15).
        holder.btn_default_setting.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                onRecyclerViewItemClickListener.SetdefaultYes(position, addressItem.id);
            } else {
                onRecyclerViewItemClickListener.SetdefaultNO(position, addressItem.id);
            }
        });

        // The delete and edit buttons both pass the id captured at bind time, so the handler
        // identifies the address by id rather than only by its position.
        holder.btn_delete.setOnClickListener(view -> onRecyclerViewItemClickListener.DeleteonClick(position, addressItem.id));

        // 编辑按钮的点击效果
        holder.btn_modify.setOnClickListener(view -> onRecyclerViewItemClickListener.ModifyonClick(position, addressItem.id));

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
