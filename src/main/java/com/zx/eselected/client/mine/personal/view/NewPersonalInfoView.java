/*
 * Callback through which NewPersonalInfoPresenter passes a code-200 nickname or avatar result to
 * its screen.
 */
package com.zx.eselected.client.mine.personal.view;

import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface NewPersonalInfoView extends ErrorMessageView {
    void onNewReturnOperationSuccessful(ReturnOperationSuccessfulBen returnOperationSuccessfulBen);
}
