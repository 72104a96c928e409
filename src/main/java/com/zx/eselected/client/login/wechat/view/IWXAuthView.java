/*
 * Callbacks a login screen implements: besides the inherited loading calls, it receives a
 * login-or-register result, the user info, a bind result, and an error tip text to show.
 */
package com.zx.eselected.client.login.wechat.view;

import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.login.wechat.entity.WXBindResult;
import com.zx.eselected.client.login.wechat.entity.WXLoginRegisterResult;

public interface IWXAuthView extends ILoadingView {
	public void onWXLoginRegisterResult(WXLoginRegisterResult regResult);
	public void onGetUserInfo(UserInfoBean userInfoBean);
	public void onBindWechatResult(WXBindResult bindResult);
	public void showErrTip(String tip);
}
