/*
 * Callback for the full profile save; its presenter calls it only for code-200 results.
 */
package com.zx.eselected.install.installinformation;

import com.zx.eselected.client.view.ErrorMessageView;

public interface InstallSideInformationView extends ErrorMessageView {
    void onInstallSideInformation(InstallSideInformationResult result);

}
