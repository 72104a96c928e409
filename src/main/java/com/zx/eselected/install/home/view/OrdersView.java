/*
 * Callback interface for a view that receives installer-order results: a page, a detail, an
 * "espeak" result, arrive, delete, submit, summary and assign. Each method takes the one returned
 * bean for its request, and failures arrive through the inherited ErrorMessageView instead.
 */
package com.zx.eselected.install.home.view;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.install.home.entity.ReturnInstallOrderInstallArriveBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallAssignBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallDeleteBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallDetailBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallPageBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallSubmitBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallSummaryBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallespeakBen;

/**
 * Implementers get one call per finished request, so each method must handle its own bean without
 * assuming any other callback has run first.
 */
public interface OrdersView extends ErrorMessageView {
    void onInstallerOrderInstallPage(ReturnInstallerOrderInstallPageBen reserve);

    void onInstallerOrderInstallDetail(ReturnInstallerOrderInstallDetailBen reserve);
    void onInstallerOrderInstallespeak(ReturnInstallerOrderInstallespeakBen reserve);
    void onInstallOrderInstallArrive(ReturnInstallOrderInstallArriveBen reserve);
    void onInstallerOrderInstallDelete(ReturnInstallerOrderInstallDeleteBen reserve);
    void onInstallerOrderInstallSubmit(ReturnInstallerOrderInstallSubmitBen reserve);
    void onInstallerOrderInstallSummary(ReturnInstallerOrderInstallSummaryBen data);
    void onInstallerOrderInstallAssign(ReturnInstallerOrderInstallAssignBen data);
}
