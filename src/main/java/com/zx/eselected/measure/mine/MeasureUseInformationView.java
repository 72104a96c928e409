/*
 * Callbacks a screen implements to receive the measurer profile, plus the error callback it
 * inherits from ErrorMessageView.
 */
package com.zx.eselected.measure.mine;

import com.zx.eselected.client.view.ErrorMessageView;

public interface MeasureUseInformationView  extends ErrorMessageView{
      void  onMeasureUseInformation(MeasureUseInformationResult measureUseInformationResult);

}
