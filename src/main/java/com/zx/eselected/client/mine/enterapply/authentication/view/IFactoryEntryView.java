/*
 * Callbacks for an entry submission: the common result bean, or an error message string.
 */
package com.zx.eselected.client.mine.enterapply.authentication.view;

import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.ILoadingView;

public interface IFactoryEntryView extends ILoadingView {
    void onEntryResult(CommonResultBean data);
    void showErrTip(String msg);
}
