/*
 * Callback contract for both partial saves, which also report errors through ErrorMessageView.
 */
package com.zx.eselected.measure.measureinformation;

import com.zx.eselected.client.view.ErrorMessageView;

public interface NewMeasureSideInformationView extends ErrorMessageView {
    public void onMeasureSideInformation(MeasureSideInformationResult measureCancellationResult);
}
