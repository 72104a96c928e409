/*
 * Renders a design-communication card for a DesignCommunicationMessageBean, choosing the title,
 * description and an optional action button from the message status. Order data such as designer,
 * member, reference id and earnest money comes from the shared DesignCache, not from the message,
 * and is read again each time a card is bound. Each action status gives the button a fixed label
 * and a click handler that opens a native screen or an H5 page through MPNebula. Other statuses
 * only show the message title and description.
 */
package com.zx.eselected.client.chat.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.zx.eselected.R;
import com.zx.eselected.client.chat.DesignCache;
import com.zx.eselected.client.chat.DesignCommunicateBean;
import com.zx.eselected.client.chat.page.EffectConfirmActivity;
import com.zx.eselected.client.chat.page.QuotationConfirmActivity;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.utils.RoleUtils;
import com.zx.eselected.client.pay.ValuationDetailsActivity;

import java.math.BigDecimal;

public class DesignCommunicationMessageHolder extends MessageContentHolder {
    public DesignCommunicateBean dBean;
    /**
     * Earnest money text, rounded to two decimals, from which intent_money is parsed; both are
     * rebuilt on every bind.
     */
    private String moneyStr   = "";
    /**
     * Amount passed to ValuationDetailsActivity. The status-23 click handler reads this field when
     * clicked, so it holds the value from this holder's most recent bind.
     */
    private double intent_money;

    public DesignCommunicationMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        DesignCommunicationMessageBean m = (DesignCommunicationMessageBean) msg;

        // 標題、描述與狀態按鈕
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        TextView tvDesc  = itemView.findViewById(R.id.tv_desc);

        TextView tvStatus = itemView.findViewById(R.id.tv_status);
        // Holders are recycled, so the button is hidden and its listener cleared first; otherwise
        // a card with a plain status would keep the button from an action card bound earlier.
        tvStatus.setVisibility(View.GONE);
        tvStatus.setOnClickListener(null);

        // With nothing cached, the ids fall back to 0 and refId to an empty string, and the
        // status-23 button forwards them as they are.
        DesignCommunicateBean bean = DesignCache.get();
        long designerId = bean != null ? bean.designerId : 0;
        long memberId = bean != null ? bean.memberId : 0;
        String refId = bean != null ? bean.refId : "";

        // 顯示用金額文字與交給付款頁的數字（一致）
        if (bean != null) {
            // Rounds half up to two places, so 12.345 becomes "12.35" and then 12.35; the number
            // sent to the payment page therefore matches the displayed text.
            moneyStr = bean.designEarnestMoney.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            intent_money  = Double.parseDouble(moneyStr);
        } else {
            moneyStr = "";
            intent_money = 0;
        }

