/*
 * Callbacks for an identity-selection screen that loads apply records. Each of the five onGet
 * methods receives its own record bean type. Failures arrive as a plain string through showErrTip,
 * and loading state through the ILoadingView hooks.
 */
package com.zx.eselected.client.mine.enterapply.authentication.view;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.mine.enterapply.authentication.entity.DesignerApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.FactoryApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.InspectionApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.InstallerApplyRecordBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.SurveyStatioonApplyRecordBean;

public interface IIdentitySelectView extends ILoadingView {
    void showErrTip(String msg);

    /**
     * The five callbacks are independent, so a screen may receive any subset of them depending on
     * which records it requests.
     */
    void onGetFactoryApplyRecord(FactoryApplyRecordBean data);
    void onGetDesignerApplyRecord(DesignerApplyRecordBean data);
    void onGetSurveyStationApplyRecord(SurveyStatioonApplyRecordBean data);
    void onGetInstallerApplyRecord(InstallerApplyRecordBean data);
    void onGetInspectingAppylRecord(InspectionApplyRecordBean data);
}
