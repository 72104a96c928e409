/*
 * Callback a view implements to receive the phone verification result before account cancellation,
 * plus inherited error reporting.
 */
package com.zx.eselected.client.logout.view;

import com.zx.eselected.client.logout.entity.ReturnLogoutBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface MemberInfoVerifyPhoneView extends ErrorMessageView {

    /**
     * 注销验证手机号
     */
    void onMemberInfoVerifyPhone(ReturnLogoutBen ben);
}
