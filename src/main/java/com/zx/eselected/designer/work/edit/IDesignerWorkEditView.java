/*
 * Callbacks the edit presenter invokes on the main thread: one per successful load or save, plus
 * showErrTip for every failure; showLoading and hideLoading come from ILoadingView.
 */
package com.zx.eselected.designer.work.edit;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.desinger.work.detail.DesignerWorkDetailBean;
import com.zx.eselected.designer.publishopt.StyleListBean;
import com.zx.eselected.designer.publishopt.TypeListBean;

public interface IDesignerWorkEditView extends ILoadingView {
	void onGetDetail(DesignerWorkDetailBean detailBean);

	void onGetStyleList(StyleListBean styleListBean);

	void onGetTypeList(TypeListBean typeListBean);

	void onEditResult(CommonResultBean resultBean);

	void showErrTip(String msg);
}
