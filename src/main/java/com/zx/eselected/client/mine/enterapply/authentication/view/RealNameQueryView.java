/*
 * Callbacks driven by RealNameQueryPresenter, one per query. In that presenter each callback gets
 * its bean only when the code is 200, and other outcomes go to the inherited onError.
 */
package com.zx.eselected.client.mine.enterapply.authentication.view;

import com.zx.eselected.client.mine.enterapply.authentication.entity.RealNameListBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.RealNameStatusBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.ReturnRealNameQueryBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface RealNameQueryView extends ErrorMessageView {
    void onRealNameQuerySuccess(ReturnRealNameQueryBen data);

    void onGetRealNameList(RealNameListBean data);

    void onGetRealNameStatus(RealNameStatusBean data);

    void showErrTip(String err);
}
