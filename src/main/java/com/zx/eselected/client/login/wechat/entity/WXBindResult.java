package com.zx.eselected.client.login.wechat.entity;

/**
 * 微信授权绑定-返参
 */

public class WXBindResult extends BaseBean {

}
