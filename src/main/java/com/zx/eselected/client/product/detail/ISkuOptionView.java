/*
 * Loading view for the SKU option screen that adds only an error tip.
 */
package com.zx.eselected.client.product.detail;

import com.zx.eselected.client.common.ILoadingView;

public interface ISkuOptionView extends ILoadingView {
    void showErrTip(String msg);
}
