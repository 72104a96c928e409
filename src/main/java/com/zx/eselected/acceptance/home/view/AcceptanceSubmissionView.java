package com.zx.eselected.acceptance.home.view;

import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBen;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingSubmitBen;
import com.zx.eselected.client.view.ErrorMessageView;

/**
 * 验收工程师验收页面接口
 */
public interface AcceptanceSubmissionView extends ErrorMessageView {

    /** 获取订单详情状态接口 */
    void onInspectingEngineerOrderInspecting(ReturnInspectingEngineerOrderInspectingBen returnInspectingEngineerOrderInspectingBen);

    /** 公章/人员验收接口 */
    void onInspectingEngineerOrderInspectingSubmit(ReturnInspectingEngineerOrderInspectingSubmitBen returnInspectingEngineerOrderInspectingSubmitBen);

}
