/*
 * Screen callbacks for a sent text code and for a verified binding, plus inherited error text.
 */
package com.zx.eselected.client.bindphone;

import com.zx.eselected.client.view.ErrorMessageView;

public interface BindPhoneView extends ErrorMessageView {

    void onSendTextMessage(SendTextMessageResult sendTextMessageResult);

    void onVerifyTiedNumber(VerifyTiedNumberResult verifyTiedNumberResult);

}
