/*
 * Callback contract for DesignerSideInformationPresenter: the profile-save result, plus the error
 * callback from ErrorMessageView.
 */
package com.zx.eselected.designer.designerinformation;

import com.zx.eselected.client.view.ErrorMessageView;

public interface DesignerSideInformationView extends ErrorMessageView {
    void onDesignerSideInformation(DesignerSideInformationResult designerSideInformationResult);
}
