/*
 * A screen implements these to receive each platform help reply as its typed bean. Each method
 * takes one reply type, so whoever makes a request must route its reply to the matching callback.
 * Three of the four beans carry only a code and message, so those callbacks get nothing beyond the
 * outcome.
 */
package com.zx.eselected.client.agreement.view;

import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpDetailsBen;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpListTypeBen;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpPageBen;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpllistbBen;
import com.zx.eselected.client.view.ErrorMessageView;

/**
 * 平台帮助（协议）请求的回调：列表、分类、分页、详情；错误经 ErrorMessageView
 */
public interface AgreementView extends ErrorMessageView {
    void onPlatformPlatformHelpllistb(ReturnPlatformPlatformHelpllistbBen platformPlatformHelpllistbBen);

    void onPlatformPlatformHelpListType(ReturnPlatformPlatformHelpListTypeBen returnPlatformPlatformHelpListTypeBen);

    void onPlatformPlatformHelpPage(ReturnPlatformPlatformHelpPageBen platformPlatformHelpPageBen);

    void onPlatformPlatformHelpDetails(ReturnPlatformPlatformHelpDetailsBen returnPlatformPlatformHelpDetailsBen);
}
