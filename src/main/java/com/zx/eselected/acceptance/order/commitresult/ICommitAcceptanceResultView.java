/*
 * Callbacks the presenter drives: loading from ILoadingView, a message tip, and one callback for
 * each successful request.
 */
package com.zx.eselected.acceptance.order.commitresult;

import com.zx.eselected.acceptance.order.detail.AcceptanceOrderDetailBean;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;

public interface ICommitAcceptanceResultView extends ILoadingView {
    /**
     * Used for error messages and also for the success message after submitting.
     */
    void showErrTip(String tip);
    //获取验收详情
    void onGetOrderDetail(AcceptanceOrderDetailBean mInstallOrderDetail);
    //提交验收结果
    void onCommitResult(CommonResultBean resultBean);
}
