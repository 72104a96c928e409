/*
 * Binds AddressItem rows for the address list and turns taps into listener calls that carry the
 * row position and address id. Each bind sets the name, phone and detail text, picks the badge
 * image, label and checkbox state from defaultStatus, and attaches fresh listeners for the default
 * toggle, delete and edit. The list reference passed to setmData is kept as is, so clearData and
 * appendData change that caller's list object.
 */
package com.zx.eselected.client.mine.newaddress.administrate;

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

public class AdministrateListAdapter extends RecyclerView.Adapter<AdministrateListAdapter.ViewHolder> {

    /**
     * Holds whatever list setmData or the two-argument constructor received, not a copy.
     */
    private List<AddressItem> list = new ArrayList<>();
    //条目上各操作的点击回调，参数为位置和地址id
    private OnItemClickListener onRecyclerViewItemClickListener;
    private Context mcontext;
    private int mPosition = 0;
    private LayoutInflater layoutInflater;

    private int thisPosition = 0;

    /**
     * This constructor leaves layoutInflater null. Rows are inflated with
     * LayoutInflater.from(mcontext), which does not need it.
     */
    public AdministrateListAdapter(Context context) {
        this.mcontext = context;
    }

    public AdministrateListAdapter(Context context, List<AddressItem> mData) {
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


    //设置条目点击回调
    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows.
        if (list == null || list.isEmpty()) {
            return 0;
        } else {
            return list.size();
        }

    }

    /**
     * Empties the current list object in place; if it came from setmData, the caller's list is
     * emptied too.
     */
    public void clearData() {
        this.list.clear();
        notifyDataSetChanged();
    }

    public void setmData(List<AddressItem> mData) {
        this.list = mData;
        notifyDataSetChanged();
    }

    /**
     * Does not notify; callers must call notifyDataSetChanged after appending.
     */
    public void appendData(List<AddressItem> addressItems) {
        this.list.addAll(addressItems);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_administrate, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        AddressItem addressItem = list.get(position);

        // Only 0 and 1 are handled; any other value leaves the image, label and checkbox as the
        // recycled holder last showed them.
        if (addressItem.defaultStatus == 0) {
            holder.status_img.setImageResource(R.mipmap.putong);
        } else if (addressItem.defaultStatus == 1) {
            holder.status_img.setImageResource(R.mipmap.moren);
        }

        // Appending "" turns a null field into the text null. The phone goes into the view named
        // tv_user_address and the detail address into tv_phone_number.
        holder.tv_user_name.setText(addressItem.name + "");

        holder.tv_user_address.setText(addressItem.phone + "");

        holder.tv_phone_number.setText(addressItem.detailAddress + "");

        // 复用的 ViewHolder 上可能还挂着上一条目的监听，先移除以免 setChecked 误触发
        holder.btn_default_setting.setOnCheckedChangeListener(null);
        if (addressItem.defaultStatus == 0) {
            holder.tv_state.setText("设置默认");
            holder.btn_default_setting.setChecked(false);

        } else if (addressItem.defaultStatus == 1) {
            holder.tv_state.setText("已设置默认");
            holder.btn_default_setting.setChecked(true);
        }

        // Attached after setChecked so that the state set above does not fire it. The listener
        // must be set before rows are tapped, because these lambdas call it without a null check.
        holder.btn_default_setting.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // position is the one captured at bind time; the screen reloads and rebinds every
                // row after a change.
                onRecyclerViewItemClickListener.SetdefaultYes(position, addressItem.id);
            } else {
                onRecyclerViewItemClickListener.SetdefaultNO(position, addressItem.id);
            }
        });

        holder.btn_delete.setOnClickListener(v -> {
            onRecyclerViewItemClickListener.DeleteonClick(position, addressItem.id);
        });

        holder.btn_modify.setOnClickListener(v -> {
            onRecyclerViewItemClickListener.ModifyonClick(position, addressItem.id);
        });
    }


    /**
     * Looks up every row view once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_user_name;
        private ImageView status_img;
        public TextView tv_phone_number;
        public TextView tv_user_address;
        public TextView btn_delete;
        public TextView btn_modify;
        public TextView tv_state;
        public CheckBox btn_default_setting;
        private View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            this.status_img = (ImageView) itemView.findViewById(R.id.status_img);
            this.tv_phone_number = (TextView) itemView.findViewById(R.id.tv_phone_number);
            this.tv_user_address = (TextView) itemView.findViewById(R.id.tv_user_address);
            this.btn_delete = (TextView) itemView.findViewById(R.id.btn_delete);
            this.btn_modify = (TextView) itemView.findViewById(R.id.btn_modify);
            this.tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            this.btn_default_setting = (CheckBox) itemView.findViewById(R.id.btn_default_setting);
            this.divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Row actions reported to the screen; each passes the adapter position and the address id.
     */
    public interface OnItemClickListener {

        void SetdefaultYes(int position, Long data);

        void SetdefaultNO(int position, Long data);

        void DeleteonClick(int postion, Long data);

        void ModifyonClick(int postion, Long data);
    }
}
