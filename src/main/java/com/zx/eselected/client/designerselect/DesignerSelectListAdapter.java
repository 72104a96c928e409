/*
 * Shows a RecyclerView list of designers and lets the user confirm one and go on to pay an
 * intention deposit. onBindViewHolder fills each row from a RowsBean and wires three clicks: the
 * avatar opens a full-size image, the row goes to the item listener's onToDetail, and the confirm
 * button opens a dialog. The dialog asks IntentOrderPresenter for the deposit amount, and the
 * answer comes back through the IntentOrderView callback onGetIntentionMoney. That callback writes
 * into the dialog's text view and stores the amount that the pay button later passes to
 * PayIntentActivity, so the adapter holds shared state between the dialog and the callback.
 */
package com.zx.eselected.client.designerselect;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.bigimg.BigImgUtil;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.intent.presenter.IntentOrderPresenter;
import com.zx.eselected.client.intent.util.IntentOrderBean;
import com.zx.eselected.client.intent.util.PlatFormSettingBean;
import com.zx.eselected.client.intent.view.IntentOrderView;
import com.zx.eselected.client.pay.PayIntentActivity;
import com.zx.eselected.client.toools.UnitUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DesignerSelectListAdapter extends RecyclerView.Adapter<DesignerSelectListAdapter.ViewHolder> implements IntentOrderView {

    /**
     * Backing list for the rows. It starts empty, so getItemCount is 0 until data arrives.
     */
    public List<DesignerSelectListBen.RowsBean> mData = new ArrayList<>();
    private String mCartId;
    private Context mcontext;
    private OnItemClickListener onRecyclerViewItemClickListener;
    private IntentOrderPresenter orderPresenter;
    /**
     * Setting ID passed to the presenter to look up the deposit amount.
     */
    private Long Intention_ID = 101L;
    /**
     * Deposit amount last received in onGetIntentionMoney. It stays 0 until the first response,
     * and that 0 is what the pay button sends if it is pressed earlier.
     */
    private double mTotalPay = 0;
    int currentPosition = 0;
    /**
     * Deposit label of the dialog opened most recently. showConfirmDialog sets it before asking
     * for the amount, so onGetIntentionMoney always writes into that dialog.
     */
    TextView text;

    /**
     * Builds the presenter with this adapter as its view, so presenter results come back to the
     * callbacks below.
     */
    public DesignerSelectListAdapter(Context context, String cartid) {
        mcontext = context;
        orderPresenter = new IntentOrderPresenter(this, mcontext);
        mCartId = cartid;
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onToDetail(DesignerSelectListBen.RowsBean designer);

        void onChat(DesignerSelectListBen.RowsBean designer);

        void onConfirmDesigner(DesignerSelectListBen.RowsBean designer);
    }

    /**
     * Replaces the list reference without copying it or notifying the RecyclerView. The caller
     * must call a notify method, and later appendData calls add into this same caller-owned list.
     */
    public void setData(List<DesignerSelectListBen.RowsBean> mDatas) {
        this.mData = mDatas;
    }

    /**
     * Adds into whatever list setData last supplied. The caller must notify the RecyclerView of
     * the inserted range.
     */
    public void appendData(List<DesignerSelectListBen.RowsBean> mDatas) {
        this.mData.addAll(mDatas);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_designer_select_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DesignerSelectListBen.RowsBean rb = mData.get(position);

        // Corner radius of 50 dp converted to pixels. It is shared, together with a center crop,
        // by the main avatar and the small comment avatars.
        int round = UnitUtils.dp2px(mcontext, 50);
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(round, 0,
                RoundedCornersTransformation.CornerType.ALL);
        MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(), transformation);

        // Loads the avatar with a 400 ms cross-fade. A failed or missing load falls back to the
        // app logo.
        Glide.with(mcontext)
                .load(rb.getAvatar())
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .error(R.mipmap.logo_v2)
                .into(holder.iv_pic);

        holder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = rb.getAvatar();
                // Rows without an avatar URL ignore the tap. Otherwise a one-item list opens at
                // index 0 in the big image viewer.
                if (StringUtils.isEmpty(url)) return;
                List<String> urls = Collections.singletonList(url);
                BigImgUtil.showBigImg(mcontext, urls, 0);
            }
        });

        holder.tv_name.setText(rb.getNickname());

        // Status values other than 1 and 2 hide both views, so a recycled holder shows no stale
        // status.
        if (rb.getServiceStatus() == 1) {
            holder.online_sure.setVisibility(View.VISIBLE);
            holder.online_stop.setVisibility(View.GONE);
        } else if (rb.getServiceStatus() == 2) {
            holder.online_sure.setVisibility(View.GONE);
            holder.online_stop.setVisibility(View.VISIBLE);
        } else {
            holder.online_sure.setVisibility(View.GONE);
            holder.online_stop.setVisibility(View.GONE);
        }

        // Both gender icons are hidden first, so a recycled holder loses its old icon. 1 shows the
        // male icon, 0 the female icon, and null or any other value shows neither.
        holder.tv_man.setVisibility(View.GONE);
        holder.tv_woman.setVisibility(View.GONE);
        Long gender = rb.getGender();
        if (gender != null) {
            if (gender == 1) {
                holder.tv_man.setVisibility(View.VISIBLE);
            } else if (gender == 0) {
                holder.tv_woman.setVisibility(View.VISIBLE);
            }
        }

        if (rb.evaluateAvatarList != null && rb.evaluateAvatarList.size() != 0) {
            holder.comments_layout.setVisibility(View.VISIBLE);
            // Clearing first keeps a recycled holder from piling up avatars from earlier rows.
            // Each reviewer avatar is then added as a fresh 16 dp square image view.
            holder.comments_imgs_layout.removeAllViews();
            for (int i = 0; i < rb.evaluateAvatarList.size(); i++) {
                String url = rb.evaluateAvatarList.get(i);
                ImageView imgView = (ImageView) LayoutInflater.from(mcontext)
                        .inflate(R.layout.designer_select_list_comment_head_img, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UnitUtils.dp2px(mcontext, 16),
                        UnitUtils.dp2px(mcontext, 16));
                imgView.setLayoutParams(layoutParams);
                Glide.with(mcontext).load(url)
                        .transition(DrawableTransitionOptions.withCrossFade(400))
                        .apply(RequestOptions.bitmapTransform(multiTransformation))
                        .into(imgView);
                holder.comments_imgs_layout.addView(imgView);
            }
        } else {
            holder.comments_layout.setVisibility(View.GONE);
        }

        holder.tv_power.setText(rb.getScoreLevel());
        holder.tv_myself.setText(rb.getWorkExperience());
        // Example: a customer count of 12 and work years of 3 give "成交12单·从业3".
        holder.tv_desc.setText("成交" + rb.getCustomerCount() + "单·从业" + rb.getWorkYears());

        // The row tap goes to onToDetail only when a listener is set. Without a listener, the tap
        // does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewItemClickListener != null)
                    onRecyclerViewItemClickListener.onToDetail(rb);
            }
        });

        holder.confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(rb);
            }
        });
    }

    /**
     * Builds a new dialog on each tap and starts fetching the deposit amount right away. The label
     * fills in when the presenter calls onGetIntentionMoney, which may happen after the dialog is
     * already showing.
     */
    private void showConfirmDialog(DesignerSelectListBen.RowsBean designer) {
        Dialog mCameraDialog = new Dialog(mcontext, R.style.CustomDialogTheme);
        View root = LayoutInflater.from(mcontext).inflate(R.layout.dialog_intentmoney_pay, null);
        mCameraDialog.setContentView(root);
        text = mCameraDialog.findViewById(R.id.text3);
        GetText();
        Button cancel = (Button) root.findViewById(R.id.btn_cancel);
        Button payIntent = (Button) root.findViewById(R.id.btn_agree_pay);

        cancel.setOnClickListener(v -> {
            mCameraDialog.dismiss();
        });
        // Dismisses the dialog, then starts PayIntentActivity with the designer's fields, the
        // whole bean, the cart ID and the current mTotalPay. Any exception while building or
        // starting the intent is printed and swallowed, so the dialog simply closes.
        payIntent.setOnClickListener(v -> {
            mCameraDialog.dismiss();
            try {
              Intent intent1 = new Intent(mcontext, PayIntentActivity.class);
              intent1.putExtra("designer_id",designer.getId());
              intent1.putExtra("member_id",designer.getMemberId());
              intent1.putExtra("designer_name",designer.getNickname());
              intent1.putExtra("work_experience",designer.getWorkExperience());
              intent1.putExtra("avatar_url",designer.getAvatar());
              intent1.putExtra("customerCount",designer.getCustomerCount());
              intent1.putExtra("workYears",designer.getWorkYears());
              intent1.putExtra("intention_money",mTotalPay);
              intent1.putExtra("cartID",mCartId);
              intent1.putExtra("designer",designer);
              // The score is added only when it is present, sent as a float. Without a score, the
              // activity receives no "score" extra.
              if (designer.getScore()!=null){
                  intent1.putExtra("score",designer.getScore().floatValue());
              }
                mcontext.startActivity(intent1);
            }catch (Exception e){e.printStackTrace();}
        });
        mCameraDialog.show();

    }

    private void GetText() {
       orderPresenter.showIntentionOrderMoney(Intention_ID);
    }

    public void setPosition(int position) {
        currentPosition = position;
    }


    /**
     * Stores the customization amount, then shows it rounded half-up to two decimals. For example,
     * 12.5 shows "12.50" and 99.995 shows "100.00".
     */
    @Override
    public void onGetIntentionMoney(final PlatFormSettingBean resultBean) {
        mTotalPay = resultBean.getData().getContent().getCustomization();
        text.setText(BigDecimal.valueOf(mTotalPay).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString());

    }

    @Override
    public void onAddIntentionOrderSuccess(IntentOrderBean resultBean) {
    }

    @Override
    public void showErrTip(String err) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String err) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0, so the RecyclerView shows no rows.
        return mData == null || mData.isEmpty() ? 0 : mData.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding only sets values and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout online_status;
        public TextView online_sure;
        public ImageView tv_man;
        public ImageView tv_woman;
        public TextView tv_power;
        public TextView tv_myself;
        public TextView online_stop;
        public ImageView iv_pic;
        public TextView tv_name;
        public TextView tv_desc;
        public TextView tv_experience;
        public ImageView rating_status_img;
        public TextView confirm_btn;
        public LinearLayout comments_layout;
        public LinearLayout comments_imgs_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            comments_layout = itemView.findViewById(R.id.comments_layout);
            comments_imgs_layout = itemView.findViewById(R.id.comments_item_head_imgs);
            online_status = itemView.findViewById(R.id.online_tip);
            online_sure = itemView.findViewById(R.id.sure);
            tv_man = itemView.findViewById(R.id.man);
            tv_woman = itemView.findViewById(R.id.woman);
            tv_power = itemView.findViewById(R.id.power);
            tv_myself = itemView.findViewById(R.id.myself);
            online_stop = itemView.findViewById(R.id.stop);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_name = itemView.findViewById(R.id.designer_name);
            tv_desc = itemView.findViewById(R.id.desc);
            confirm_btn = itemView.findViewById(R.id.confirm_btn);
        }
    }
}
