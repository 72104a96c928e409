/*
 * Builds the two captcha requests. Each method packs its inputs into a JSON body and posts it to a
 * fixed endpoint taken from Constants, with a parser that matches the reply type. It then returns
 * the engine's Observable, which the presenter subscribes to and schedules.
 */
package com.zx.eselected.client.captcha.manager;

import com.ichaos.dm.networklib.NetworkEngine;
import com.ichaos.dm.networklib.core.NetworkRequest;
import com.zx.eselected.client.captcha.entity.ReturnCaptchaEmailBen;
import com.zx.eselected.client.captcha.entity.ReturnCaptchaPhoneBen;
import com.zx.eselected.client.captcha.parser.CaptchaEmailParser;
import com.zx.eselected.client.captcha.parser.CaptchaPhoneParser;
import com.zx.eselected.client.common.Constants;

import org.json.JSONObject;

import rx.Observable;

public class CaptchaManager {

    /**
     * The body carries phone and deviceId, and CaptchaPhoneParser turns the reply into a
     * ReturnCaptchaPhoneBen.
     */
    public Observable<ReturnCaptchaPhoneBen> getCaptchaPhone(String phone, String deviceId) {
        JSONObject json = new JSONObject();
        // If a put fails, the exception is dropped and the request still goes out with whatever
        // fields were added before it.
        try {
            json.put("phone", phone);
            json.put("deviceId", deviceId);
        } catch (Exception e) {

        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CAPTCHA_PHONE)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(json)
                .setParser(new CaptchaPhoneParser())
                .build();
        // The caller picks the threads, because the caller is the one that subscribes to the
        // returned Observable.
        return NetworkEngine.getInstance().request(request);
    }

    /**
     * Follows the same pattern as getCaptchaPhone, with only an email field in the body and
     * CaptchaEmailParser for the reply.
     */
    public Observable<ReturnCaptchaEmailBen> getCaptchaEmail(String email) {
        JSONObject json = new JSONObject();
        try {
            json.put("email", email);
        } catch (Exception e) {

        }

        NetworkRequest request = new NetworkRequest.Builder()
                .setUrl(Constants.CAPTCHA_EMAIL)
                .setMethod(NetworkRequest.Method.POST)
                .setJSONObj(json)
                .setParser(new CaptchaEmailParser())
                .build();
        return NetworkEngine.getInstance().request(request);
    }
}
