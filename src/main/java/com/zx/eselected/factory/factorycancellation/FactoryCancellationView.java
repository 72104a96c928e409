package com.zx.eselected.factory.factorycancellation;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.factory.factorycancellation.entity.FactoryCancellationResult;
import com.zx.eselected.factory.factorycancellation.entity.FactoryCancellationVerificationResult;
import com.zx.eselected.factory.factorycancellation.entity.FactoryPhoneNumberResult;

/**
 * 承接方注销信息界面View
 */
public interface FactoryCancellationView  extends ErrorMessageView {

  //获取注销验证结果
  void onFactoryCancellationVerification(FactoryCancellationVerificationResult factoryCancellationVerificationResult);

  //获取验证码校验结果
  void onFactoryPhoneNumber(FactoryPhoneNumberResult factoryPhoneNumberResult);

  //获取注销申请结果
  void onFactoryCancellation(FactoryCancellationResult factoryCancellationResult);

}
