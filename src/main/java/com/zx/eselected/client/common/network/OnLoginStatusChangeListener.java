package com.zx.eselected.client.common.network;

/**
 * 登录状态变化监听器
 */
public interface OnLoginStatusChangeListener {
    /**
     * 登录状态已失效
     */
    void onLoginStatusExpired();
}
