/*
 * Callbacks from WalletWithdrawalsPresenter, all made on the Android main thread.
 */
package com.zx.eselected.wallet.payouts.mypayouts;

public interface WalletWithdrawalsView {
    void onWalletWithdrawals(WalletWithdrawalsBen walletWithdrawalsBen);
    void showErrTip(String errTip);
    void onWalletInfo(WalletInfoBen walletInfoBen);
}
