/*
 * Callbacks the presenter uses to drive the design-commit screen: loading state, error tips, and
 * delivery of the fetched order detail and of a successful commit.
 */
package com.zx.eselected.designer.order.designcommit;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.designer.order.detail.DesignerOrderDetailBean;

public interface IDesignCommitView extends ILoadingView {
    void showErrTip(String message);
    void onGetOrderDetail(DesignerOrderDetailBean orderDetailBean);
    void onCommitResult(CommonResultBean resultBean);
}
