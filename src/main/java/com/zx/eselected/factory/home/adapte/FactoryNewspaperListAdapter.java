/*
 * Renders quotation requests as order rows, showing the request id and creation time and mapping
 * the numeric status to a label, a badge style and an action button. Status 1 shows a
 * pending-quote badge in the layout's default style, plus a button that opens
 * ProductOffersActivity for that request. Statuses 2, 20 and 5 show a grey quoted badge, and
 * status 21 shows a red awaiting-settlement badge; all four hide the button and the divider. Each
 * ViewHolder records the status view's original colours and background, so that status 1 can
 * restore them after another branch has restyled a recycled row.
 */
package com.zx.eselected.factory.home.adapte;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.factory.home.entity.ReturnRequestQuotationBen;
import com.zx.eselected.factory.quote.ProductOffersActivity;

import java.util.ArrayList;
import java.util.List;

public class FactoryNewspaperListAdapter extends RecyclerView.Adapter<FactoryNewspaperListAdapter.ViewHolder> {

    private Context mcontext;

    public List<ReturnRequestQuotationBen.RowsBean> mData=new ArrayList<>();  //为我的数据赋值

    public FactoryNewspaperListAdapter(Context context){
        this.mcontext = context;
    }

    public void setData(List<ReturnRequestQuotationBen.RowsBean> value){
        this.mData = value;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_factory_orders_list, parent, false);
        return new ViewHolder(view);

    }

    public  class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_order_number = null;//订单编号
        public TextView tv_order_status = null;//订单状态
        public TextView tv_creation_time = null;//创建时间
        public TextView tv_address = null;//地址：
        public TextView tv_goods_received = null;//收货
        public View dividing_line = null;
        public TextView btn_submit =null;
        /**
         * Captured in the constructor before any bind has restyled the view, so they hold the
         * values from the item_factory_orders_list layout.
         */
        private ColorStateList defaultStatusColors = null;
        private Drawable defaultStatusBackground = null;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_order_number = itemView.findViewById(R.id.tv_order_number);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            tv_creation_time = itemView.findViewById(R.id.tv_creation_time);
            dividing_line = itemView.findViewById(R.id.dividing_line);
            btn_submit = itemView.findViewById(R.id.btn_submit);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_goods_received = itemView.findViewById(R.id.tv_goods_received);
            defaultStatusColors = tv_order_status.getTextColors();
            defaultStatusBackground = tv_order_status.getBackground();
        }
    }

    /**
     * Stored by setPosition and not consulted when a row is bound.
     */
    int currentPosition = 0;
    public void setPosition(int position){
        this.currentPosition = position;
    }
    /**
     * Each branch sets the status views it needs, because rows are recycled and would otherwise
     * show the previous row's state. A status other than 1, 2, 20, 21 or 5 sets nothing beyond the
     * id and time, so such a row keeps the badge, button and divider its view had before.
     */
    public void onBindViewHolder(final ViewHolder holder, final int position) {
            ReturnRequestQuotationBen.RowsBean rowsBean = this.mData.get(position);
            holder.tv_order_number.setText(rowsBean.getId());
            holder.tv_creation_time.setText(rowsBean.getCreateTime());
            if (rowsBean.getStatus() == 1) {
                // Restoring the saved defaults undoes any grey or red styling a recycled view may
                // carry from statuses 2, 5, 20 or 21.
                holder.tv_order_status.setTextColor(holder.defaultStatusColors);
                holder.tv_order_status.setBackground(holder.defaultStatusBackground);
                holder.tv_order_status.setText("待报价");
                // Every handled status hides the goods-received text, so it stays visible only
                // when the layout shows it and the status matches no branch.
                holder.tv_goods_received.setVisibility(View.GONE);
                holder.btn_submit.setVisibility(View.VISIBLE);
                holder.dividing_line.setVisibility(View.VISIBLE);
                holder.btn_submit.setText("产品报价");
                // The click opens the product-offer screen with this row's id, using the context
                // the adapter was built with.
                holder.btn_submit.setOnClickListener(view -> ProductOffersActivity.start(mcontext, rowsBean.getId()));
            } else if (rowsBean.getStatus() == 2){
                // Statuses 2, 20 and 5 produce the same grey 已报价 badge; only statuses 1 and 21
                // look different.
                holder.tv_order_status.setTextColor(Color.parseColor("#93A2B9"));
                holder.tv_order_status.setBackgroundResource(R.drawable.round_order_settlement);
                holder.tv_order_status.setText("已报价");
                holder.tv_goods_received.setVisibility(View.GONE);
                // Hiding the button leaves the click listener from an earlier bind attached, but a
                // GONE view cannot receive taps.
                holder.btn_submit.setVisibility(View.GONE);
                holder.dividing_line.setVisibility(View.GONE);
            }else if (rowsBean.getStatus() == 20){
                holder.tv_order_status.setTextColor(Color.parseColor("#93A2B9"));
                holder.tv_order_status.setBackgroundResource(R.drawable.round_order_settlement);
                holder.tv_order_status.setText("已报价");
                holder.tv_goods_received.setVisibility(View.GONE);
                holder.btn_submit.setVisibility(View.GONE);
                holder.dividing_line.setVisibility(View.GONE);
            }else if (rowsBean.getStatus() == 21){
                holder.tv_goods_received.setVisibility(View.GONE);
                holder.btn_submit.setVisibility(View.GONE);
                holder.dividing_line.setVisibility(View.GONE);
                // Status 21 uses the red badge drawable and hides the button and divider the same
                // way the quoted statuses do.
                holder.tv_order_status.setTextColor(Color.parseColor("#E55A41"));
                holder.tv_order_status.setBackgroundResource(R.drawable.round_order_complete);
                holder.tv_order_status.setText("待结算");
            }else if (rowsBean.getStatus() == 5){
                holder.tv_order_status.setTextColor(Color.parseColor("#93A2B9"));
                holder.tv_order_status.setBackgroundResource(R.drawable.round_order_settlement);
                holder.tv_order_status.setText("已报价");
                holder.tv_goods_received.setVisibility(View.GONE);
                holder.btn_submit.setVisibility(View.GONE);
                holder.dividing_line.setVisibility(View.GONE);
            }
    }

    @Override
    public int getItemCount() {
        // Null and empty both give zero rows, which keeps mData.get from being reached on a null
        // list.
        if(this.mData==null||this.mData.isEmpty()){
            return 0;
        }
        return this.mData.size();
    }

    /**
     * Has the same effect as setData: the list reference is swapped and every row rebinds.
     */
    public void setmData(List<ReturnRequestQuotationBen.RowsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

}
