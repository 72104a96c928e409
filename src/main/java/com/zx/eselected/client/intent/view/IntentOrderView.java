package com.zx.eselected.client.intent.view;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.intent.util.IntentOrderBean;
import com.zx.eselected.client.intent.util.PlatFormSettingBean;

/**
 * Callbacks IntentOrderPresenter delivers: the intention-money setting and the created
 * intention order.
 */
public interface IntentOrderView extends ILoadingView {
    void onGetIntentionMoney(PlatFormSettingBean resultBean);

    void onAddIntentionOrderSuccess(IntentOrderBean resultBean);

    void showErrTip(String err);
}
