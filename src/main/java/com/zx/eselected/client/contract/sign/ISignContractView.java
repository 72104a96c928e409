/*
 * View side of contract signing: shows error tips and the sign result, with ILoadingView's loading
 * callbacks.
 */
package com.zx.eselected.client.contract.sign;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;

public interface ISignContractView extends ILoadingView {
    public void showErrTip(String err);
    void onSignContractResult(CommonResultBean resultBean);
}
