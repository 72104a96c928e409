/*
 * Defines the screen side of the refund flow: the refund reply arrives through
 * onGetIntentionRefund and failure text through showErrTip, with loading display inherited from
 * ILoadingView.
 */
package com.zx.eselected.client.intent.view;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.intent.util.IntentRefundBean;

/**
 * Callbacks IntentRefundPresenter delivers: the intention-money refund reply.
 */
public interface IntentRefundView extends ILoadingView {
    void onGetIntentionRefund(IntentRefundBean resultBean);

    void showErrTip(String tip);
}
