/*
 * Callback contract for the Alipay authorization-parameters request, adding a success callback to
 * ErrorMessageView.
 */
package com.zx.eselected.client.mine.account;

import com.zx.eselected.client.view.ErrorMessageView;

public interface MemberInfoAlipayAuthorizationParamsView  extends ErrorMessageView{
    void onMemberInfoAlipayAuthorizationParams(ReturnMemberInfoAlipayAuthorizationParamsBen returnMemberInfoAlipayAuthorizationParamsBen);
}
