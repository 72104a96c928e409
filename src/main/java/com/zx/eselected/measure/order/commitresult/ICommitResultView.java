/*
 * Callbacks the presenter uses to report a fetched order detail, a successful commit, or an error
 * text, alongside the inherited loading methods.
 */
package com.zx.eselected.measure.order.commitresult;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.measure.order.detail.MeasureOrderDetailBean;

public interface ICommitResultView extends ILoadingView {

    void onGetOrderDetail(MeasureOrderDetailBean detailBean);

    void onCommitResult(CommonResultBean resultBean);

    void showErrTip(String tip);
}
