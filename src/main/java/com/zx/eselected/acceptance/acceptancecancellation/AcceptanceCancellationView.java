/*
 * Callback contract between the cancellation presenter and its screen: one method per network
 * result (code sent, code checked, account cancelled), plus the error callback inherited from
 * ErrorMessageView. AcceptanceCancellationVerificationActivity implements it.
 */
package com.zx.eselected.acceptance.acceptancecancellation;

import com.zx.eselected.acceptance.acceptancecancellation.entity.AcceptanceCancellationResult;
import com.zx.eselected.acceptance.acceptancecancellation.entity.AcceptanceCancellationVerificationResult;
import com.zx.eselected.acceptance.acceptancecancellation.entity.AcceptancePhoneNumberResult;
import com.zx.eselected.client.view.ErrorMessageView;

public interface AcceptanceCancellationView extends ErrorMessageView {
    void onAcceptanceCancellationVerification(AcceptanceCancellationVerificationResult info);
    void onAcceptancePhoneNumber(AcceptancePhoneNumberResult info);
    void onAcceptanceCancellation(AcceptanceCancellationResult info);
}
