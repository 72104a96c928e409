/*
 * Callbacks the real-name details presenter uses: one receives a successful result, the other an
 * error text.
 */
package com.zx.eselected.client.mine.certification;

/**
 * 名称：实名认证详情（用户）
 */
public interface RealNameDetailsView {
    void onRealNameDetailsSuccess(RealNameDetailsResult realNameDetailsResult);

    void showErrTip(String errTips);
}
