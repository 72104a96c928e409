/*
 * Binds a list of orders to a RecyclerView, one reusable row layout per order. onBindViewHolder
 * first resets the row's visibility, colors and click listeners, then fills in the time, number,
 * amounts and partner names, and finally switches on the order status to pick the status image,
 * label, money rows and action buttons. Some buttons start a screen themselves (PayActivity,
 * OrderEvaluateActivity). Others pass the order bean to the host's OnItemClickListener, in some
 * cases only after a TipDialog is confirmed. The rows come from mData. setData and appendData
 * change it without notifying the RecyclerView, so the caller must notify afterwards; clearData
 * notifies by itself.
 */
package com.zx.eselected.client.order.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zx.eselected.R;
import com.zx.eselected.client.common.TipDialog;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.order.evaluate.OrderEvaluateActivity;
import com.zx.eselected.client.pay.PayActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Has a single view type and reads rows by position from mData, so whatever is in that list at
 * bind time decides what each row shows.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    /**
     * The constructor's context, not the parent view's. It is used for dialogs, toasts and
     * starting the pay and evaluate screens.
     */
    private Context mContext;
    /**
     * setData replaces this reference with the caller's own list, so after that call clearData and
     * appendData change the caller's list as well.
     */
    public List<OrderListBean.RowsBean> mData = new ArrayList<>();
    /**
     * Holds whatever setPosition last stored; it starts at 0 and nothing here redraws when it
     * changes.
     */
    public int currentPosition = 0;

    /**
     * May be null. Every call through it is null-checked, so actions routed to the host do nothing
     * until a listener is set.
     */
    private OnItemClickListener onRecyclerViewItemClickListener;


    public OrderListAdapter(Context context) {
        mContext = context;
    }

    /**
     * 设置点击事件
     *
     * @param onRecyclerViewItemClickListener
     */
    public void setOnRecyclerViewItemClickListener(OnItemClickListener onRecyclerViewItemClickListener) {
        // The click handlers read this field when clicked, not when bound, so a listener set after
        // the rows were bound still receives their clicks.
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    /**
     * 方法作用：设置数据
     *
     * @param list 数据
     */
    public void setData(List<OrderListBean.RowsBean> list) {
        // Keeps the given list itself, no copy, and does not notify; the caller has to call a
        // notify method for the change to show.
        mData = list;
    }

    /**
     * Empties the current list in place and redraws every row right away.
     */
    public void clearData() {
        mData.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 方法作用：加载数据
     *
     * @param list 数据
     */
    public void appendData(List<OrderListBean.RowsBean> list) {
        // Adds to the end of the current list without notifying, so the new rows appear only after
        // the caller notifies.
        mData.addAll(list);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type for every position, so all rows use the one layout inflated in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so the parent's layout params apply, but with attachToRoot
        // false, because RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_orders_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Returns the placeholder only for null. Any other value becomes "￥" plus two decimals rounded
     * half-up, and toPlainString keeps exponent notation out: 12.345 gives "￥12.35" and 1E+3 gives
     * "￥1000.00".
     */
    private String formatMoney(BigDecimal amt, String placeholder) {
        if (amt == null) return placeholder;
        return "￥" + amt.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
    /**
     * Maps null to 0, so the pay buttons' "amount <= 0" check stops a missing amount as well as a
     * zero or negative one.
     */
    private double safeDouble(BigDecimal amt) {
        return amt == null ? 0d : amt.doubleValue();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //显示隐藏items
        holder.tv_status.setVisibility(View.VISIBLE);
        // Holders are reused across positions, and each status case changes only what it needs.
        // Without these resets, buttons, listeners, hidden rows and colors from a previously bound
        // order would carry over into this one.
        holder.ly_deposit.setVisibility(View.VISIBLE);
        holder.ly_tail_payment.setVisibility(View.VISIBLE);
        holder.ly_placeholder.setVisibility(View.GONE);
        holder.btn_cancel.setVisibility(View.GONE);
        holder.btn_submits.setVisibility(View.GONE);
        // Default dark text for both amounts. Statuses 2–4 switch the deposit to #FE4828, and
        // statuses 6–14 switch the tail payment to #fffe4828, which is the same color with an
        // explicit alpha.
        holder.tv_deposit.setTextColor(Color.parseColor("#ff333333"));
        holder.tv_tail_payment.setTextColor(Color.parseColor("#ff333333"));
        holder.btn_cancel.setOnClickListener(null);
        holder.btn_submits.setOnClickListener(null);
        // Final so the click handlers below capture this exact bean.
        final OrderListBean.RowsBean rb = mData.get(position);
        holder.tv_order_time.setText(rb.createTime);
        holder.tv_order_number.setText(rb.id);
        // 核心：null 或 ""/纯空白 一律判未确认
        if (rb.earnestMoney == null || StringUtils.isEmpty(rb.earnestMoney + "")) {
            holder.tv_deposit.setText(formatMoney(rb.earnestMoney, "定金未确认"));
        } else {
            holder.tv_deposit.setText(formatMoney(rb.earnestMoney, "—"));
        }

        // Same rule as the deposit: a null tail amount shows the pending-tail text, and any other
        // value is formatted. Several status cases overwrite both texts afterwards.
        if (rb.finalPaymentAmount == null || StringUtils.isEmpty(rb.finalPaymentAmount + "")) {
            holder.tv_tail_payment.setText(formatMoney(rb.finalPaymentAmount, "设计完成后确认尾款"));
        } else {
            holder.tv_tail_payment.setText(formatMoney(rb.finalPaymentAmount, "—"));
        }

        // A missing designer or factory object shows an empty name rather than failing.
        holder.tv_designer.setText(rb.designerInfo != null ? rb.designerInfo.nickname : "");
        holder.tv_factory.setText(rb.factoryInfo != null ? rb.factoryInfo.nickname : "");


        holder.ly_designer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.ly_factory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The status image and status texts are cleared here, and each case sets them itself. A
        // status with no case, and status 5, keep only the reset defaults.
        holder.order_status_picture_img.setImageDrawable(null);
        holder.tv_order_status_picture.setText("");
        holder.tv_status.setText("");
        // Runs after the common fields, so a case that sets a money text replaces the one chosen
        // above. ly_placeholder stays hidden and both buttons stay hidden unless the case turns
        // them on.
        switch (rb.status) {
            // Status 1 shows only the image, the label and two buttons; tv_status and both money
            // rows are hidden, so the amounts set above are not visible.
            case 1:
                holder.order_status_picture_img.setImageResource(R.mipmap.gtz);
                holder.tv_order_status_picture.setText("设计沟通中");

                holder.btn_cancel.setVisibility(View.VISIBLE);
                holder.btn_cancel.setText("取消订单");
                holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                holder.btn_submits.setVisibility(View.VISIBLE);
                holder.btn_submits.setText("与设计师沟通");
                holder.btn_submits.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                holder.tv_status.setVisibility(View.GONE);
                holder.ly_deposit.setVisibility(View.GONE);
                holder.ly_tail_payment.setVisibility(View.GONE);
                break;
            // Status 2: the deposit is highlighted, the tail row is hidden, and the placeholder
            // area plus both buttons are shown. Cancelling and paying the deposit are the two
            // actions.
            case 2:
                holder.order_status_picture_img.setImageResource(R.mipmap.jxz);
                holder.tv_deposit.setText(formatMoney(rb.earnestMoney, "—"));
                holder.tv_deposit.setTextColor(Color.parseColor("#FE4828"));
                holder.tv_order_status_picture.setText("待付款");
                holder.tv_status.setText(rb.statusDesc);
                holder.ly_tail_payment.setVisibility(View.GONE);
                holder.ly_placeholder.setVisibility(View.VISIBLE);

                holder.btn_cancel.setVisibility(View.VISIBLE);
                holder.btn_submits.setVisibility(View.VISIBLE);
                holder.btn_cancel.setText("取消订单");
                holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //弹框确认取消
                        TipDialog tipDialog=new TipDialog(mContext);
                        tipDialog.show("提示", "确定取消订单？", new TipDialog.OnActionListener() {
                            @Override
                            public void onConfirm() {
                                if (onRecyclerViewItemClickListener!=null){
                                    onRecyclerViewItemClickListener.onCancleOrder(rb);
                                }
                            }

                            @Override
                            public void onCancle() {

                            }
                        });

                    }
                });

                holder.btn_submits.setText("支付定金");
                // Reads the deposit at click time through safeDouble. For example, null or 0.00
                // shows the toast and returns, while 500.00 starts PayActivity with the order id,
                // 1 and 500.0. Status 8 passes 2 for the tail payment.
                holder.btn_submits.setOnClickListener(view -> {
                    double amount = safeDouble(rb.earnestMoney);
                    if (amount <= 0) {
                        Toast.makeText(mContext, "定金金额异常，无法支付", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PayActivity.start(mContext, rb.id, 1, amount);
                });
                break;
            // Status 3 has no buttons (they stay hidden from the reset) and no placeholder area;
            // the deposit is highlighted and the tail row is hidden.
            case 3:
                holder.order_status_picture_img.setImageResource(R.mipmap.jxz);
                holder.tv_deposit.setText(formatMoney(rb.earnestMoney, "—"));
                holder.tv_deposit.setTextColor(Color.parseColor("#FE4828"));
                holder.tv_order_status_picture.setText("进行中");
                holder.tv_status.setText(rb.statusDesc);
                holder.ly_tail_payment.setVisibility(View.GONE);
                holder.ly_placeholder.setVisibility(View.GONE);
                break;
            // Status 4 lays out the row exactly as status 3 does and differs only in the label
            // text.
            case 4:
                holder.order_status_picture_img.setImageResource(R.mipmap.jxz);
                holder.tv_deposit.setText(formatMoney(rb.earnestMoney, "—"));
                holder.tv_deposit.setTextColor(Color.parseColor("#FE4828"));
                holder.tv_order_status_picture.setText("设计中");
                holder.tv_status.setText(rb.statusDesc);
                holder.ly_tail_payment.setVisibility(View.GONE);
                holder.ly_placeholder.setVisibility(View.GONE);
                break;
            case 5:

                break;
            // Statuses 6–14 all show both amounts, with "—" as the null placeholder, and highlight
            // the tail instead of the deposit. Status 6 adds a single submit button and hides
            // cancel.
            case 6:
                holder.order_status_picture_img.setImageResource(R.mipmap.jxz);
                holder.tv_deposit.setTextColor(Color.parseColor("#ff333333"));
                holder.tv_tail_payment.setTextColor(Color.parseColor("#fffe4828"));
                holder.tv_deposit.setText(formatMoney(rb.earnestMoney, "—"));
                holder.tv_tail_payment.setText(formatMoney(rb.finalPaymentAmount, "—"));
                holder.tv_order_status_picture.setText("设计中");
                holder.ly_placeholder.setVisibility(View.GONE);
                holder.tv_status.setText(rb.statusDesc);
                holder.btn_submits.setText("设计确认");
                holder.btn_submits.setVisibility(View.VISIBLE);
                holder.btn_cancel.setVisibility(View.GONE);
                holder.btn_submits.setOnClickListener(view -> {
                });
                break;
            // Status 7 sends the order to the host's onSignContract directly, with no confirmation
            // dialog.
            case 7:
                holder.order_status_picture_img.setImageResource(R.mipmap.jxz);
                holder.tv_deposit.setTextColor(Color.parseColor("#ff333333"));
                holder.tv_tail_payment.setTextColor(Color.parseColor("#fffe4828"));
                holder.tv_deposit.setText(formatMoney(rb.earnestMoney, "—"));
                holder.tv_tail_payment.setText(formatMoney(rb.finalPaymentAmount, "—"));
                holder.tv_order_status_picture.setText("进行中");
                holder.ly_placeholder.setVisibility(View.VISIBLE);
                holder.tv_status.setText(rb.statusDesc);
                holder.btn_submits.setText("签订合同");
                holder.btn_submits.setVisibility(View.VISIBLE);
                holder.btn_cancel.setVisibility(View.GONE);
                holder.btn_submits.setOnClickListener(view -> {
                    if (onRecyclerViewItemClickListener != null) {
                        onRecyclerViewItemClickListener.onSignContract(rb);
                    }
                });
                break;
            // Status 8 pays the tail amount with the same guard as the deposit: null or
            // non-positive shows the toast and stops, otherwise PayActivity gets the id, 2 and the
            // amount.
            case 8:
                holder.order_status_picture_img.setImageResource(R.mipmap.jxz);
                holder.tv_deposit.setTextColor(Color.parseColor("#ff333333"));
                holder.tv_tail_payment.setTextColor(Color.parseColor("#fffe4828"));
                holder.tv_deposit.setText(formatMoney(rb.earnestMoney, "—"));
                holder.tv_tail_payment.setText(formatMoney(rb.finalPaymentAmount, "—"));
                holder.tv_order_status_picture.setText("待付款");
                holder.ly_placeholder.setVisibility(View.VISIBLE);
                holder.tv_status.setText(rb.statusDesc);
                holder.btn_submits.setText("支付尾款");
                holder.btn_submits.setVisibility(View.VISIBLE);
                holder.btn_cancel.setVisibility(View.GONE);
                holder.btn_submits.setOnClickListener(view -> {
                    double amount = safeDouble(rb.finalPaymentAmount);
                    if (amount <= 0) {
                        Toast.makeText(mContext, "尾款金额异常，无法支付", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PayActivity.start(mContext, rb.id,
                            2, amount);
                });
                break;
            // Status 9 shows the amounts and status text only; both buttons stay hidden.
            case 9:
                holder.order_status_picture_img.setImageResource(R.mipmap.jxz);
                holder.tv_deposit.setTextColor(Color.parseColor("#ff333333"));
                holder.tv_tail_payment.setTextColor(Color.parseColor("#fffe4828"));
                holder.tv_deposit.setText(formatMoney(rb.earnestMoney, "—"));
                holder.tv_tail_payment.setText(formatMoney(rb.finalPaymentAmount, "—"));
                holder.tv_order_status_picture.setText("进行中");
                holder.tv_status.setText(rb.statusDesc);
                holder.ly_placeholder.setVisibility(View.GONE);
                break;
            // Status 10 sends the order to the host's onConfirmReceipt directly, with no dialog.
            case 10:
                holder.order_status_picture_img.setImageResource(R.mipmap.jxz);
                holder.tv_deposit.setTextColor(Color.parseColor("#ff333333"));
                holder.tv_tail_payment.setTextColor(Color.parseColor("#fffe4828"));
                holder.tv_deposit.setText(formatMoney(rb.earnestMoney, "—"));
                holder.tv_tail_payment.setText(formatMoney(rb.finalPaymentAmount, "—"));
                holder.tv_order_status_picture.setText("进行中");
                holder.tv_status.setText(rb.statusDesc);
                holder.ly_placeholder.setVisibility(View.VISIBLE);
                holder.btn_cancel.setVisibility(View.GONE);
                holder.btn_submits.setText("确认收货");
                holder.btn_submits.setVisibility(View.VISIBLE);
                holder.btn_submits.setOnClickListener(view -> {
                    if (onRecyclerViewItemClickListener != null) {
                        onRecyclerViewItemClickListener.onConfirmReceipt(rb);
                    }
                });
                break;
            // Status 11 is laid out like status 9 and uses a different status image.
            case 11:
                holder.order_status_picture_img.setImageResource(R.mipmap.ywc);
                holder.tv_deposit.setTextColor(Color.parseColor("#ff333333"));
                holder.tv_tail_payment.setTextColor(Color.parseColor("#fffe4828"));
                holder.tv_deposit.setText(formatMoney(rb.earnestMoney, "—"));
                holder.tv_tail_payment.setText(formatMoney(rb.finalPaymentAmount, "—"));
                holder.tv_order_status_picture.setText("进行中");
                holder.tv_status.setText(rb.statusDesc);
                holder.ly_placeholder.setVisibility(View.GONE);
                break;
            // subStatus 0 through 3 produce identical rows. Only 4 shows the placeholder area and
            // the acceptance button. Any other subStatus sets no label or status text, so those
            // stay cleared, but it still gets the lines after the if-chain.
            case 12:
                if (rb.subStatus == 0) {
                    holder.tv_order_status_picture.setText("验收中");
                    holder.tv_status.setText(rb.statusDesc);
                    holder.ly_placeholder.setVisibility(View.GONE);
                } else if (rb.subStatus == 1) {
                    holder.tv_order_status_picture.setText("验收中");
                    holder.tv_status.setText(rb.statusDesc);
                    holder.ly_placeholder.setVisibility(View.GONE);
                } else if (rb.subStatus == 2) {
                    holder.tv_order_status_picture.setText("验收中");
                    holder.tv_status.setText(rb.statusDesc);
                    holder.ly_placeholder.setVisibility(View.GONE);
                } else if (rb.subStatus == 3) {
                    holder.tv_order_status_picture.setText("验收中");
                    holder.tv_status.setText(rb.statusDesc);
                    holder.ly_placeholder.setVisibility(View.GONE);
                } else if (rb.subStatus == 4) {
                    holder.tv_order_status_picture.setText("验收中");
                    holder.tv_status.setText(rb.statusDesc);
                    holder.ly_placeholder.setVisibility(View.VISIBLE);
                    holder.btn_submits.setText("验收确认");
                    holder.btn_submits.setVisibility(View.VISIBLE);
                    holder.btn_cancel.setVisibility(View.GONE);
                    // Acceptance reaches the host's onConfirmAcceptance only after the dialog's
                    // confirm; dismissing with onCancle does nothing.
                    holder.btn_submits.setOnClickListener(view -> {
                        TipDialog tipdialog=new TipDialog(mContext);
                        tipdialog.show("提示", "是否确认验收，请仔细确认验收师傅的验收结果", new TipDialog.OnActionListener() {
                            @Override
                            public void onConfirm() {
                                if (onRecyclerViewItemClickListener!=null){
                                    onRecyclerViewItemClickListener.onConfirmAcceptance(rb);
                                }
                            }

                            @Override
                            public void onCancle() {

                            }
                        });
                    });
                }
                // Runs for every subStatus, including values with no branch above, so status 12
                // always gets this image and both formatted amounts.
                holder.order_status_picture_img.setImageResource(R.mipmap.jxz);
                holder.tv_deposit.setTextColor(Color.parseColor("#ff333333"));
                holder.tv_tail_payment.setTextColor(Color.parseColor("#fffe4828"));
                holder.tv_deposit.setText(formatMoney(rb.earnestMoney, "—"));
                holder.tv_tail_payment.setText(formatMoney(rb.finalPaymentAmount, "—"));

                break;
            // Status 13 hides the status text and opens OrderEvaluateActivity with the order id
            // itself, without going through the host listener.
            case 13:
                holder.order_status_picture_img.setImageResource(R.mipmap.pj);
                holder.tv_status.setVisibility(View.GONE);
                holder.tv_deposit.setTextColor(Color.parseColor("#ff333333"));
                holder.tv_tail_payment.setTextColor(Color.parseColor("#fffe4828"));
                holder.tv_deposit.setText(formatMoney(rb.earnestMoney, "—"));
                holder.tv_tail_payment.setText(formatMoney(rb.finalPaymentAmount, "—"));
                holder.tv_order_status_picture.setText("待评价");
                holder.ly_placeholder.setVisibility(View.VISIBLE);
                holder.btn_cancel.setVisibility(View.GONE);
                holder.btn_submits.setText("去评价");
                holder.btn_submits.setVisibility(View.VISIBLE);
                holder.btn_submits.setOnClickListener(view -> {
                    OrderEvaluateActivity.start(mContext, rb.id);
                });
                break;
            // Status 14 shows the amounts with no buttons and hides both the status text and the
            // placeholder area.
            case 14:
                holder.order_status_picture_img.setImageResource(R.mipmap.ywc);
                holder.ly_placeholder.setVisibility(View.GONE);
                holder.tv_status.setVisibility(View.GONE);

                holder.tv_order_status_picture.setText("已完成");
                holder.tv_deposit.setText(formatMoney(rb.earnestMoney, "—"));
                holder.tv_tail_payment.setText(formatMoney(rb.finalPaymentAmount, "—"));

                holder.tv_deposit.setTextColor(Color.parseColor("#ff333333"));
                holder.tv_tail_payment.setTextColor(Color.parseColor("#fffe4828"));
                break;
            // Statuses 20 and 21 share the same image, hide both money rows, the placeholder area
            // and the status text, and differ only in the label.
            case 20:
                holder.order_status_picture_img.setImageResource(R.mipmap.ddqx);
                holder.ly_deposit.setVisibility(View.GONE);
                holder.ly_tail_payment.setVisibility(View.GONE);
                holder.ly_placeholder.setVisibility(View.GONE);
                holder.tv_status.setVisibility(View.GONE);
                holder.tv_order_status_picture.setText("订单已取消");
                break;
            case 21:
                holder.order_status_picture_img.setImageResource(R.mipmap.ddqx);
                holder.ly_deposit.setVisibility(View.GONE);
                holder.ly_tail_payment.setVisibility(View.GONE);
                holder.ly_placeholder.setVisibility(View.GONE);
                holder.tv_status.setVisibility(View.GONE);
                holder.tv_order_status_picture.setText("已关闭");
                break;
        }
        //绑定点击事件
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecyclerViewItemClickListener != null) {
                    // Looks the bean up in mData at click time using the position captured at bind
                    // time, unlike the buttons, which use the captured rb.
                    onRecyclerViewItemClickListener.onToDetail(mData.get(position));
                }
            }
        });
    }

    /**
     * Only stores the value; it does not rebind or notify.
     */
    public void setPosition(int position) {
        currentPosition = position;

    }


    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so a null list passed to setData does not make
        // the count fail.
        if (mData != null && !mData.isEmpty()) {
            return mData.size();
        }
        return 0;
    }


    /**
     * Looks up each child view once, when the row is created, so binding does not search the tree.
     * Each cast must match the view type in item_all_orders_list, or the constructor throws
     * ClassCastException.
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
         * Private, but the enclosing adapter can still reach it, because Java lets an outer class
         * use its nested class's private members.
         */
        private RelativeLayout ly_placeholder;
        public LinearLayout ly_placeholder_view;

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole inflated row. The adapter puts the detail click listener on it.
            rootView = itemView;
            order_status_picture_img = (ImageView) itemView.findViewById(R.id.order_status_picture_img);
            tv_order_status_picture = (TextView) itemView.findViewById(R.id.tv_order_status_picture);
            tv_designer = (TextView) itemView.findViewById(R.id.tv_designer);
            ly_designer = (LinearLayout) itemView.findViewById(R.id.ly_designer);
            tv_factory = (TextView) itemView.findViewById(R.id.tv_factory);
            ly_factory = (LinearLayout) itemView.findViewById(R.id.ly_factory);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            btn_submits = (TextView) itemView.findViewById(R.id.btn_submits);
            btn_cancel = (TextView) itemView.findViewById(R.id.btn_cancel);
            tv_tail_payment = (TextView) itemView.findViewById(R.id.tv_tail_payment);
            tv_tail_payment_view = (TextView) itemView.findViewById(R.id.tv_tail_payment_view);
            tv_deposit = (TextView) itemView.findViewById(R.id.tv_deposit);
            ly_tail_payment = (LinearLayout) itemView.findViewById(R.id.ly_tail_payment);
            ly_deposit = (LinearLayout) itemView.findViewById(R.id.ly_deposit);
            tv_deposit_view = (TextView) itemView.findViewById(R.id.tv_deposit_view);
            ly_order_time = (LinearLayout) itemView.findViewById(R.id.ly_order_time);
            tv_order_number_view = (TextView) itemView.findViewById(R.id.tv_order_number_view);
            tv_order_number = (TextView) itemView.findViewById(R.id.tv_order_number);
            tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
            ly_order_number = (LinearLayout) itemView.findViewById(R.id.ly_order_number);
            tv_order_time_view = (TextView) itemView.findViewById(R.id.tv_order_time_view);
            ly_placeholder = (RelativeLayout) itemView.findViewById(R.id.ly_placeholder);
            ly_placeholder_view = (LinearLayout) itemView.findViewById(R.id.ly_placeholder_view);
        }
    }

    /**
     * 定义接口，用于外部调用时，设置点击事件
     *
     */
    public interface OnItemClickListener {
        /**
         * Every callback receives the bound order bean and is only called when a listener is set;
         * this one is called from any row tap.
         */
        public void onToDetail(OrderListBean.RowsBean list); //跳转详情页

        /**
         * Called by the status-7 button, with no dialog.
         */
        public void onSignContract(OrderListBean.RowsBean list);  //签订合同

        /**
         * Called only for status 12 with subStatus 4, after the dialog is confirmed.
         */
        public void onConfirmAcceptance(OrderListBean.RowsBean list);  //验收确认

        /**
         * Called by the status-10 button, with no dialog.
         */
        public void onConfirmReceipt(OrderListBean.RowsBean list); //确认收货

        /**
         * Called only for status 2, after the cancel dialog is confirmed.
         */
        public void onCancleOrder(OrderListBean.RowsBean list); //取消订单

    }

}
