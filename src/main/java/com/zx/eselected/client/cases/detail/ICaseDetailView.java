/*
 * Callbacks the case detail presenter uses: an error tip, or the parsed detail once the code is
 * 200.
 */
package com.zx.eselected.client.cases.detail;

import com.zx.eselected.client.common.ILoadingView;

public interface ICaseDetailView extends ILoadingView {

    void showErrTip(String msg);

    void onGetDetail(CasesDetailBean detail);
}
