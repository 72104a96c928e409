/*
 * Builds the three POST requests of the cancellation flow and returns each one as an Observable
 * from NetworkEngine. The first asks for a verification code for a phone number, the second
 * submits that code with the uuid from the first reply, and the third requests cancellation of the
 * account. Each request has its own parser, which sets the result type the Observable emits.
 */
package com.zx.eselected.factory.factorycancellation;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.factory.factorycancellation.entity.FactoryCancellationResult;
import com.zx.eselected.factory.factorycancellation.entity.FactoryCancellationVerificationResult;
import com.zx.eselected.factory.factorycancellation.entity.FactoryPhoneNumberResult;
import com.zx.eselected.factory.factorycancellation.parser.FactoryCancellationParser;
import com.zx.eselected.factory.factorycancellation.parser.FactoryCancellationVerificationParser;
import com.zx.eselected.factory.factorycancellation.parser.FactoryPhoneNumberParser;

import org.json.JSONObject;

import rx.Observable;

/**
 * 承接方注销信息界面Manage
 *
 */
public class FactoryCancellationManager {

    //获取承接方注销验证结果
    public Observable<FactoryCancellationVerificationResult> getFactoryCancellationVerification(String phone) {
        JSONObject body = new JSONObject();
        // The catch only exists because JSONObject.put declares a checked JSONException. With
        // constant keys and string values it is not expected to fire.
        try {
            // The mainland country code is added here, so callers pass the bare number. For
            // example, "1234" is sent as "+861234".
            body.put("phone", "+86" + phone);
        } catch (Exception ignore) {
        }
        NetworkRequest request = new NetworkRequest
                .Builder()
                .setUrl(Constants.CAPTCHA_PHONE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(body)
                .setParser(new FactoryCancellationVerificationParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

    //提交验证码校验
    public Observable<FactoryPhoneNumberResult> getFactoryPhoneNumber(String code, String uuid) {
        JSONObject body = new JSONObject();
        try {
            // The uuid must be the one returned by the code request for this phone, and it is sent
            // along with the typed code.
            body.put("code", code);
            body.put("uuid", uuid);
        } catch (Exception ignore) {
        }
        NetworkRequest request = new NetworkRequest
                .Builder()
                .setUrl(Constants.MEMBERINFO_MODIFYPHONE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(body)
                .setParser(new FactoryPhoneNumberParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }

  //获取承接方注销申请结果
  public Observable<FactoryCancellationResult> getFactoryCancellation() {
      // No body is set, so this request carries no field saying which account to cancel.
      NetworkRequest request = new NetworkRequest
              .Builder()
              .setUrl(Constants.CLIENT_MEMBER_MINE_FACTORY_DESTROY)
              .setMethod(NetworkRequest.Method.POST)
              .setParser(new FactoryCancellationParser())
              .build();
      return NetworkEngine.getInstance().request(request);
  }

}
