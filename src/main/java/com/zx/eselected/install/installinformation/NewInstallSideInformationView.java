/*
 * Callback for avatar and text saves; NewInstallSideInformationPresenter calls it only when the
 * reply code is 200.
 */
package com.zx.eselected.install.installinformation;

import com.zx.eselected.client.view.ErrorMessageView;

public interface NewInstallSideInformationView extends ErrorMessageView {
    void onInstallSideInformation(InstallSideInformationResult result);

}
