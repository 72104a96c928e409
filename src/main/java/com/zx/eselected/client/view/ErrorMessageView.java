package com.zx.eselected.client.view;

/**
 * Error callback shared by the MVP views: presenters hand the message of a failed request to it.
 */
public interface ErrorMessageView {

    /**
     * 请求失败
     * @param errorMessage 错误信息
     */
    void onError(String errorMessage);

    /**
     * Some presenters report errors under this name; the view shows them as any other error.
     */
    default void showErrTip(String errorMessage) {
        onError(errorMessage);
    }
}
