/*
 * Callback through which InstallUseInformationPresenter hands over a successful installer profile;
 * failures go through onError.
 */
package com.zx.eselected.install.mine;

import com.zx.eselected.client.view.ErrorMessageView;

public interface InstallUseInformationView extends ErrorMessageView {
    void onInstallUseInformation(InstallUseInformationResult installUseInformationResult);
}
