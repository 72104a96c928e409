/*
 * Callbacks a presenter uses to hand the help text, or an error message, to its screen.
 */
package com.zx.eselected.client.product.detail.otherservice;

import com.zx.eselected.client.common.ILoadingView;

public interface IOtherServiceView extends ILoadingView{
    public void showErrTip(String err);

    void onGetContent(OtherServiceBean data);
}
