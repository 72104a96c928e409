/*
 * Login/register result that adds a phone-required flag and a token to code and message.
 */
package com.zx.eselected.client.login.wechat.entity;

/**
 * 微信授权注册登录-返参
 */
public class WXLoginRegisterResult extends BaseBean {

    public boolean requirePhone;
    public String token;
}
