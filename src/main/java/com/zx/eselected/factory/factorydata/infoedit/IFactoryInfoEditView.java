/*
 * Main-thread callbacks from FactoryInfoEditPresenter for error text, loaded details and the edit
 * reply; showLoading and hideLoading come from ILoadingView.
 */
package com.zx.eselected.factory.factorydata.infoedit;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.factory.factorydata.entity.ReturnMyFactoryDetailsBen;

public interface IFactoryInfoEditView extends ILoadingView {
    void showErrTip(String errorText);
    void onGetFactoryDetail(ReturnMyFactoryDetailsBen returnMyFactoryDetailsBen);
    void onEditResult(CommonResultBean commonResultBean);
}
