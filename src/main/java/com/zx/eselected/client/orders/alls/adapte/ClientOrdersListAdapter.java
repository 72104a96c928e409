/*
 * Shows a list of custom orders in a RecyclerView, one row per order, with the order's numeric
 * status deciding the status image, the two captions, which deposit and final-payment amounts
 * appear, and what the two buttons do. Data arrives through setData or setmData, each of which
 * swaps the whole list and redraws every row. A row tap and the cancel button call back through
 * OnItemClickListener, while the confirm-style submit buttons start one of the order detail
 * activities with the order id and the Context given to the constructor. Binding first resets
 * every status-dependent view, then one if/else chain on the status fills in or hides parts again.
 */
package com.zx.eselected.client.orders.alls.adapte;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.orders.detail.DepositPaymentActivity;
import com.zx.eselected.client.orders.detail.OrderAcceptanceActivity;
import com.zx.eselected.client.orders.detail.OrderReviewsActivity;
import com.zx.eselected.client.orders.detail.OrderShippingActivity;
import com.zx.eselected.client.orders.detail.WaitPaymentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 客户订单列表适配器
 */

public class ClientOrdersListAdapter extends RecyclerView.Adapter<ClientOrdersListAdapter.ViewHolder> {
    /**
     * Backing list, replaced by reference in setData and setmData, so the caller's list object is
     * what every bind reads. It can become null through those setters, which getItemCount then
     * reports as zero rows.
     */
    public List<ReturnInquireAboutCustomOrdersBen.RowsBean> mData = new ArrayList<>();
    /**
     * Holds whatever index setPosition was last given, starting at the first row; it is public, so
     * callers may read it directly.
     */
    public int currentPosition = 0;
    /**
     * Handed to each detail activity's start method together with the order id when a submit
     * button is tapped.
     */
    private Context mcontext;
    /**
     * Optional receiver of row and cancel taps; each use checks it for null, so rows still bind
     * and respond without one, only without those callbacks.
     */
    private OnItemClickListener onRecyclerViewItemClickListener;

