package com.zx.eselected.client.mine.aftercare;

/**
 * Callbacks for the after-sales contact request, called on the main thread.
 */
public interface AfterSalesView {


    /**
     * 获取售后信息
     * @param contactUsResult  bean 数据
     */
    void onMemberDetailsSuccess(ContactUsResult contactUsResult);

    /**
     * 显示错误信息请求
     * @param err 错误信息请求
     */
    void showErrTip(String err);
}
