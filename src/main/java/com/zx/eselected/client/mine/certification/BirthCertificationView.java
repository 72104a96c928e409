package com.zx.eselected.client.mine.certification;

/**
 * Results of the real-name submission, delivered on the main thread.
 */
public interface BirthCertificationView {

    /**
     * 实名认证
     *  返回
     * @param returnBirthCertificationBen 信息
     */
    void  onReturnBirthCertificationSuccess(ReturnBirthCertificationBen returnBirthCertificationBen);

    /**
     * 显示错误信息请求
     * @param err 错误信息请求
     */
    void showErrTip(String err);
}
