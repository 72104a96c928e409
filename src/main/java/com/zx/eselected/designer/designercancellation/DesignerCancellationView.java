/*
 * Callbacks for the three cancellation results, one for each result type that
 * DesignerCancellationManager's requests produce; error text comes through the ErrorMessageView
 * this interface extends.
 */
package com.zx.eselected.designer.designercancellation;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.designer.designercancellation.entity.DesignerCancellationResult;
import com.zx.eselected.designer.designercancellation.entity.DesignerCancellationVerificationResult;
import com.zx.eselected.designer.designercancellation.entity.DesignerPhoneNumberResult;

public interface DesignerCancellationView extends ErrorMessageView {
    void onDesignerCancellationVerification(DesignerCancellationVerificationResult designerCancellationVerificationResult);

    /**
     * The verification screen starts the cancellation request only when this result's code is 200.
     */
    void onDesignerPhoneNumber(DesignerPhoneNumberResult designerPhoneNumberResult);

    void onDesignerCancellation(DesignerCancellationResult designerCancellationResult);
}
