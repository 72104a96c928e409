/*
 * Callbacks that a wallet screen implements to receive PursePresenter results: one per request
 * type, each taking the successful response, plus the inherited error-message callback.
 */
package com.zx.eselected.designer.purse.view;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletChangeBen;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletChangePageBen;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletInfoBen;

public interface PurseView extends ErrorMessageView {

    void onMineWalletInfo(ReturnMineWalletInfoBen data);

    void onMineWalletChangePage(ReturnMineWalletChangePageBen data);

    void onMineWalletChange(ReturnMineWalletChangeBen data);
}