        // Only statuses 16, 5, 23, 7 and 15 show a button; every other value, listed or default,
        // only sets the title and description.
        switch (m.status) {

            case 1:
                tvTitle.setText(m.title);
                tvDesc.setText(m.desc);
 break;
            case 16: // ==== 上传方案 ====
                tvTitle.setText(m.title.isEmpty() ? "上传方案" : m.title);
                tvDesc.setText(m.desc.isEmpty()  ? "请上传设计 / 报价方案" : m.desc);

                tvStatus.setText("去上传");
                tvStatus.setBackgroundResource(R.drawable.bg_tag_orange);
                tvStatus.setVisibility(View.VISIBLE);

                tvStatus.setOnClickListener(v -> {
                    Context context1 = v.getContext();
                    // Both bid ids are URI-encoded, and the logged-in user's token is appended as
                    // the authorization parameter.
                    MPNebula.startUrl(String.format(Constants.H5_UPLOAD_PLAN_URL+"?bidInvitationId=%s&bidSubmissionId=%s&authorization=%s",
                            Uri.encode(m.bidInvitationId),Uri.encode(m.bidSubmissionId),User.getInstance(context1).getToken()));
                });
 break;

            case 5:// ==== 確認報價單 ====
                tvTitle.setText(m.title.isEmpty() ? "确认报价" : m.title);
                tvDesc.setText(m.desc.isEmpty()  ? "请确认报价明细" : m.desc);

                tvStatus.setText("去确认");
                tvStatus.setBackgroundResource(R.drawable.bg_tag_orange);
                tvStatus.setVisibility(View.VISIBLE);

                tvStatus.setOnClickListener(v -> {
                    Context context = v.getContext();
                    // The cache is read at click time, so if it has been cleared the activity
                    // receives a null customizationOrderId.
                    DesignCommunicateBean bean2 = DesignCache.get();
                    String customizationOrderId = bean2 != null ? bean2.customizationOrderId : null;
                    Intent intent = new Intent(context, QuotationConfirmActivity.class);
                    intent.putExtra(
                            "customizationOrderId",
                            customizationOrderId
                    );
                    context.startActivity(intent);
                });
                break;

            case 23: // ==== 定金通知 ====
                tvTitle.setText(m.title.isEmpty() ? "确认估价" : m.title);
                tvDesc.setText(m.desc.isEmpty()  ? "请确认设计师发送的估价清单，并支付定金 （估价的5%） 以开启后续流程。" : m.desc);

                tvStatus.setText("查看估价");
                // The application context from the chat service is used both for the role check
                // and to build the intent.
                Context context = TUIChatService.getAppContext();
                if (!RoleUtils.isDesigner(context)){//設計師端不顯示
                    tvStatus.setBackgroundResource(R.drawable.bg_tag_orange);
                    tvStatus.setVisibility(View.VISIBLE);
                    // designerId, memberId and refId are the locals captured at bind time, while
                    // intent_money is read from the field when the button is clicked.
                    tvStatus.setOnClickListener(v -> {
                        Intent intent = new Intent(context, ValuationDetailsActivity.class);
                        intent.putExtra("designerId", designerId);
                        intent.putExtra("memberId", memberId);
                        intent.putExtra("intent_money", intent_money);
                        intent.putExtra("customizationOrderId", refId);
                        // Clearing the cache before launch means later binds and clicks in this
                        // chat find no cached bean, so ids become 0, refId becomes empty and the
                        // other buttons fall back to message values or null.
                        DesignCache.clear();
                        ActivityUtils.startActivity(intent);
                    });
                }else {
                    tvStatus.setVisibility(View.GONE);
                }
                break;
            case 2:
                tvTitle.setText(m.title);
                tvDesc.setText(m.desc);
        break;
            case 3:
                tvTitle.setText(m.title);
                tvDesc.setText(m.desc);
           break;
            case 4:
                tvTitle.setText(m.title);
                tvDesc.setText(m.desc);
         break;
            case 6:
                tvTitle.setText(m.title);
                tvDesc.setText(m.desc);
         break;
            case 7: // ==== 確認效果圖 ====
                tvTitle.setText(m.title.isEmpty() ? "确认效果图" : m.title);
                tvDesc.setText(m.desc.isEmpty()  ? "请确认设计图，并按下确认按钮" : m.desc);

                tvStatus.setText("查看");
                tvStatus.setBackgroundResource(R.drawable.bg_tag_orange);
                tvStatus.setVisibility(View.VISIBLE);

                tvStatus.setOnClickListener(v -> {
                    Context context1 = v.getContext();
                    Intent intent = new Intent(context1, EffectConfirmActivity.class);
                    DesignCommunicateBean bean1 = DesignCache.get();
                    System.out.println("bean1 = " + bean1);
                    // The order id is read from the cache at click time, else from the message.
                    intent.putExtra("designOrderId", bean1 != null ? bean1.designOrderId : m.designOrderId);
                    context1.startActivity(intent);
                });
              break;
            case 8:
                tvTitle.setText(m.title);
                tvDesc.setText(m.desc);
             break;

            case 15: // ==== 确认方案 ====
                tvTitle.setText(m.title.isEmpty() ? "确认方案" : m.title);
                tvDesc.setText(m.desc.isEmpty()  ? "请确认工厂方案" : m.desc);

                tvStatus.setText("查看");
                tvStatus.setBackgroundResource(R.drawable.bg_tag_orange);
                tvStatus.setVisibility(View.VISIBLE);

                tvStatus.setOnClickListener(v -> {
                    Context context1 = v.getContext();
                    // memberid is the logged-in user's id from User, not the message's memberId,
                    // and only bidInvitationId is URI-encoded.
                    MPNebula.startUrl(String.format(Constants.H5_CONFIRM_PLAN_URL+"?memberid=%s&bidInvitationId=%s&authorization=%s",
                            User.getInstance(context1).getId(),Uri.encode(m.bidInvitationId),User.getInstance(context1).getToken()));
                });
                break;
            case 17:
                tvTitle.setText(m.title);
                tvDesc.setText(m.desc);
      break;

            case 20:
                tvTitle.setText(m.title);
                tvDesc.setText(m.desc);
                break;

        default:
            tvTitle.setText(m.title);
            tvDesc.setText(m.desc);
             break;
        }
    }

    @Override
    public int getVariableLayout() {
        // This layout must contain tv_title, tv_desc and tv_status, which layoutVariableViews
        // looks up on every bind.
        return R.layout.msg_deposit_notice;
    }
}
