/*
 * Callback a view implements to receive a phone captcha request result, plus inherited error
 * reporting.
 */
package com.zx.eselected.client.logout.view;

import com.zx.eselected.client.logout.entity.RenturnCaptchaPhoneBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface CodeView extends ErrorMessageView {

    /**
     * 获取验证码
     */
    void onCaptchaPhone(RenturnCaptchaPhoneBen Ben);

}
