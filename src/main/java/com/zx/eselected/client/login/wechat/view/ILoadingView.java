/*
 * Callbacks for showing a loading indicator, with or without a message, and hiding it.
 */
package com.zx.eselected.client.login.wechat.view;

public interface ILoadingView {
	public void showLoading();
	public void showLoading(String message);
	public void hideLoading();
}
