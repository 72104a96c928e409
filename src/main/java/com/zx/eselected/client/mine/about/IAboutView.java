/*
 * Callbacks that AboutPresenter calls on the main thread: showErrTip for failures and one method
 * for the raw result of each version request, plus whatever ILoadingView declares.
 */
package com.zx.eselected.client.mine.about;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.update.entity.CheckAppVersionBen;
import com.zx.eselected.client.update.entity.QueryNewAppVersionBen;

public interface IAboutView extends ILoadingView {

    public abstract void showErrTip(String errorMessage);
    public abstract  void   OnCheckAppVersionSuccess(CheckAppVersionBen checkAppVersionBen);
    public abstract  void   OnQueryNewAppVersionSuccess(QueryNewAppVersionBen queryNewAppVersionBen);
}
