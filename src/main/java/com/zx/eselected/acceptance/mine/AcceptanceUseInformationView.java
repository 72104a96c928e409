package com.zx.eselected.acceptance.mine;

import com.zx.eselected.client.view.ErrorMessageView;

/**
 * 验收工程师用户个人中心信息请求接口
 */
public interface AcceptanceUseInformationView extends ErrorMessageView {

    /** 获取验收工程师-我的个人信息 */
    void onAcceptanceUseInformation(AcceptanceUseInformationResult acceptanceUseInformationResult);


}
