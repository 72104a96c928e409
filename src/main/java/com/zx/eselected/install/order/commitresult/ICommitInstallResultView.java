/*
 * Callbacks for a screen that shows an install order's detail, the outcome of committing install
 * results and error text; it also inherits ILoadingView's members.
 */
package com.zx.eselected.install.order.commitresult;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.install.order.detail.InstallOrderDetailBean;

public interface ICommitInstallResultView extends ILoadingView {
    void showErrTip(String err);
    //获取订单详情成功
    void onGetOrderDetail(InstallOrderDetailBean bean);
    //提交安装结果回调
    void onCommitResult(CommonResultBean bean);
}
