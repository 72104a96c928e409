/*
 * Receives the results of WalletChangesPresenter: a page of change records and a single record's
 * details, each sent only on code 200.
 */
package com.zx.eselected.wallet.view;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.wallet.entity.ReturnChangeDetailsBen;
import com.zx.eselected.wallet.entity.ReturnChangeListBen;

public interface WalletChangesView extends ErrorMessageView {
    public void onChangeList(ReturnChangeListBen data);
    public void onChangeDetails(ReturnChangeDetailsBen data);
}
