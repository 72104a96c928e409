/*
 * Callbacks a view implements to receive account-cancellation results: one general success
 * callback and one per user role (measuring, designer, acceptance engineer, factory, installer),
 * each passing a ReturnLogoutBen, plus error reporting inherited from ErrorMessageView.
 */
package com.zx.eselected.client.logout.view;

import com.zx.eselected.client.logout.entity.ReturnLogoutBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface LogoutView extends ErrorMessageView {

    /**
     * 注销账号成功
     */
    void onLoggedOutSuccessfullySuccess(ReturnLogoutBen ben);

    /**
     * 量尺注销账号
     */
    void onMeasuringScaleCellation(ReturnLogoutBen ben);

    /**
     *  设计师注销账号
     */
    void onDesignercancellation(ReturnLogoutBen ben);

    /**
     * 验收工程师注销账号
     */
    void onAcceptanceEngineerCancellation(ReturnLogoutBen ben);
    /**
     * 工厂人注销账号
     */
    void onFactoryCancellation(ReturnLogoutBen ben);
    /**
     * 安装人员注销账号
     */
    void onInstallCellation(ReturnLogoutBen ben);

}
