/*
 * Callbacks for a screen that submits entry applications: one success method per application kind,
 * each receiving the shared operation-result bean. Error and loading hooks come from
 * ErrorMessageView and ILoadingView.
 */
package com.zx.eselected.client.mine.enterapply.authentication.view;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface EnterApplyAddView extends ErrorMessageView, ILoadingView {
    void onFactoryMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen response);
    void onDesignMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen response);
    void onMeasureMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen response);
    void onInspectingMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen response);
    void onInstallMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen response);
}
