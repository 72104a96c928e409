/*
 * Builds POST requests for the phone-binding flow and hands them to the shared network engine.
 * Each method returns an observable, and the parser given to the request turns the JSON reply into
 * a result object. One call asks for a text code to be sent to a number. The other submits that
 * code with the uuid from the first reply.
 */
package com.zx.eselected.client.bindphone;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

public class BindPhoneManager {

    public Observable<SendTextMessageResult> getSendTextMessage(String phoneNum) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The number is sent with a +86 prefix added here, so callers pass the bare local
            // digits. If the put fails, the error is swallowed and an empty body is sent.
            jsonObject.put("phone", "+86" + phoneNum);
        } catch (Exception e) {
            // ignore
        }
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.CAPTCHA_PHONE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new SendTextMessageParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }

    public Observable<VerifyTiedNumberResult> getVerifyTiedNumber(String code, String uuid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("uuid", uuid);
        } catch (Exception e) {
            // ignore
        }
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .setUrl(Constants.MEMBERINFO_MODIFYPHONE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(jsonObject)
                .setParser(new VerifyTiedNumberParser())
                .build();
        return NetworkEngine.getInstance().request(networkRequest);
    }
}
