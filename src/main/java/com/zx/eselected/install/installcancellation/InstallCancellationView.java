/*
 * Callback contract that InstallCancellationViewPresenter calls on the main thread, with one
 * method per request of the cancellation flow. Failures from any request, whether thrown or
 * caught, come through the inherited onError.
 */
package com.zx.eselected.install.installcancellation;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.install.installcancellation.entity.InstallCancellationResult;
import com.zx.eselected.install.installcancellation.entity.InstallCancellationVerificationResult;
import com.zx.eselected.install.installcancellation.entity.InstallPhoneNumberResult;

public interface InstallCancellationView extends ErrorMessageView {
    void onInstallCancellationVerification(InstallCancellationVerificationResult installCancellationVerificationResult);
    void onInstallCancellation(InstallCancellationResult installCancellationResult);
    void onInstallPhoneNumber(InstallPhoneNumberResult installPhoneNumberResult);
}
