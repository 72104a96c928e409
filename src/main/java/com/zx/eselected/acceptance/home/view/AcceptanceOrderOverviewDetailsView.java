package com.zx.eselected.acceptance.home.view;

import com.zx.eselected.acceptance.home.entity.ReturnInSpectingEngineerOrderInspectingSummaryBen;
import com.zx.eselected.client.view.ErrorMessageView;

/**
 * 验收工程师主页订单详情概况页面接口
 */
public interface AcceptanceOrderOverviewDetailsView extends ErrorMessageView {

    /** 获取订单概况详情 */
    void onInSpectingEngineerOrderInspectingSummary(ReturnInSpectingEngineerOrderInspectingSummaryBen returnInSpectingEngineerOrderInspectingSummaryBen);

}
