package com.zx.eselected.designer.mine;

import com.zx.eselected.client.view.ErrorMessageView;

/**
 * 设计端使用信息的View
 */

public interface DesignerUserDetailsView extends ErrorMessageView {
    /*
     * 领取使用信息
     * @param designerUserDetailsResult 返回的数据
     */
    void onAcceptanceUseInformation(DesignerUserDetailsResult designerUserDetailsResult);

}
