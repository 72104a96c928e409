/*
 * Presenters extend this so their owners can call onDestroy without knowing the concrete type.
 */
package com.zx.eselected.client.common;

/**
 * @describe 在onDestroy中解绑网络
 */
public abstract class BasePresenter {
    public abstract void onDestroy();
}
