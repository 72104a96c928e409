/*
 * Callbacks that BindPhonePresenter uses to report each step of the phone-binding flow. The
 * loading methods come from ILoadingView, and the presenter calls them around every request.
 */
package com.zx.eselected.client.login.phone.view;

import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.login.phone.entity.BindPhoneResult;
import com.zx.eselected.client.login.phone.entity.GetVerifyCodeResult;
import com.zx.eselected.client.login.wechat.view.ILoadingView;

/**
 * onGetVerifyCodeResult receives only results with code 200. Verify-code and user-info errors
 * arrive through showErrTip as plain messages.
 */
public interface IBindPhoneView  extends ILoadingView {

    /**
     *  显示错误
     * @param err
     */
    public void  showErrTip(String err);


    /**
     *  获取用户信息结果
     * @param userInfoBean
     */
    public void onGetUserInfo(UserInfoBean userInfoBean);

    /**
     * 获取手机验证码结果
     * @param result
     */
    public void  onGetVerifyCodeResult( GetVerifyCodeResult result );


    /**
     *
     * 绑定手机结果，请求出错时为 null
     * @param result
     */
    public void onBindResult(BindPhoneResult result);


}
