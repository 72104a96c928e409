/*
 * Callback contract for NewDesignerSideInformationPresenter: save results from both of its
 * requests, plus the error callback from ErrorMessageView.
 */
package com.zx.eselected.designer.designerinformation;

import com.zx.eselected.client.view.ErrorMessageView;

public interface NewDesignerSideInformationView extends ErrorMessageView {
    void onDesignerSideInformation(DesignerSideInformationResult designerSideInformationResult);
}
