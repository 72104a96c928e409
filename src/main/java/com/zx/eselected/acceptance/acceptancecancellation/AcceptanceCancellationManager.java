/*
 * Builds the three POST requests of the cancellation flow and returns each as an RxJava Observable
 * from the shared NetworkEngine. The requests send a code to a phone number, check that code
 * together with the uuid from the code response, and cancel the account. Each request has its own
 * parser, which turns the response into the matching result entity. Callers chain the requests in
 * that order, and the manager keeps no state between calls.
 */
package com.zx.eselected.acceptance.acceptancecancellation;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.acceptance.acceptancecancellation.entity.AcceptanceCancellationResult;
import com.zx.eselected.acceptance.acceptancecancellation.entity.AcceptanceCancellationVerificationResult;
import com.zx.eselected.acceptance.acceptancecancellation.entity.AcceptancePhoneNumberResult;
import com.zx.eselected.acceptance.acceptancecancellation.parser.AcceptanceCancellationParser;
import com.zx.eselected.acceptance.acceptancecancellation.parser.AcceptanceCancellationVerificationParser;
import com.zx.eselected.acceptance.acceptancecancellation.parser.AcceptancePhoneNumberParser;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

public class AcceptanceCancellationManager {
    /*
     * 获取注销验证码
     * */
    public Observable<AcceptanceCancellationVerificationResult> getAcceptanceCancellationVerification(String phone) {
        JSONObject jsonobj = new JSONObject();
        try {
            // The caller passes the number without a country code, and "+86" is added in front of
            // it here. JSONObject.put only throws on a null key or a non-finite number, and
            // neither can occur here.
            jsonobj.put("phone", "+86" + phone);
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CAPTCHA_PHONE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonobj)
                .setParser(new AcceptanceCancellationVerificationParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }

    /*
     * 验证手机号和验证码是否正确
     * */
    public Observable<AcceptancePhoneNumberResult> getAcceptancePhoneNumber(String code, String uuid) {
        JSONObject jsonobj = new JSONObject();
        try {
            // If uuid is null, org.json's put removes the key, so the request is sent with no uuid
            // field.
            jsonobj.put("code", code);
            jsonobj.put("uuid", uuid);
        } catch (Exception e) {
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERINFO_MODIFYPHONE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonobj)
                .setParser(new AcceptancePhoneNumberParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }

    /*
     * 获取注销
     * */
    public Observable<AcceptanceCancellationResult> getAcceptanceCancellation() {
        // Sends no JSON body. Only the URL and method identify this request.
        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CLIENT_MEMBER_MINE_ENGINEER_DESTROY)
                .setMethod(NetworkRequest.Method.POST)
                .setParser(new AcceptanceCancellationParser())
                .build();

        return NetworkEngine.getInstance().request(request);
    }
}
