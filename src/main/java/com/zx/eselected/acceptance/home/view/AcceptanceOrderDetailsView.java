package com.zx.eselected.acceptance.home.view;

import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingArriveBen;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBen;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingBespeakBen;
import com.zx.eselected.client.view.ErrorMessageView;

/**
 * 验收工程师主页订单详情页面接口
 */
public interface AcceptanceOrderDetailsView extends ErrorMessageView {

    /** 获取订单详情状态接口 */
    void onInspectingEngineerOrderInspecting(ReturnInspectingEngineerOrderInspectingBen returnInspectingEngineerOrderInspectingBen);

    /** 订单到达验收地点接口 */
    void onInspectingEngineerOrderInspectingArrive(ReturnInspectingEngineerOrderInspectingArriveBen returnInspectingEngineerOrderInspectingArriveBen);

    /** 预约上门 */
    void onInspectingEngineerOrderInspectingBespeak(ReturnInspectingEngineerOrderInspectingBespeakBen returnInspectingEngineerOrderInspectingBespeakBen);

}
