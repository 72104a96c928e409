/*
 * Callbacks that DesignCommunicateDetailPresenter uses to report errors, product details and the
 * looked-up designer id to its screen on the main thread.
 */
package com.zx.eselected.client.designcommunicate.detail;

import com.zx.eselected.client.chat.DesignCommunicateBean;
import com.zx.eselected.client.chat.UserRoleIDBean;
import com.zx.eselected.client.common.ILoadingView;

public interface IDesignCommunicateDetailView extends ILoadingView {
    void showErrTip(String errTip);

    void onGetDesignCommunicateDetail(DesignCommunicateBean bean);

    void onGetUserDesignerID(UserRoleIDBean bean);
}
