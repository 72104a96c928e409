/*
 * Callback contract for the full profile save, which also reports errors through ErrorMessageView.
 */
package com.zx.eselected.measure.measureinformation;

import com.zx.eselected.client.view.ErrorMessageView;

public interface MeasureSideInformationView extends ErrorMessageView {
    public void onMeasureSideInformation(MeasureSideInformationResult measureCancellationResult);
}
