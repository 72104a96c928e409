/*
 * Callbacks the captcha presenter invokes on the main thread: one for each successful code
 * request, plus the error callback inherited from ErrorMessageView.
 */
package com.zx.eselected.client.captcha.view;

import com.zx.eselected.client.captcha.entity.ReturnCaptchaEmailBen;
import com.zx.eselected.client.captcha.entity.ReturnCaptchaPhoneBen;
import com.zx.eselected.client.view.ErrorMessageView;

public interface CaptchaView extends ErrorMessageView {

    /**
     * Called only when the phone reply's code is 200.
     */
    void onCaptchaPhoneSuccess(ReturnCaptchaPhoneBen returnCaptchaPhoneBen);

    /**
     * Called only when the email reply's code is 200.
     */
    void onCaptchaEmailSuccess(ReturnCaptchaEmailBen returnCaptchaEmailBen);
}
