/*
 * Callbacks for showing an update prompt or an error tip, on top of ILoadingView's members.
 */
package com.zx.eselected.client.set.checkupdate;

import com.vector.update_app.UpdateAppManager;
import com.zx.eselected.client.common.ILoadingView;

public interface ICheckUpdateView extends ILoadingView {
    void showUpdateDialog(CheckUpdateBean updateBean, UpdateAppManager updateAppManager);
    void showErrTip(String err);
}
