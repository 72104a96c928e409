/*
 * Receives a single change record, from ChangeDetailsPresenter, when the server replies with code
 * 200.
 */
package com.zx.eselected.wallet.view;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.wallet.entity.ReturnChangeDetailsBen;

public interface ChangeDetailsDetailsView extends ErrorMessageView {
    public void onChangeDetailsDetails(ReturnChangeDetailsBen data);
}
