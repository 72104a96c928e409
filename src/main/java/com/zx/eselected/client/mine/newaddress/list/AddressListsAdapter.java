/*
 * Binds AddressItem rows into address_list_item views, each showing a default-status icon, a name,
 * a phone number and a street address. setmData replaces the drawn list and appendData extends it,
 * but neither notifies RecyclerView, so the caller must call notifyDataSetChanged afterwards, as
 * AddressListsActivity does. A row tap goes to the listener set through
 * setOnRecyclerViewItemClickListener, with the row's position and item. The delete, modify, state
 * and default-setting controls in the layout are hidden on every bind.
 */
package com.zx.eselected.client.mine.newaddress.list;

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

/**
 * 数据绑定适配器
 */

public class AddressListsAdapter extends RecyclerView.Adapter<AddressListsAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount and appendData work before any data is set; setmData replaces
     * it with whatever list the caller passes.
     */
    private List<AddressItem> list = new ArrayList<>();

    private LayoutInflater layoutInflater;
    private OnItemClickListener onRecyclerViewItemClickListener;//列表项点击监听
    /**
     * Only stored and read back; changing it through setThisPosition redraws every row.
     */
    private int thisPosition = 0;


    private Context mcontext;
    private int mPosition = 0;

    /**
     * This constructor leaves layoutInflater unset. Rows are inflated with
     * LayoutInflater.from(mcontext), which does not need it.
     */
    public AddressListsAdapter(Context context) {
        this.mcontext = context;
    }

    public AddressListsAdapter(Context context, List<AddressItem> mData) {

        this.mcontext = context;
        layoutInflater = LayoutInflater.from(context);
        list = mData;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    /**
     * 设置当前位置并刷新列表
     *
     * @param thisPosition
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }


    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        onRecyclerViewItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts 0 for a null list, so passing null to setmData shows an empty list instead of
        // failing.
        return (list == null || list.isEmpty()) ? 0 : list.size();
    }


    /**
     * 清空数据列表并刷新
     */
    public void clearData() {
        // Clears the list in place, so a list handed in through setmData is emptied for its owner
        // too.
        if (list != null) {
            list.clear();
        }
        this.notifyDataSetChanged();
    }

    public void setmData(List<AddressItem> mData) {
        this.list = mData;
    }

    public void appendData(List<AddressItem> mData) {
        // Adds to the current list object, which after setmData is the caller's own list; mData
        // must not be null.
        this.list.addAll(mData);
    }

    /**
     * item的定义模式
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching (false), so RecyclerView adds the view itself; the Context
        // given to the constructor supplies the inflater.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.address_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 将资源绑定到具体的viewholder上面
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        AddressItem rb_Address_List = list.get(position);
        // defaultStatus 1 shows the moren icon and 0 shows the putong icon; any other value sets
        // neither, so a recycled row keeps the icon it last had.
        if (rb_Address_List.defaultStatus == 0) {
            holder.status_img.setImageResource(R.mipmap.putong);
        } else if (rb_Address_List.defaultStatus == 1) {
            holder.status_img.setImageResource(R.mipmap.moren);
        }
        // The "" prefix turns a null field into the text null instead of throwing; the phone goes
        // into tv_user_address and detailAddress into tv_phone_number.
        holder.tv_user_name.setText("" + rb_Address_List.name);
        holder.tv_user_address.setText("" + rb_Address_List.phone);
        holder.tv_phone_number.setText("" + rb_Address_List.detailAddress);


        // Every bind hides these controls, so a recycled view never shows them here.
        holder.divider.setVisibility(View.GONE);
        holder.btn_delete.setVisibility(View.GONE);//删除
        holder.btn_modify.setVisibility(View.GONE);//编辑
        holder.tv_state.setVisibility(View.GONE);
        holder.btn_default_setting.setVisibility(View.GONE);

        // A row bound before a listener is set gets no click handler until it is bound again.
        if (onRecyclerViewItemClickListener != null) {//用户设置了监听才监听用户点击
            holder.itemView.setOnClickListener((View view) -> {
                // position is captured at bind time, so it gives the row's index as of that bind.
                onRecyclerViewItemClickListener.onClick(position, rb_Address_List);
            });
        }

        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecyclerViewItemClickListener.onClick(position, rb_Address_List);
            }
        });

    }

    /**
     * 列表项点击回调接口
     */
    public interface OnItemClickListener {//接口定义
        void onClick(int position, AddressItem rb_Address_List);
    }


    /**
     * viewholder声明
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_user_name;    //姓名
        private ImageView status_img;     //默认状态图标
        public TextView tv_phone_number; //发件人地址
        public TextView tv_user_address; //发件人电话
        private View divider;            //分隔线

        public TextView btn_delete;   //删除
        public TextView btn_modify;   //编辑
        public TextView tv_state;
        public CheckBox btn_default_setting;  //默认地址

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
