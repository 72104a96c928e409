/*
 * Receives the wallet information that WalletDetailsPresenter loads, sent only when the server
 * replies with code 200.
 */
package com.zx.eselected.wallet.view;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletInfoBen;

public interface WalletDetailsView extends ErrorMessageView {
    public void onMineWalletInfo(ReturnMineWalletInfoBen data);
}
