package com.zx.eselected.client.mine.clientcancellation;

import com.zx.eselected.client.mine.clientcancellation.entity.ClientCancellationResult;
import com.zx.eselected.client.mine.clientcancellation.entity.ClientCancellationVerificationResult;
import com.zx.eselected.client.mine.clientcancellation.entity.ClientPhoneNumberResult;
import com.zx.eselected.client.view.ErrorMessageView;

/**
 * 名称：注销用户
 */

public interface ClientCancellationView extends ErrorMessageView {
    //注销用户-验证码
    void onClientCancellationVerification (ClientCancellationVerificationResult clientCancellationVerificationResult);
    //注销用户-校验手机号
    void onClientPhoneNumber (ClientPhoneNumberResult clientPhoneNumberResult);
    //注销用户
    void onClientCancellation (ClientCancellationResult clientCancellationResult);
}
