/*
 * RecyclerView adapter for a list of measurement orders, one row per
 * ReturnMeasurerOrderMeasurePageBen.RowsBean. Each row inflates item_measuring_ruler_orders_list,
 * and its ViewHolder looks up the row's text views, price and area layouts and divider once. The
 * row list is replaced as a whole through setData or setmData, and each call redraws the list.
 * getItemCount treats a null list as empty, and a click listener can be registered and stored for
 * the rows.
 */
package com.zx.eselected.measure.home.confirm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasurePageBen;

import java.util.ArrayList;
import java.util.List;

//确认量尺界面的适配器
public class ConfirmationMeasuringTapeListAdapter extends RecyclerView.Adapter<ConfirmationMeasuringTapeListAdapter.ViewHolder> {
    private Context mcontext;
    /**
     * Public and replaced by reference, so a caller that changes the list it passed in changes
     * what the adapter shows, and must then call a notify method for the rows to redraw.
     */
    public List<ReturnMeasurerOrderMeasurePageBen.RowsBean> mData = new ArrayList<>();

    public ConfirmationMeasuringTapeListAdapter(Context context) {
        this.mcontext = context;
    }

    /**
     * Stores the given list itself rather than a copy and redraws every row; null is accepted,
     * because getItemCount reports 0 for it.
     */
    public void setData(List<ReturnMeasurerOrderMeasurePageBen.RowsBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    private OnItemClickListener onRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    /**
     * Defers to the default, so every row gets view type 0 and the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the parent's layout params without attaching
        // the view, which RecyclerView requires because it attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_measuring_ruler_orders_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReturnMeasurerOrderMeasurePageBen.RowsBean rowsBean = mData.get(position);
    }

    int currentPosition = 0;

    public void setPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_order_number = null;//订单编号
        public TextView tv_order_status = null;//订单状态
        public TextView tv_creation_time = null;//创建时间
        public TextView tv_serve_unit_price = null;//服务单价
        public TextView tv_area = null;//面积
        public TextView tv_unit_price = null;//单价
        public TextView tv_address = null;//地址
        public TextView btn_submit = null;//状态提交
        public TextView tv_time_order_view = null;//填写文字
        public LinearLayout ly_serve_unit_price;//服务单价
        public LinearLayout ly_unit_price;//单价
        public LinearLayout ly_area;//面积
        public View dividing_line;//分割线

        /**
         * Each view is looked up once per holder so that binding can reuse it; an id missing from
         * the layout leaves its field null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_order_number = itemView.findViewById(R.id.tv_order_number);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            btn_submit = itemView.findViewById(R.id.btn_submit);
            tv_unit_price = itemView.findViewById(R.id.tv_unit_price);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_creation_time = itemView.findViewById(R.id.tv_creation_time);
            tv_area = itemView.findViewById(R.id.tv_area);
            tv_serve_unit_price = itemView.findViewById(R.id.tv_serve_unit_price);
            ly_serve_unit_price = itemView.findViewById(R.id.ly_serve_unit_price);
            ly_unit_price = itemView.findViewById(R.id.ly_unit_price);
            ly_area = itemView.findViewById(R.id.ly_area);
            dividing_line = itemView.findViewById(R.id.dividing_line);
            tv_time_order_view = itemView.findViewById(R.id.tv_time_order_view);
        }
    }

    /**
     * Both callbacks receive the row position and a string item; the first is for the row's status
     * button and the second for its booking text.
     */
    public interface OnItemClickListener {
        //点击的状态的按钮
        void onDookingClick(int position, String item);

        //点击预约文字按钮
        void onDoorClick(int position, String item);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows, so onBindViewHolder is never called with
        // a null mData.
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        return mData.size();
    }

    /**
     * Same effect as setData: it swaps in the caller's list by reference and redraws all rows.
     */
    public void setmData(List<ReturnMeasurerOrderMeasurePageBen.RowsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }
}
