/*
 * Callbacks the cancellation presenter uses to hand typed server results back to the verification
 * screen, one per request in the flow, with failures delivered as text through the inherited
 * onError.
 */
package com.zx.eselected.measure.measurecancellation;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.measure.measurecancellation.entity.MeasureCancellationResult;
import com.zx.eselected.measure.measurecancellation.entity.MeasureCancellationVerificationResult;
import com.zx.eselected.measure.measurecancellation.entity.MeasurePhoneNumberResult;

public interface MeasureCancellationView extends ErrorMessageView {
    void onMeasureCancellationVerification(MeasureCancellationVerificationResult measureCancellationVerificationResult);

    void onMeasurePhoneNumber(MeasurePhoneNumberResult measurePhoneNumberResult);

    void onMeasureCancellation(MeasureCancellationResult measureCancellationResult);
}
