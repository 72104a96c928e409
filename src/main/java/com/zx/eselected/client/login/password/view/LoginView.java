/*
 * Callbacks the login presenter reports to on the main thread: onError gets either an exception's
 * text or the server's msg, while successes arrive through the three result methods.
 */
package com.zx.eselected.client.login.password.view;

import com.zx.eselected.client.common.ILoadingView;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.login.password.entity.ReturnLoginBen;

public interface LoginView extends ILoadingView {


    void onError(String msg);

    /**
     * 登录
     */
    void onLoginSuccess(ReturnLoginBen returnLoginBen);

    /**
     * 获取用户信息
     */
    void onGetUserInfo(UserInfoBean returnMemberDemo);

    void onLoginRefresh(ReturnLoginBen returnLoginBen);

}
