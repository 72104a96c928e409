/*
 * Callbacks the withdrawal-detail presenter uses to report an error text or a loaded record.
 */
package com.zx.eselected.wallet.payouts.detail;

public interface CashOutDetaillView {

    void showErrTip(String tip);

    void onCashOutDetaill(CashOutDetaillBen cashOutDetaillBen);
}
