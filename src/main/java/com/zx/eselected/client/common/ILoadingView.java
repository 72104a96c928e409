/*
 * Contract for screens that show a loading indicator, with or without a message, and hide it
 * again.
 */
package com.zx.eselected.client.common;

public interface ILoadingView {
    void showLoading(String message);
    void showLoading();
    void hideLoading();
}