    public ClientOrdersListAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    /**
     * The tap handlers read this field when tapped rather than when bound, so a listener set after
     * the rows are drawn still receives their taps.
     */
    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }


    /**
     * Replaces the list by reference and redraws all rows; passing null leaves the view empty
     * because getItemCount treats null as zero.
     */
    public void setData(List<ReturnInquireAboutCustomOrdersBen.RowsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }


    /**
     * Defers to RecyclerView's default, which returns 0 for every position, so all rows share one
     * view type and the single layout inflated in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params for the row's root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_orders_list, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Fills a row from its order status. Statuses 5 and 6, and any value not listed below, set
     * none of the status-specific views, which the reset below leaves empty.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The order is captured once here and reused by the button handlers below, so each button
        // acts on the order this row was bound with.
        final ReturnInquireAboutCustomOrdersBen.RowsBean rb = mData.get(position);

        holder.tv_order_time.setText(rb.getCreateTime());// 订单时间
        holder.tv_order_number.setText(rb.getId());// 订单编号

        // Designer and factory info may be absent; the name view is then cleared.
        if (rb.getDesignerInfo() != null) {
            holder.tv_designer.setText(rb.getDesignerInfo().getNickname());// 设计师
        } else {
            holder.tv_designer.setText("");
        }

        if (rb.getFactoryInfo() != null) {
            holder.tv_factory.setText(rb.getFactoryInfo().getNickname());// 工厂
        } else {
            holder.tv_factory.setText("");
        }

        // Both name areas get a new listener on every bind, so a recycled row never keeps a
        // handler set up for an earlier row.
        holder.ly_designer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 进入设计师详情页 未对接
            }
        });

        holder.ly_factory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 进入工厂详情页 未对接
            }
        });


        // 根据订单状态设置显示内容
        int status = rb.getStatus();
        // Every row starts with the status label, deposit area, final-payment area, placeholder
        // and cancel button visible; each branch below hides only what its status does not use, so
        // these visibilities cannot carry over from a previously bound order.
        holder.tv_status.setVisibility(View.VISIBLE);
        holder.ly_deposit.setVisibility(View.VISIBLE);
        holder.ly_tail_payment.setVisibility(View.VISIBLE);
        holder.ly_placeholder.setVisibility(View.VISIBLE);
        holder.btn_cancel.setVisibility(View.VISIBLE);
        // A reused holder keeps nothing of the order it showed before: a status that sets no
        // button, label or amount leaves them empty, as on a new holder.
        holder.btn_cancel.setText("");
        holder.btn_cancel.setOnClickListener(null);
        holder.btn_submits.setText("");
        holder.btn_submits.setOnClickListener(null);
        holder.order_status_picture_img.setImageDrawable(null);
        holder.tv_order_status_picture.setText("");
        holder.tv_status.setText("");
        holder.tv_deposit.setText("");
        holder.tv_tail_payment.setText("");
        // Status 1: the image, its caption and both buttons carry content, while the status label
        // and both amount areas are hidden further down; no amount is shown at this stage.
        if (status == 1) { // 设计沟通中

            holder.order_status_picture_img.setImageResource(R.mipmap.gtz);// 背景
            holder.tv_order_status_picture.setText("设计沟通中");
            holder.btn_cancel.setVisibility(View.VISIBLE);
            holder.btn_cancel.setText("取消订单");
            holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onRecyclerViewItemClickListener != null) {
                        // The adapter does not remove or change the row itself; it passes the
                        // bind-time position and the order id so the listener can cancel and
                        // update the list.
                        onRecyclerViewItemClickListener.onCommunicationCancellationClick(position, rb.getId());
                    }
                }
            });

            // The submit button is made visible only in this branch, and no branch in this method
            // hides it.
            holder.btn_submits.setVisibility(View.VISIBLE);
            holder.btn_submits.setText("与设计师沟通");
            holder.btn_submits.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // TODO: 与设计师会话对接
                }
            });

            holder.tv_status.setVisibility(View.GONE);
            holder.ly_deposit.setVisibility(View.GONE);
            holder.ly_tail_payment.setVisibility(View.GONE);
        } else if (status == 2) { // 待支付定金

            // Status 2 (deposit due): the deposit amount shows in the accent colour, the
            // final-payment area is hidden, and both buttons are live.
            holder.order_status_picture_img.setImageResource(R.mipmap.gtz);

            holder.tv_deposit.setText("￥" + rb.getEarnestMoney());
            // Text colours are not part of the reset above, so each branch that shows an amount
            // sets its colour itself; a six-digit colour string parses as fully opaque, the same
            // colour as its eight-digit form with ff alpha.
            holder.tv_deposit.setTextColor(Color.parseColor("#FE4828"));

            holder.tv_order_status_picture.setText("进行中");
            holder.tv_status.setText("待支付定金");

            holder.ly_tail_payment.setVisibility(View.GONE);

            holder.btn_cancel.setText("取消订单");
            holder.btn_submits.setText("立即支付");

            holder.btn_cancel.setOnClickListener(view -> {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onCommunicationCancellationClick(position, rb.getId());  // 取消订单
                }
            });
            holder.btn_submits.setOnClickListener(view -> {
                // Payment goes straight to the deposit activity with the order id; unlike
                // cancelling, the listener is not told.
                DepositPaymentActivity.start(mcontext, rb.getId());//立即支付
            });


        } else if (status == 3) { // 量尺中

            // Statuses 3 and 4 differ only in the label text: deposit shown, final payment and
            // placeholder hidden, and no button text or handler, so the cancel button stays
            // visible but empty after the reset.
            holder.order_status_picture_img.setImageResource(R.mipmap.jxz);// 背景

            holder.tv_deposit.setText("￥" + rb.getEarnestMoney());
            holder.tv_deposit.setTextColor(Color.parseColor("#FE4828"));

            holder.tv_order_status_picture.setText("进行中");
            holder.tv_status.setText("量尺中");
            holder.ly_tail_payment.setVisibility(View.GONE);
            holder.ly_placeholder.setVisibility(View.GONE);

        } else if (status == 4) { // 设计中
            holder.order_status_picture_img.setImageResource(R.mipmap.jxz);// 背景

            holder.tv_deposit.setText("￥" + rb.getEarnestMoney());
            holder.tv_deposit.setTextColor(Color.parseColor("#FE4828"));

            holder.tv_order_status_picture.setText("进行中");
            holder.tv_status.setText("设计中");
            holder.ly_tail_payment.setVisibility(View.GONE);
            holder.ly_placeholder.setVisibility(View.GONE);
        } else if (status == 5 || status == 6) { // 不做处理

        } else if (status == 7) { // 待确认
            // Statuses 7 and 8 bind identically: both amounts shown, the cancel button hidden, and
            // the submit button opens the waiting-payment activity for this order; here the image
            // caption and status label texts are swapped compared with most other branches.
            holder.order_status_picture_img.setImageResource(R.mipmap.jxz);// 背景


            // Once the final payment is shown, the accent colour moves from the deposit to the
            // final-payment amount.
            holder.tv_deposit.setTextColor(Color.parseColor("#ff333333"));
            holder.tv_tail_payment.setTextColor(Color.parseColor("#fffe4828"));
            holder.tv_deposit.setText("￥" + rb.getEarnestMoney());
            holder.tv_tail_payment.setText("￥" + rb.getFinalPaymentAmount());
            holder.tv_order_status_picture.setText("待确认");

            holder.tv_status.setText("进行中");

            holder.btn_submits.setText("设计确认");
            holder.btn_cancel.setVisibility(View.GONE);

            holder.btn_submits.setOnClickListener(view -> {
                // 确认设计对接
                WaitPaymentActivity.start(mcontext, rb.getId());
            });


        } else if (status == 8) { // 待确认
            holder.order_status_picture_img.setImageResource(R.mipmap.jxz);// 背景

            holder.tv_deposit.setTextColor(Color.parseColor("#ff333333"));
            holder.tv_tail_payment.setTextColor(Color.parseColor("#fffe4828"));
            holder.tv_deposit.setText("￥" + rb.getEarnestMoney());
            holder.tv_tail_payment.setText("￥" + rb.getFinalPaymentAmount());
            holder.tv_order_status_picture.setText("待确认");

            holder.tv_status.setText("进行中");

            holder.btn_submits.setText("设计确认");
            holder.btn_cancel.setVisibility(View.GONE);

            holder.btn_submits.setOnClickListener(view -> {
                // 确认设计对接
                WaitPaymentActivity.start(mcontext, rb.getId());
            });

        } else if (status == 9) { // 生产中
            // Status 9: both amounts shown, placeholder hidden, and no button text or handler.
            holder.order_status_picture_img.setImageResource(R.mipmap.jxz);// 背景
            holder.tv_deposit.setTextColor(Color.parseColor("#ff333333"));
            holder.tv_tail_payment.setTextColor(Color.parseColor("#fffe4828"));
            holder.tv_deposit.setText("￥" + rb.getEarnestMoney());
            holder.tv_tail_payment.setText("￥" + rb.getFinalPaymentAmount());
            holder.tv_order_status_picture.setText("进行中");
            holder.tv_status.setText("生产中");
            holder.ly_placeholder.setVisibility(View.GONE);
        } else if (status == 10) { // 发货中
            // Status 10: the only branch whose submit button starts the shipping activity; the
            // cancel button stays visible with empty text.
            holder.order_status_picture_img.setImageResource(R.mipmap.jxz);// 背景
            holder.tv_deposit.setTextColor(Color.parseColor("#ff333333"));
            holder.tv_tail_payment.setTextColor(Color.parseColor("#fffe4828"));
            holder.tv_deposit.setText("￥" + rb.getEarnestMoney());
            holder.tv_tail_payment.setText("￥" + rb.getFinalPaymentAmount());
            holder.tv_order_status_picture.setText("进行中");
            holder.tv_status.setText("运输中");
            holder.btn_submits.setText("确认收货");
            holder.btn_submits.setOnClickListener(view -> {
                // 确认收货
                OrderShippingActivity.start(mcontext, rb.getId());

            });

        } else if (status == 11) { // 设计中
            // Status 11 fills the same content as status 9 but uses the image that status 14 also
            // shows.
            holder.order_status_picture_img.setImageResource(R.mipmap.ywc);// 背景

            holder.tv_deposit.setTextColor(Color.parseColor("#ff333333"));
            holder.tv_tail_payment.setTextColor(Color.parseColor("#fffe4828"));
            holder.tv_deposit.setText("￥" + rb.getEarnestMoney());
            holder.tv_tail_payment.setText("￥" + rb.getFinalPaymentAmount());
            holder.tv_order_status_picture.setText("进行中");
            holder.tv_status.setText("设计中");
            holder.ly_placeholder.setVisibility(View.GONE);
        } else if (status == 12) { // 待验收
            // Status 12 fills the final-payment text yet hides its area; the submit button opens
            // the acceptance activity.
            holder.order_status_picture_img.setImageResource(R.mipmap.jxz);// 背景
            holder.tv_deposit.setTextColor(Color.parseColor("#ff333333"));
            holder.tv_tail_payment.setTextColor(Color.parseColor("#fffe4828"));
            holder.tv_deposit.setText("￥" + rb.getEarnestMoney());
            holder.tv_tail_payment.setText("￥" + rb.getFinalPaymentAmount());
            holder.tv_order_status_picture.setText("进行中");
            holder.tv_status.setText("待验收");
            holder.ly_tail_payment.setVisibility(View.GONE);
            holder.btn_submits.setText("验收确认");
            holder.btn_submits.setOnClickListener(view -> {
                // 验收确认
                OrderAcceptanceActivity.start(mcontext, rb.getId());
            });
        } else if (status == 13) { // 待评论
            // Status 13 hides the status label and its submit button opens the review activity for
            // this order.
            holder.order_status_picture_img.setImageResource(R.mipmap.pj);// 背景
            holder.tv_status.setVisibility(View.GONE);

            holder.tv_deposit.setTextColor(Color.parseColor("#ff333333"));
            holder.tv_tail_payment.setTextColor(Color.parseColor("#fffe4828"));
            holder.tv_deposit.setText("￥" + rb.getEarnestMoney());
            holder.tv_tail_payment.setText("￥" + rb.getFinalPaymentAmount());
            holder.tv_order_status_picture.setText("评价");
            holder.btn_submits.setText("去评论");

            holder.btn_submits.setOnClickListener(view -> {
                // 去评论
                OrderReviewsActivity.start(mcontext, rb.getId());
            });

        } else if (status == 14) { // 完成
            // Status 14 shows both amounts only: no status label, no placeholder and no button
            // text or handler.
            holder.order_status_picture_img.setImageResource(R.mipmap.ywc);// 背景
            holder.ly_placeholder.setVisibility(View.GONE);

            holder.tv_status.setVisibility(View.GONE);

            holder.tv_deposit.setText("￥" + rb.getEarnestMoney());
            holder.tv_tail_payment.setText("￥" + rb.getFinalPaymentAmount());
            holder.tv_deposit.setTextColor(Color.parseColor("#ff333333"));
            holder.tv_tail_payment.setTextColor(Color.parseColor("#fffe4828"));

        } else if (status == 20) { // 订单取消状态
            // Statuses 20 and 21 hide both amount areas, the placeholder and the status label,
            // leaving the image, its caption and the empty cancel button; they differ only in the
            // caption text.
            holder.order_status_picture_img.setImageResource(R.mipmap.ddqx);

            holder.ly_deposit.setVisibility(View.GONE);
            holder.ly_tail_payment.setVisibility(View.GONE);
            holder.ly_placeholder.setVisibility(View.GONE);
            holder.tv_status.setVisibility(View.GONE);
            holder.tv_order_status_picture.setText("订单取消");
        } else if (status == 21) { // 已关闭
            holder.order_status_picture_img.setImageResource(R.mipmap.ddqx);

            holder.ly_deposit.setVisibility(View.GONE);
            holder.ly_tail_payment.setVisibility(View.GONE);
            holder.ly_placeholder.setVisibility(View.GONE);
            holder.tv_status.setVisibility(View.GONE);
            holder.tv_order_status_picture.setText("已关闭");
        }


        // Unlike the buttons, this handler looks the order up in mData when tapped, at the
        // position the row was bound with, and hands the whole order to onToDetail.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onToDetail(mData.get(position));
                }
            }
        });


    }


    /**
     * Only stores the index; no row is redrawn.
     */
    public void setPosition(int position) {
        currentPosition = position;
    }

    @Override
    public int getItemCount() {
        // Null and empty both give zero rows, so onBindViewHolder is never asked to index into a
        // null list.
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        return mData.size();
    }


    /**
     * Holds the views of one inflated row, found once when the row is created, so each rebind only
     * sets content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public ImageView order_status_picture_img;

        public TextView tv_order_status_picture;

        public TextView tv_designer;

        public LinearLayout ly_designer;

        public TextView tv_factory;

        public LinearLayout ly_factory;

        public TextView tv_status;

        public TextView btn_submits;

        public TextView btn_cancel;

        public TextView tv_tail_payment;

        public TextView tv_tail_payment_view;

        public TextView tv_deposit;

        public LinearLayout ly_tail_payment;

        public LinearLayout ly_deposit;

        public TextView tv_deposit_view;

        public LinearLayout ly_order_time;

        public TextView tv_order_number_view;

        public TextView tv_order_number;

        public TextView tv_order_time;

        public LinearLayout ly_order_number;

        public TextView tv_order_time_view;

        /**
         * Private, yet read by onBindViewHolder: Java lets the enclosing adapter use an inner
         * class's private members.
         */
        private RelativeLayout ly_placeholder;

        public LinearLayout ly_placeholder_view;


        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            order_status_picture_img = itemView.findViewById(R.id.order_status_picture_img);
            tv_order_status_picture = itemView.findViewById(R.id.tv_order_status_picture);
            tv_designer = itemView.findViewById(R.id.tv_designer);
            ly_designer = itemView.findViewById(R.id.ly_designer);
            tv_factory = itemView.findViewById(R.id.tv_factory);
            ly_factory = itemView.findViewById(R.id.ly_factory);
            tv_status = itemView.findViewById(R.id.tv_status);
            btn_submits = itemView.findViewById(R.id.btn_submits);
            btn_cancel = itemView.findViewById(R.id.btn_cancel);
            tv_tail_payment = itemView.findViewById(R.id.tv_tail_payment);
            tv_tail_payment_view = itemView.findViewById(R.id.tv_tail_payment_view);
            tv_deposit = itemView.findViewById(R.id.tv_deposit);
            ly_tail_payment = itemView.findViewById(R.id.ly_tail_payment);
            ly_deposit = itemView.findViewById(R.id.ly_deposit);
            tv_deposit_view = itemView.findViewById(R.id.tv_deposit_view);
            ly_order_time = itemView.findViewById(R.id.ly_order_time);
            tv_order_number_view = itemView.findViewById(R.id.tv_order_number_view);
            tv_order_number = itemView.findViewById(R.id.tv_order_number);
            tv_order_time = itemView.findViewById(R.id.tv_order_time);
            ly_order_number = itemView.findViewById(R.id.ly_order_number);
            tv_order_time_view = itemView.findViewById(R.id.tv_order_time_view);
            ly_placeholder = itemView.findViewById(R.id.ly_placeholder);
            ly_placeholder_view = itemView.findViewById(R.id.ly_placeholder_view);

        }

    }

    /**
     * Same effect as setData: swaps the list reference and redraws every row.
     */
    public void setmData(List<ReturnInquireAboutCustomOrdersBen.RowsBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }


    /**
     * Row callbacks: onToDetail receives the whole order for a row tap,
     * onCommunicationCancellationClick the bind-time position and order id from the cancel button
     * of status 1 and 2 rows.
     */
    public interface OnItemClickListener {
        void onToDetail(ReturnInquireAboutCustomOrdersBen.RowsBean data);

        void onCommunicationCancellationClick(int position, String id);
    }

}
